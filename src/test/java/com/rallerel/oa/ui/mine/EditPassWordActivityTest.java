/*
 * Robolectric tests of EditPassWordActivity, reached the way a user reaches it. open() builds
 * YouAccountSecurityActivity, taps the row that carries the given word, and builds the password
 * screen from the intent that tap started, so the screen's mode comes from the real caller's
 * extras. The 修改密码 path types the old password and the new one twice. The 忘记密码 path first asks for
 * an SMS code for an account and an ID number, then reads that code from the server state. A
 * success must start the login screen on a cleared task and make the server accept the new
 * password. A failure must keep the screen open and the old password working.
 */
package com.rallerel.oa.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.mine.youfragment.YouAccountSecurityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change password (type 1) and reset by SMS code (type 0), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EditPassWordActivityTest {

    private StubServerSession stub;
    /**
     * Kept so that tearDown can destroy the activity. It stays null in any test that never reaches
     * open().
     */
    private ActivityController<EditPassWordActivity> controller;
    private EditPassWordActivity activity;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
    }

    @After
    public void tearDown() {
        // The guard lets tearDown run even when a test failed before open() built the screen.
        if (controller != null) {
            controller.destroy();
        }
        stub.stop();
    }

    /** Opened from 账号与安全 by a finger on the row's word (修改密码 or 忘记密码). */
    private void open(String row) {
        // The real security screen is used, so the tap goes through its own listeners and builds
        // the same intent the app would.
        YouAccountSecurityActivity security = Robolectric.buildActivity(YouAccountSecurityActivity.class).setup().get();
        View screen = security.findViewById(android.R.id.content);
        ArrayList<View> seen = new ArrayList<>();
        // findViewsWithText matches views whose text contains the word. Only the first match is
        // tapped, so the word must appear first on the intended row.
        screen.findViewsWithText(seen, row, View.FIND_VIEWS_WITH_TEXT);
        // MeTestHelp.tap throws an AssertionError when the middle of that view is not visible in
        // the window.
        MeTestHelp.tap(screen, seen.get(0));
        Intent intent = shadowOf(security).getNextStartedActivity();
        controller = Robolectric.buildActivity(EditPassWordActivity.class, intent).setup();
        activity = controller.get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertBackAtLogin() {
        // peekNextStartedActivity leaves the intent queued. The test only inspects it and never
        // opens the login screen.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals("com.rallerel.oa.ui.loging_gesture.LoginActivity", next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the login screen replaces the whole back stack, so Back
        // cannot return to the password screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The saved login flag must be false, so that the next start asks for a login.
        assertFalse(SPUtils.getInstance().getBoolean("loginsucucess"));
        assertTrue(activity.isFinishing());
    }

    /** Asks for a code for 王五 and waits for the 60 s countdown on the button. */
    private String requestCode() throws Exception {
        type(R.id.et_account, "wangwu");
        type(R.id.et_id, "037890");
        MeTestHelp.click(activity.findViewById(R.id.tv_get_code));
        // The code is read only once the button shows its countdown text ending in "s". The button
        // must also be disabled so it can't be pressed again.
        StubServerSession.waitFor(() -> text(R.id.tv_get_code).endsWith("s"));
        assertFalse(activity.findViewById(R.id.tv_get_code).isEnabled());
        // The server state stores the code under "sms_codes", keyed by the account name.
        return stub.server.state().object("sms_codes").get("wangwu").getAsString();
    }

    // The old password and twice the new one; the next login needs the new one.
    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        open("修改密码");
        assertEquals("修改密码", text(R.id.toolbar_base_title));
        // In this mode et_account takes the old password, "123456".
        type(R.id.et_account, "123456");
        type(R.id.et_new_password, "abc789");
        type(R.id.et_submit_password, "abc789");
        MeTestHelp.click(activity.findViewById(R.id.tv_submit));
        // The request finishes asynchronously, so the test waits until some activity has been
        // started.
        StubServerSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertBackAtLogin();
        assertEquals(Reply.OK, MeTestHelp.loginCode(stub, "zhangsan", "abc789"));
        // The old password must now be refused.
        assertNotEquals(Reply.OK, MeTestHelp.loginCode(stub, "zhangsan", "123456"));
    }

    @Test
    public void wrongOldPasswordKeepsThePasswordAndTheScreen() throws Exception {
        open("修改密码");
        type(R.id.et_account, "654321");
        type(R.id.et_new_password, "abc789");
        type(R.id.et_submit_password, "abc789");
        MeTestHelp.click(activity.findViewById(R.id.tv_submit));
        // The toast shows the refusal. settle() then gives any later reply time to arrive, so that
        // a navigation coming late would still be caught.
        StubServerSession.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        MeTestHelp.settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());
        // zhangsan's original password still logs in.
        assertEquals(Reply.OK, MeTestHelp.loginCode(stub, "zhangsan", "123456"));
    }

    @Test
    public void differingNewPasswordsAreRefusedBeforeAnyRequest() throws Exception {
        open("修改密码");
        type(R.id.et_account, "123456");
        type(R.id.et_new_password, "abc789");
        type(R.id.et_submit_password, "abc788");
        MeTestHelp.click(activity.findViewById(R.id.tv_submit));
        // There is no wait here: the mismatch toast is already up when click returns, before any
        // request could be answered.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        MeTestHelp.settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The password is read straight from the server state for user "1", which shows that no
        // change took place.
        assertEquals("123456", stub.server.state().user("1").get("password").getAsString());
    }

    // Account and ID card → SMS code (countdown) → new password → login screen.
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        open("忘记密码");
        assertEquals("忘记密码", text(R.id.toolbar_base_title));
        String code = requestCode();
        type(R.id.et_code, code);
        type(R.id.et_new_password, "new321");
        type(R.id.et_submit_password, "new321");
        MeTestHelp.click(activity.findViewById(R.id.tv_submit));
        StubServerSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertBackAtLogin();
        assertEquals(Reply.OK, MeTestHelp.loginCode(stub, "wangwu", "new321"));
    }

    @Test
    public void wrongSmsCodeLeavesThePassword() throws Exception {
        open("忘记密码");
        String code = requestCode();
        // Picks a six-digit code that always differs from the one the server issued, whatever that
        // code is.
        type(R.id.et_code, code.equals("111111") ? "222222" : "111111");
        type(R.id.et_new_password, "new321");
        type(R.id.et_submit_password, "new321");
        MeTestHelp.click(activity.findViewById(R.id.tv_submit));
        StubServerSession.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        MeTestHelp.settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // wangwu's original password, "654321", must still be accepted.
        assertEquals(Reply.OK, MeTestHelp.loginCode(stub, "wangwu", "654321"));
    }
}
