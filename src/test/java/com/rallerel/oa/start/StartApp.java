/*
 * Walks the app's launch flow under Robolectric against a stub OA server and records each screen
 * it reaches. It first points SP "hosturl" at the server. Then it loops: it builds whichever
 * Activity was started last, pumps the main looper, and prints and saves the screen with show,
 * which uses collect to gather the visible texts. It then asks the shadow application, through
 * nextStarted, which activity the app starts next. The walk ends when MAX_SCREENS screens have
 * been shown or when no activity starts within WAIT_MS. The login from -Dstart.login is typed at
 * most once, because it is cleared after use.
 */
package com.rallerel.oa.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.SplashActivity;
import com.rallerel.oa.ui.loging_gesture.DrawSignPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.OaStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"): runs the launcher SplashActivity under Robolectric against
 * the stand-in server and follows the screens the app's own code opens, printing each one's class
 * and visible texts and saving a PNG of it under target/screens/. With -Dstart.login=account:password
 * it types that login into the login screen when it comes up, and goes on from there; on the
 * gesture set-up that follows it taps 跳过, as a user who sets no gesture does.
 * Named without "Test" so that only -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Caps the walk so that a flow which keeps starting activities still ends; n runs from 1 to 6,
     * which also numbers the PNG files.
     */
    private static final int MAX_SCREENS = 6;
    /**
     * Wall-clock wait in nextStarted; the server's replies come back on other threads, so real
     * time has to pass, not only looper time.
     */
    private static final long WAIT_MS = 15000;

    @Test
    public void start() throws Exception {
        // Stopped in the finally block, so a failing screen still shuts the server down.
        OaStubServer server = OaStubServer.start();
        try {
            System.out.println("stand-in OA server: " + server.baseUrl());
            // Both keys are written before any activity is built, so the splash screen already
            // finds hosturl pointing at this server.
            SPUtils.getInstance().put("defaulturijustfirst", false);
            SPUtils.getInstance().put("hosturl", server.baseUrl());
            File dir = new File("target/screens");
            // The result of mkdirs is ignored; if writing a PNG later fails, show catches the
            // error and only prints it.
            dir.mkdirs();
            // Defaults to empty, which switches the login branch off.
            String login = System.getProperty("start.login", "");

            // Only the first screen is launched with this launcher intent; each later pass reuses
            // the intent the app itself started.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Class<? extends Activity> cls = SplashActivity.class;
            for (int n = 1; n <= MAX_SCREENS && cls != null; n++) {
                // setup() takes the activity through its create, start and resume steps before the
                // screen is read.
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                // 300 ms of looper passes, so that work posted during creation has run before the
                // texts and the PNG are taken.
                idle(300);
                show(n, activity, dir);
                // The login screen is recognised by its login button, not by its class.
                if (!login.isEmpty() && activity.findViewById(R.id.bt_login_login) != null) {
                    // A limit of 2 splits only at the first colon: "a:b:c" gives account "a" and
                    // password "b:c", while "a" alone gives one part and an empty password.
                    String[] ap = login.split(":", 2);
                    ((EditText) activity.findViewById(R.id.et_login_account)).setText(ap[0]);
                    ((EditText) activity.findViewById(R.id.et_login_password)).setText(ap.length > 1 ? ap[1] : "");
                    System.out.println("   (typing the login of " + ap[0] + ")");
                    activity.findViewById(R.id.bt_login_login).performClick();
                    // Cleared so that a later login screen, such as one left after a refused
                    // login, is only recorded and not typed into again.
                    login = "";
                } else if (activity instanceof DrawSignPasswordActivity) {
                    System.out.println("   (tapping 跳过: no gesture)");
                    // The right-hand toolbar title is the skip action on the gesture set-up
                    // screen.
                    activity.findViewById(R.id.toolbar_right_title).performClick();
                }
                // The intent is taken only after the tap, so a screen that starts nothing ends the
                // loop with null.
                intent = nextStarted();
                cls = null;
                if (intent != null) {
                    // asSubclass throws if the started component is not an Activity, which ends
                    // the run with an error.
                    cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * The do-while makes at least one looper pass even when ms is 0; the 10 ms sleeps give
     * background threads time to post their replies.
     */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** The next screen the app starts, waiting for replies and timers; null when none comes. */
    private static Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            // getNextStartedActivity removes the intent it returns, so no screen is reported
            // twice.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component (an implicit one) is consumed here and dropped, and the
            // wait goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return null;
    }

    private static void show(int n, Activity activity, File dir) {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + n + ". " + activity.getClass().getName());
        for (String t : texts) {
            System.out.println("   " + t);
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // A decor that has never been laid out reports a width of 0, so the display size is used
        // instead.
        int w = decor.getWidth() > 0 ? decor.getWidth() : dm.widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : dm.heightPixels;
        try {
            // Measure and layout are forced only when the width is 0; otherwise the existing
            // layout is drawn as it is.
            if (decor.getWidth() == 0) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, w, h);
            }
            // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 screen needs about 8.3 MB.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // For example, n=3 and LoginActivity give "03-LoginActivity.png".
            File png = new File(dir, String.format("%02d-%s.png", n, name));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   -> " + png.getPath());
        } catch (Throwable e) {
            System.out.println("   (no PNG: " + e + ")");
        }
    }

    /** Texts of the views on screen: a TextView's text, or an empty field's hint. */
    private static void collect(View v, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence t = tv.getText();
            // Only the variation bits are compared, so a filled text-password field is printed as
            // asterisks and never in clear.
            if (t.length() > 0 && (tv.getInputType() & android.text.InputType.TYPE_MASK_VARIATION)
                    == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                t = "******";
            } else if (t.length() == 0 && tv.getHint() != null) {
                t = "[" + tv.getHint() + "]";
            }
            if (t.length() > 0) {
                // EditText and Button both extend TextView, so the prefix is chosen here and not
                // by separate branches.
                out.add((v instanceof EditText ? "field: " : v instanceof android.widget.Button ? "button: " : "") + t);
            }
        }
        // Recurses depth-first in child order, which gives top-to-bottom output for simple
        // layouts.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
