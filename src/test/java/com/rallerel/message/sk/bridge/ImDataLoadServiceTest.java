/*
 * Checks the IM config loader against a local HTTP server that answers every path with the text in
 * reply and records which path was asked for. Each test sets reply, runs the service's config
 * action on the test thread, and waits until a ConfigBean can be read back. Three cases are
 * covered: a good reply saves the config, sets the cluster values and calibrates the clock; a
 * failed reply builds a default config from the chosen server; an address with no listener leaves
 * the earlier saved config in place.
 */
package com.rallerel.message.sk.bridge;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.weichat.AppConfig;
import com.rallerel.message.sk.weichat.bean.ConfigBean;
import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;
import com.rallerel.message.sk.weichat.util.TimeUtils;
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

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImDataLoadServiceTest {
    private HttpServer server;
    private String host;
    /**
     * Volatile because the server's handler thread reads reply and writes requestedPath, while the
     * test thread does the reverse.
     */
    private volatile String reply;
    private volatile String requestedPath;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port; host is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A single context at the root catches every path, so requestedPath shows which URL the
        // loader built from the saved address.
        server.createContext("/", exchange -> {
            requestedPath = exchange.getRequestURI().getPath();
            // reply must be set before the loader sends its first request, because the handler
            // reads it for every answer.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        // 服务器地址页保存的 OA 地址
        SPUtils.getInstance().put("hosturl", host);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void loadConfig() {
        // create() runs onCreate only. onHandleIntent is then called directly, so the config
        // action runs on the test thread instead of through a start command.
        ImDataLoadService service = Robolectric.buildIntentService(ImDataLoadService.class).create().get();
        service.onHandleIntent(new Intent("com.oa.im.action.config"));
    }

    @Test
    public void savesServerConfigAndCalibratesTime() throws Exception {
        // The server clock runs one hour ahead, so a calibrated clock is easy to tell apart. The 2
        // s tolerance in the final assertion, compared in seconds as serverNow / 1000, covers the
        // time the load takes.
        long serverNow = System.currentTimeMillis() + 3600_000L;
        reply = "{\"resultCode\":1,\"currentTime\":" + serverNow + ",\"data\":{\"apiUrl\":\"" + host
                + "/im/\",\"address\":\"szx\",\"isOpenCluster\":1,\"androidVersion\":\"9.9\"}}";

        loadConfig();
        // Polls until a bean is readable, since saving the reply is not expected to finish inside
        // onHandleIntent.
        waitFor(() -> CoreManager.readConfigBean(Utils.getApp()) != null);

        // The loader appends /im/config to the saved OA address, which is the server root here.
        assertEquals("/im/config", requestedPath);
        ConfigBean bean = CoreManager.readConfigBean(Utils.getApp());
        assertEquals("9.9", bean.getAndroidVersion());
        // Endpoint URLs are derived from apiUrl: host + "/im/" followed by "room/add" gives
        // host/im/room/add.
        assertEquals(host + "/im/room/add", CoreManager.requireConfig(Utils.getApp()).ROOM_ADD);
        assertTrue(IMProxy.getInstance().IS_OPEN_CLUSTER);
        assertEquals("szx", PreferenceUtils.getString(Utils.getApp(), "cluster_area"));
        // 本地时间按服务器时间校准（秒）
        assertTrue(Math.abs(TimeUtils.sk_time_current_time() - serverNow / 1000) <= 2);
    }

    @Test
    public void failedReplyFallsBackToDefaultConfigOfTheChosenServer() throws Exception {
        // A resultCode of 0 marks the reply as failed, so none of its fields may end up in the
        // saved config.
        reply = "{\"resultCode\":0,\"resultMsg\":\"error\",\"currentTime\":0}";
        // 服务器地址页选择了另一台服务器
        AppConfig.saveConfigUrl(Utils.getApp(), host + "/oa2");

        loadConfig();
        waitFor(() -> CoreManager.readConfigBean(Utils.getApp()) != null);

        // The chosen config URL replaces hosturl as the prefix: host/oa2 plus /im/config.
        assertEquals("/oa2/im/config", requestedPath);
        ConfigBean bean = CoreManager.readConfigBean(Utils.getApp());
        assertNotNull(bean);
        // The fallback apiUrl is the chosen server plus /im/, and endpoints are built from it the
        // same way as from a server reply: host/oa2/im/ plus user/get.
        assertEquals(host + "/oa2/im/", bean.getApiUrl());
        assertEquals(host + "/oa2/im/user/get", CoreManager.requireConfig(Utils.getApp()).USER_GET_URL);
    }

    @Test
    public void unansweredConfigUrlKeepsTheSavedConfig() throws Exception {
        // The first load saves a config with version 1.0, so the later failed load has something
        // to keep.
        reply = "{\"resultCode\":1,\"currentTime\":0,\"data\":{\"apiUrl\":\"" + host + "/im/\",\"androidVersion\":\"1.0\"}}";
        loadConfig();
        waitFor(() -> CoreManager.readConfigBean(Utils.getApp()) != null);
        int closedPort;
        // Binding port 0 and then closing the socket gives a port that has no listener right
        // afterwards, so the next load gets a refused connection.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // 换到一个不应答的地址：沿用已保存的配置，不换成新地址的默认配置
        AppConfig.saveConfigUrl(Utils.getApp(), "http://127.0.0.1:" + closedPort);
        loadConfig();
        // A failed load gives no completion signal. The test sleeps, then drains the main looper
        // so any late save runs before the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // Both fields still match the first load, so neither the defaults of the unreachable URL
        // nor anything else replaced the saved bean.
        assertEquals(host + "/im/", CoreManager.readConfigBean(Utils.getApp()).getApiUrl());
        assertEquals("1.0", CoreManager.readConfigBean(Utils.getApp()).getAndroidVersion());
    }
}
