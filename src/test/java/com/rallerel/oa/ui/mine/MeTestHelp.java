package com.rallerel.oa.ui.mine;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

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
     * only by a listener on a view that covers that spot. The spot must show in the window: a
     * view pushed out of its window or its page, or lying under Home's tab bar, can't be tapped.
     */
    public static void tap(View list, View seen) {
        int[] at = new int[2];
        seen.getLocationInWindow(at);
        int middleX = at[0] + seen.getWidth() / 2;
        int middleY = at[1] + seen.getHeight() / 2;
        Rect shown = new Rect();
        if (!seen.getGlobalVisibleRect(shown) || !shown.contains(middleX, middleY) || underTabs(seen, middleX, middleY)) {
            throw new AssertionError("not on the screen to tap: " + seen + " (its middle " + middleX + "," + middleY
                    + " in the window, its shown part " + shown + ")");
        }
        int[] origin = new int[2];
        list.getLocationInWindow(origin); // the spot in the list's own terms, its and its views' scroll counted
        float x = middleX - origin[0];
        float y = middleY - origin[1];
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether Home's tab bar covers this spot of the window, unless {@code seen} is one of its tabs. */
    private static boolean underTabs(View seen, int x, int y) {
        View tabs = seen.getRootView().findViewById(R.id.rg_parent);
        for (ViewParent v = seen.getParent(); v != null; v = v.getParent()) {
            if (v == tabs) {
                return false;
            }
        }
        Rect bar = new Rect();
        return tabs != null && tabs.getGlobalVisibleRect(bar) && bar.contains(x, y);
    }

    /**
     * A finger drawn slowly up the middle of {@code screen}, from three quarters of its height to a
     * quarter, as a user scrolls a page on; slow enough to leave no fling.
     */
    public static void swipeUp(View screen) {
        float x = screen.getWidth() / 2f;
        float h = screen.getHeight();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.75f, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, h * (0.75f - 0.05f * i), 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, h * 0.25f, 0));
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
    public static int loginCode(StubServerSession stub, String account, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.server.baseUrl() + "/api/login/doLogin").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("account=" + URLEncoder.encode(account, "UTF-8") + "&password="
                + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().get("code").getAsInt();
        }
    }
}
