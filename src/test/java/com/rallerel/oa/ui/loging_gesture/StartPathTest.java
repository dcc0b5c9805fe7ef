package com.rallerel.oa.ui.loging_gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.other.SplashActivity;
import com.rallerel.oa.testsupport.StubServerSession;
import com.takwolf.android.lock9.Lock9View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.OaStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static com.rallerel.oa.ui.mine.MeTestHelp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path against the stand-in server: splash (its fetch of the uni-apps is in WorkPlaceFragmentTest),
 * login, gesture unlock and set-up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private OaStubServer server;

    @Before
    public void setUp() throws Exception {
        // SPUtils keeps its preferences in a static cache that outlives one test
        SPUtils.getInstance().clear();
        server = StubServerSession.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The next screen the app starts (waiting for it), as its class name. */
    private static Intent next() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Drags a finger over the 3x3 pattern's nodes (1..9, row by row). */
    public static void draw(Lock9View lock, int... nodes) {
        lock.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        lock.layout(0, 0, 900, 900);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            float x = ((nodes[i] - 1) % 3 + 0.5f) * 300;
            float y = ((nodes[i] - 1) / 3 + 0.5f) * 300;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == nodes.length - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private LoginActivity typeLogin(String account, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        click(login.findViewById(R.id.bt_login_login));
        return login;
    }

    // A first start without a login shows the splash, then the login screen.
    @Test
    public void splashWithoutLoginOpensLogin() throws Exception {
        open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), screen(next()));
    }

    // A skip before the boot reply opens the next screen once: the late reply starts no countdown.
    @Test
    public void skipBeforeTheBootReplyOpensLoginOnce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).create().get();
        click(splash.findViewById(R.id.count));
        assertEquals(LoginActivity.class.getName(), screen(next()));
        for (int i = 0; i < 40; i++) { // past the seeded 3-second countdown
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // A seeded user logs in; the login is kept for the other screens; set-up of a gesture
    // (skippable) leads to Home. The settings icon opens the server list.
    @Test
    public void loginAsSeededUserReachesHome() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.iv_login_setting));
        assertEquals(ChooseServeraddressActivity.class.getName(), screen(next()));

        login = typeLogin("zhangsan", "123456");
        Intent draw = next();
        assertEquals(DrawSignPasswordActivity.class.getName(), screen(draw));
        assertTrue(login.isFinishing());
        SPUtils sp = SPUtils.getInstance();
        assertTrue(sp.getBoolean("loginsucucess"));
        assertEquals("zhangsan", sp.getString("loginaccount"));
        assertEquals(EncryptUtils.encryptSHA1ToString("123456"), sp.getString("loginpassward"));
        assertEquals(server.state().sessionOf("1").oatoken(), sp.getString("oatoken"));
        assertEquals("张三", sp.getString("username"));

        DrawSignPasswordActivity setup = open(DrawSignPasswordActivity.class, draw);
        View skip = setup.findViewById(R.id.toolbar_right_title);
        assertEquals(View.VISIBLE, skip.getVisibility());
        click(skip);
        assertEquals(HomeActivity.class.getName(), screen(next()));
    }

    // Login errors: an empty account never reaches the server; a wrong password is refused.
    @Test
    public void emptyAccountAndWrongPasswordAreRefused() throws Exception {
        LoginActivity login = typeLogin("", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertNull(server.state().sessionOf("1"));

        login = typeLogin("zhangsan", "000000");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtils.getInstance().getBoolean("loginsucucess", false));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // Gesture set-up, then unlock: the pattern drawn after login is asked for on the next start, and unlocks.
    @Test
    public void gestureSetAfterLoginUnlocksOnTheNextStart() throws Exception {
        typeLogin("lisi", "123456");
        DrawSignPasswordActivity setup = open(DrawSignPasswordActivity.class, next());
        draw((Lock9View) setup.findViewById(R.id.lock_9_view), 1, 2, 3);
        assertEquals("", SPUtils.getInstance().getString("lisisignpassward"));
        draw((Lock9View) setup.findViewById(R.id.lock_9_view), 1, 2, 3, 6, 9, 8);
        assertEquals("123698", SPUtils.getInstance().getString("lisisignpassward"));
        assertEquals(HomeActivity.class.getName(), screen(next()));

        open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        SignLoginActivity unlock = open(SignLoginActivity.class, next());
        Lock9View lock = unlock.findViewById(R.id.lock_9_view);
        draw(lock, 1, 2, 3, 6, 9, 7);
        assertEquals("密码错误", ((TextView) unlock.findViewById(R.id.tv_profile_name)).getText().toString());
        draw(lock, 1, 2, 3, 6, 9, 8);
        assertEquals(HomeActivity.class.getName(), screen(next()));
        assertFalse(SPUtils.getInstance().getBoolean("firststartapp"));
    }

    // "Forgot gesture": the login password (checked against its SHA-1) leads to drawing a new pattern.
    @Test
    public void forgotGestureAsksForTheLoginPassword() throws Exception {
        SPUtils.getInstance().put("loginaccount", "zhangsan");
        SPUtils.getInstance().put("loginpassward", EncryptUtils.encryptSHA1ToString("123456"));
        SignLoginActivity unlock = open(SignLoginActivity.class, new Intent());
        click(unlock.findViewById(R.id.tv_forget_password));
        Field f = SignLoginActivity.class.getDeclaredField("mSortView");
        f.setAccessible(true);
        View popup = (View) f.get(unlock);
        ((EditText) popup.findViewById(R.id.et_title)).setText("654321");
        click(popup.findViewById(R.id.tv_ensure));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.et_title)).setText("123456");
        click(popup.findViewById(R.id.tv_ensure));
        assertEquals(DrawSignPasswordActivity.class.getName(), screen(next()));
    }
}
