package com.rallerel.oa.ui.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J62 change password (type 1) and J63 reset by SMS code (type 0), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EditPassWordActivityTest {

    private MeServer server;
    private ActivityController<EditPassWordActivity> controller;
    private EditPassWordActivity activity;

    @Before
    public void setUp() throws Exception {
        server = MeServer.start("1");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    /** Opened the way 账号与安全 opens it: a bundle with "type". */
    private void open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPassWordActivity.class);
        intent.putExtra("type", type);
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
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals("com.rallerel.oa.ui.loging_gesture.LoginActivity", next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SPUtils.getInstance().getBoolean("loginsucucess"));
        assertTrue(activity.isFinishing());
    }

    /** Asks for a code for 王五 and waits for the 60 s countdown on the button. */
    private String requestCode() throws Exception {
        type(R.id.et_account, "wangwu");
        type(R.id.et_id, "037890");
        activity.findViewById(R.id.tv_get_code).performClick();
        MeServer.waitUntil(() -> text(R.id.tv_get_code).endsWith("s"));
        assertFalse(activity.findViewById(R.id.tv_get_code).isEnabled());
        return server.server.state().object("sms_codes").get("wangwu").getAsString();
    }

    // J62: the old password and twice the new one; the next login needs the new one.
    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        open(1);
        assertEquals("修改密码", text(R.id.toolbar_base_title));
        type(R.id.et_account, "123456");
        type(R.id.et_new_password, "abc789");
        type(R.id.et_submit_password, "abc789");
        activity.findViewById(R.id.tv_submit).performClick();
        MeServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertBackAtLogin();
        assertEquals(0, server.loginCode("zhangsan", "abc789"));
        assertNotEquals(0, server.loginCode("zhangsan", "123456"));
    }

    @Test
    public void wrongOldPasswordKeepsThePasswordAndTheScreen() throws Exception {
        open(1);
        type(R.id.et_account, "654321");
        type(R.id.et_new_password, "abc789");
        type(R.id.et_submit_password, "abc789");
        activity.findViewById(R.id.tv_submit).performClick();
        MeServer.waitUntil(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        MeServer.settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(0, server.loginCode("zhangsan", "123456"));
    }

    @Test
    public void differingNewPasswordsAreRefusedBeforeAnyRequest() throws Exception {
        open(1);
        type(R.id.et_account, "123456");
        type(R.id.et_new_password, "abc789");
        type(R.id.et_submit_password, "abc788");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        MeServer.settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals("123456", server.user("1").get("password").getAsString());
    }

    // J63: account and ID card → SMS code (countdown) → new password → login screen.
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        open(0);
        assertEquals("忘记密码", text(R.id.toolbar_base_title));
        String code = requestCode();
        type(R.id.et_code, code);
        type(R.id.et_new_password, "new321");
        type(R.id.et_submit_password, "new321");
        activity.findViewById(R.id.tv_submit).performClick();
        MeServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertBackAtLogin();
        assertEquals(0, server.loginCode("wangwu", "new321"));
    }

    @Test
    public void wrongSmsCodeLeavesThePassword() throws Exception {
        open(0);
        String code = requestCode();
        type(R.id.et_code, code.equals("111111") ? "222222" : "111111");
        type(R.id.et_new_password, "new321");
        type(R.id.et_submit_password, "new321");
        activity.findViewById(R.id.tv_submit).performClick();
        MeServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        MeServer.settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(0, server.loginCode("wangwu", "654321"));
    }
}
