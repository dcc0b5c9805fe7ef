package com.rallerel.oa.testsupport;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.OaStubServer;
import stubserver.StubState;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in OA server, with user 1 (张三) logged in as the app keeps it in SP. */
public final class StubServerSession {

    public final OaStubServer server;
    public final StubState.Session session;

    private StubServerSession(OaStubServer server, StubState.Session session) {
        this.server = server;
        this.session = session;
    }

    public static StubServerSession start() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        OaStubServer server = OaStubServer.start();
        StubState.Session s = server.state().login(server.state().user("1"));
        SPUtils.getInstance().put("defaulturijustfirst", false);
        SPUtils.getInstance().put("hosturl", server.baseUrl());
        SPUtils.getInstance().put("token_param", s.token);
        SPUtils.getInstance().put("oatoken", s.oatoken());
        SPUtils.getInstance().put("loginsucucess", true);
        return new StubServerSession(server, s);
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
