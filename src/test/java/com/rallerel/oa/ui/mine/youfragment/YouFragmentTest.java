/*
 * Tests the 我的 tab fragment, hosted in a bare AppCompatActivity and backed by the server from
 * StubServerSession. Before the fragment is created, setUp stores the name and the login reply's
 * user data, so the card fills from stored data. One test fills the card and uploads a new avatar
 * by feeding a picker result into the fragment. Another logs in over HTTP, opens HomeActivity and
 * logs out, checking both the OA session and the IM session end. The third turns on the gesture
 * lock through account security and the pattern screen. tearDown removes the account-prefixed
 * gesture flag, so a later test does not start with the lock on, then stops the server.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.oa.R;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.loging_gesture.DrawSignPasswordActivity;
import com.rallerel.oa.ui.loging_gesture.StartPathTest;
import com.rallerel.oa.ui.mine.MeTestHelp;
import com.rallerel.oa.utils.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: the card from the stored login data and a new avatar from the album, log out, the gesture lock turned on. */
@RunWith(RobolectricTestRunner.class)
public class YouFragmentTest {

    private StubServerSession stub;
    private AppCompatActivity host;
    private YouFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The server starts first because the next lines read user 1 from its state.
        stub = StubServerSession.start();
        // What the login keeps: the user's name and the login reply's user data.
        SPUtils.getInstance().put("username", "张三");
        // The server's public view of user 1 is stored as the login info JSON under
        // Constants.LOGININFO; the name, job, department and join-days assertions all come from
        // it.
        UserInfoHelper.saveUserInfo(Constants.LOGININFO,
                stub.server.state().publicUser(stub.server.state().user("1")).toString());
        // Camera and storage permissions are granted before the fragment exists, so the photo flow
        // meets no permission request in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        fragment = new YouFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null as soon as setUp
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        // Only the on/off flag is removed; the stored pattern key stays in preferences.
        SPUtils.getInstance().remove("zhangsanissignopen");
        stub.stop();
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    // Drawn natively, as the start draws: the photo is decoded from its file descriptor.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardShowsTheUserAndANewAvatarIsKept() throws Exception {
        assertEquals("张三", text(R.id.tv_name));
        assertEquals("行政专员", text(R.id.tv_work));
        assertEquals("行政部", text(R.id.tv_department));
        assertEquals("您已与公司一起奋斗365个日夜", text(R.id.tv_joinDays));

        MeTestHelp.click(fragment.getView().findViewById(R.id.draweeview_profile));
        // The photo chooser view is read from the fragment's private field by reflection, and its
        // choose-photo row is clicked from there.
        View choose = ReflectionHelpers.getField(fragment, "mSortView");
        MeTestHelp.click(choose.findViewById(R.id.tv_choose_photo));
        // The request code of this recorded start is reused below, so the result reaches the
        // branch that handles a picked photo.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("com.oa.baselibrary.PhotoPickActivity", pick.intent.getComponent().getClassName());

        // The picker's answer, handed on to the shown tab as HomeActivity does.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 64×64 JPEG at quality 90, so the native graphics mode has a file to
            // decode.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The result is delivered straight to the fragment with a one-path SELECTED_PHOTOS list,
        // skipping the host activity.
        fragment.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));

        // The upload runs asynchronously, so the test polls until the stored login info carries a
        // non-empty avatar.
        StubServerSession.waitFor(() -> !UserInfoHelper.getLoginInfo().getAvatar().isEmpty());
        String avatar = UserInfoHelper.getLoginInfo().getAvatar();
        assertTrue(avatar.startsWith(stub.server.baseUrl() + "/files/"));
        // The avatar kept locally must be the same URL the server recorded for user 1, under the
        // server's /files/ path.
        assertEquals(avatar, stub.server.state().user("1").get("avatar").getAsString());
    }

    // Log out from the 我的 tab on Home, 退出登录 reached by scrolling the rows under the card: OA and
    // IM sessions end and the login screen opens on a fresh task.
    @Test
    public void logoutFromTheTab() throws Exception {
        // 张三 logged in as the login screen leaves him, which makes him an IM user too
        String reply = new OkHttpClient().newCall(new Request.Builder().url(stub.server.baseUrl() + "/api/login/doLogin")
                .post(new FormBody.Builder().add("account", "zhangsan").add("password", "123456").build())
                .build()).execute().body().string();
        // The login reply's data object carries the session token that the server later drops on
        // logout.
        String token = JSON.parseObject(reply).getJSONObject("data").getString("token");
        SPUtils.getInstance().put("userid", "1");
        SPUtils.getInstance().put("token_param", token);
        // The oatoken is taken from the server's session for that token, matching what the login
        // stores.
        SPUtils.getInstance().put("oatoken", stub.server.state().session(token).oatoken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.findViewById(android.R.id.content);
        MeTestHelp.settle();
        MeTestHelp.tap(screen, home.findViewById(R.id.rb_you));
        // Idles the main looper for one second of virtual time, so the tab switch's posted work
        // runs before scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.vp_homeact_parent).computeScroll(); // the pages' slide to 我的 ends at a drawn frame: none is drawn here
        // The logout row sits below the card off screen, so the screen is swiped up before it is
        // tapped.
        MeTestHelp.swipeUp(screen);
        MeTestHelp.tap(screen, home.findViewById(R.id.ll_logout));
        // The confirmation shows as a popup window, so its view is reached through the application
        // shadow rather than the activity.
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MeTestHelp.tap(confirm, confirm.findViewById(R.id.tv_ensure));

        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals("com.rallerel.oa.ui.loging_gesture.LoginActivity", login.getComponent().getClassName());
        // Tests the single flag bit; other flags may be set on the intent as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SPUtils.getInstance().getBoolean("loginsucucess"));
        assertNull(CoreManager.getSelfStatus());
        // The logout request reaches the server asynchronously, so the test polls until the
        // token's session is gone.
        StubServerSession.waitFor(() -> stub.server.state().session(token) == null);
    }

    // Gesture set-up from 我的: 账号与安全 › the 手势密码 switch asks for the login password (a wrong one is
    // refused), then for a pattern of six points, which is kept for the account.
    @Test
    public void gestureLockIsTurnedOnFromAccountSecurity() throws Exception {
        SPUtils.getInstance().put("loginaccount", "zhangsan");
        // Stores the SHA-1 of 123456 as the saved login password; in this test that entry is
        // accepted and 654321 is refused.
        SPUtils.getInstance().put("loginpassward", EncryptUtils.encryptSHA1ToString("123456"));
        ArrayList<View> seen = new ArrayList<>();
        fragment.getView().findViewsWithText(seen, "账号与安全", View.FIND_VIEWS_WITH_TEXT);
        MeTestHelp.settle();
        // The settle before this check lets the layout finish, so the row is on screen below the
        // card.
        assertTrue(seen.get(0).getGlobalVisibleRect(new Rect())); // on the screen, below the card
        MeTestHelp.tap(fragment.getView(), seen.get(0));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(YouAccountSecurityActivity.class.getName(), opened.getComponent().getClassName());
        YouAccountSecurityActivity security = Robolectric.buildActivity(YouAccountSecurityActivity.class, opened).setup().get();
        // Tapping the switch opens the password popup instead of toggling straight away.
        MeTestHelp.tap(security.findViewById(android.R.id.content), security.findViewById(R.id.switch_gesture_passward));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_title)).setText("654321");
        MeTestHelp.tap(popup, popup.findViewById(R.id.tv_ensure));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // After a wrong password nothing is started, so the popup stays and the same field is
        // reused for the right entry.
        assertNull(shadowOf(security).getNextStartedActivity());

        ((EditText) popup.findViewById(R.id.et_title)).setText("123456");
        MeTestHelp.tap(popup, popup.findViewById(R.id.tv_ensure));
        opened = shadowOf(security).getNextStartedActivity();
        assertEquals(DrawSignPasswordActivity.class.getName(), opened.getComponent().getClassName());
        DrawSignPasswordActivity draw = Robolectric.buildActivity(DrawSignPasswordActivity.class, opened).setup().get();
        // Draws through points 1, 2, 3, 6, 9 and 8 of the nine-point grid, in that order.
        StartPathTest.draw(draw.findViewById(R.id.lock_9_view), 1, 2, 3, 6, 9, 8);
        // The pattern is kept as its point numbers in draw order, 1-2-3-6-9-8 giving "123698",
        // under a key prefixed with the login account.
        assertEquals("123698", SPUtils.getInstance().getString("zhangsansignpassward"));
        assertTrue(SPUtils.getInstance().getBoolean("zhangsanissignopen"));
        // After saving, the pattern screen moves on to HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(draw).getNextStartedActivity().getComponent().getClassName());
    }
}
