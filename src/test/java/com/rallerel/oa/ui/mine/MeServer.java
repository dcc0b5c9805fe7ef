package com.rallerel.oa.ui.mine;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import java.util.concurrent.Callable;

import stubserver.OaStubServer;
import stubserver.StubState;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in OA server with a user logged in as the app keeps it in SP (contacts and me tests). */
public final class MeServer {

    public final OaStubServer server;
    public final StubState.Session session;

    private MeServer(OaStubServer server, StubState.Session session) {
        this.server = server;
        this.session = session;
    }

    public static MeServer start(String userId) throws Exception {
        OaStubServer server = OaStubServer.start();
        StubState.Session s = server.state().login(server.state().user(userId));
        SPUtils.getInstance().put("defaulturijustfirst", false);
        SPUtils.getInstance().put("hosturl", server.baseUrl());
        SPUtils.getInstance().put("token_param", s.token);
        SPUtils.getInstance().put("oatoken", s.oatoken());
        SPUtils.getInstance().put("loginsucucess", true);
        SPUtils.getInstance().put("userid", userId);
        return new MeServer(server, s);
    }

    public JsonObject user(String id) {
        return server.state().user(id);
    }

    /** The code of a fresh login with these credentials (0 when the server takes them). */
    public int loginCode(String account, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/login/doLogin").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("account=" + URLEncoder.encode(account, "UTF-8") + "&password="
                + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().get("code").getAsInt();
        }
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Gives replies that should not come time to arrive, then runs what they posted. */
    public static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
