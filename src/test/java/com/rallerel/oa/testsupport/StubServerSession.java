package com.rallerel.oa.testsupport;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.oa.http.network.OkHttpUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.OaStubServer;
import stubserver.StubState;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in OA server, with user 1 (张三), or another, logged in as the app keeps it in SP. */
public final class StubServerSession {

    public final OaStubServer server;
    public final StubState.Session session;

    private StubServerSession(OaStubServer server, StubState.Session session) {
        this.server = server;
        this.session = session;
    }

    public static StubServerSession start() throws Exception {
        return start("1");
    }

    /** The stand-in OA server with this user logged in. */
    public static StubServerSession start(String userId) throws Exception {
        OaStubServer server = serve();
        return new StubServerSession(server, login(server, userId));
    }

    /** The stand-in OA server, the app pointed at it (SP hosturl) and no one logged in. */
    public static OaStubServer serve() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // ButterKnife takes the next click only once the main looper runs what its last click posted; Robolectric
        // drops that post when a test ends, and the static switch would stay off for every later test class
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        OaStubServer server = OaStubServer.start();
        SPUtils.getInstance().put("defaulturijustfirst", false);
        SPUtils.getInstance().put("hosturl", server.baseUrl());
        return server;
    }

    /** Logs the user in on the server and keeps the session in SP, as the login screen leaves it. */
    public static StubState.Session login(OaStubServer server, String userId) {
        StubState.Session s = server.state().login(server.state().user(userId));
        SPUtils.getInstance().put("token_param", s.token);
        SPUtils.getInstance().put("oatoken", s.oatoken());
        SPUtils.getInstance().put("loginsucucess", true);
        return s;
    }

    /**
     * Also runs what is left on the main looper (ButterKnife re-enables clicks there for the next test), and
     * first lets the app's requests still in flight finish: a reply that failed on the stopped server would
     * post its toast into the next test.
     */
    public void stop() {
        try {
            Field client = OkHttpUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 10000;
            shadowOf(Looper.getMainLooper()).idle();
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        server.stop();
    }

    /** What the server answers at an address the app was handed (the page its web view shows). */
    public static String page(String url) throws IOException {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), then once more. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
