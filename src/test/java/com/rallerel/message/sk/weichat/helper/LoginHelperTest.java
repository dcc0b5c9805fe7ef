/*
 * Tests how the IM user is derived from the OA login kept in shared preferences, and how the
 * status check talks to the server. A local HTTP server answers every request with reply and
 * records the query string, so tests can see which token was sent. checkStatus prepares the user,
 * clears the checked flag in IMProxy, runs checkStatusForUpdate, and polls until the flag is set
 * again. It then returns all broadcasts sent so far; the last one shows whether the check logged
 * the app in or out.
 */
package com.rallerel.message.sk.weichat.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads reply and writes query while the test
     * thread does the reverse.
     */
    private volatile String reply;
    private volatile String query;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Query string of the latest request, so later assertions see only the most recent
            // call.
            query = exchange.getRequestURI().getQuery();
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        SPUtils sp = SPUtils.getInstance();
        // The saved OA address points at this server, so IM requests made from it reach the
        // handler above.
        sp.put("hosturl", "http://127.0.0.1:" + server.getAddress().getPort());
        // OA 登录保存的用户
        sp.put("userid", "42");
        // Together with userid and oatoken, these are the values prepareUser reads to build the IM
        // user.
        sp.put("username", "李四");
        sp.put("oatoken", "tokenA");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void imUserFollowsTheOaLogin() {
        CoreManager coreManager = new CoreManager(Utils.getApp());
        // Before prepareUser runs, the current user does not pass validation.
        assertFalse(LoginHelper.isUserValidation(CoreManager.getSelf()));
        LoginHelper.prepareUser(Utils.getApp(), coreManager);
        User self = CoreManager.getSelf();
        // The nickname comes from the saved OA username, and the access token from the saved
        // oatoken.
        assertEquals("李四", self.getNickName());
        assertEquals("tokenA", CoreManager.getSelfStatus().accessToken);
        assertTrue(LoginHelper.isUserValidation(self));

        // OA 重新登录换了令牌或账号后，原 IM 用户失效
        SPUtils.getInstance().put("oatoken", "tokenB");
        // Only the preference changed, yet the same user object now fails validation, so the check
        // reads the current OA token each time.
        assertFalse(LoginHelper.isUserValidation(self));

        // logout clears both the current user and its status, which the next two assertions
        // confirm.
        coreManager.logout();
        assertEquals(null, CoreManager.getSelf());
        assertEquals(null, CoreManager.getSelfStatus());
    }

    private List<Intent> checkStatus(Runnable onFailed) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoreManager coreManager = new CoreManager(activity);
        LoginHelper.prepareUser(activity, coreManager);
        // Cleared first so the loop below can tell when this check has finished; a true value left
        // from an earlier call would end the wait at once.
        IMProxy.getInstance().mUserStatusChecked = false;
        LoginHelper.checkStatusForUpdate(activity, coreManager, onFailed::run);
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to 5 s, draining the main looper each time so callbacks posted
        // there run.
        while (!IMProxy.getInstance().mUserStatusChecked && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Returns every broadcast the application has sent, including those from earlier calls, so
        // callers read the last entry for this check's result.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void statusCheckLogsInOnAValidSessionAndOutOnARejectedOne() throws Exception {
        reply = "{\"resultCode\":1,\"data\":{\"userId\":\"42\",\"nickName\":\"李四\"}}";
        List<Intent> sent = checkStatus(() -> { });
        // The request must carry the OA token saved in setUp as access_token.
        assertTrue(query.contains("access_token=tokenA"));
        // A valid session leads to status 6, and a login broadcast is the last one sent.
        assertEquals(6, IMProxy.getInstance().mUserStatus);
        assertEquals(LoginHelper.ACTION_LOGIN, sent.get(sent.size() - 1).getAction());

        // A second check in the same test: an error reply leads to status 3 and a logout
        // broadcast.
        reply = "{\"resultCode\":1030102,\"resultMsg\":\"token expired\"}";
        sent = checkStatus(() -> { });
        assertEquals(3, IMProxy.getInstance().mUserStatus);
        assertEquals(LoginHelper.ACTION_LOGOUT, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void unreachableServerAsksForARetry() throws Exception {
        // Stopping the server before the check makes the status request fail to connect.
        server.stop(0);
        AtomicBoolean failed = new AtomicBoolean();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoreManager coreManager = new CoreManager(activity);
        LoginHelper.prepareUser(activity, coreManager);
        IMProxy.getInstance().mUserStatusChecked = false;
        // onFailed records the failure; the wait below depends on it instead of the checked flag.
        LoginHelper.checkStatusForUpdate(activity, coreManager, () -> failed.set(true));
        // Waits up to 10 s for onFailed, draining the main looper every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!failed.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(failed.get());
        // After a failed request, the checked flag is left false.
        assertFalse(IMProxy.getInstance().mUserStatusChecked);
    }
}
