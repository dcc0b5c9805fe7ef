package com.rallerel.oa.ui.mine;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonParser;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.widget.wheel.WheelTime;
import com.rallerel.oa.widget.wheel.lib.WheelView;

import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Taps and checks the tests share, beside {@link StubServerSession}. */
public final class MeTestHelp {

    private MeTestHelp() {
    }

    /**
     * A tap, then what it posted. ButterKnife takes one tap per looper turn and re-enables taps
     * from a runnable that an earlier test in the same sandbox may have left unrun.
     */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger on the middle of {@code seen}, a view the user sees inside {@code list} (a row's
     * name): the touch goes down through the list's views as Android routes it, so it is taken
     * only by a listener on a view that covers that spot.
     */
    public static void tap(View list, View seen) {
        float x = seen.getWidth() / 2f;
        float y = seen.getHeight() / 2f;
        for (View v = seen; v != list; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drags the year wheel of a TimeChooseDialog by one row: down (a year back) when
     * {@code down}, else up (a year on), and lets the wheel settle.
     */
    public static void dragYear(Dialog picker, boolean down) throws InterruptedException {
        WheelView year = (WheelView) ((WheelTime) picker.findViewById(R.id.timePicker)).getChildAt(0);
        float row = (down ? 1 : -1) * year.getHeight() / 7f;
        float x = year.getWidth() / 2f;
        float y = year.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + row / 2, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y + row * 0.9f, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y + row * 0.9f, 0));
        for (int i = 0; i < 150; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Gives replies that should not come time to arrive, then runs what they posted. */
    public static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The code of a fresh login with these credentials (0 when the server takes them). */
    public static int loginCode(StubServerSession session, String account, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(session.server.baseUrl() + "/api/login/doLogin").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("account=" + URLEncoder.encode(account, "UTF-8") + "&password="
                + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().get("code").getAsInt();
        }
    }
}
