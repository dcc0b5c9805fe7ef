/*
 * Robolectric tests of the 我的 sub-screens: settings, about and my enterprise. Each test builds its
 * activity with setupActivity against a StubServerSession. Stored choices are read back through
 * SPUtils, popups through the private fields the screens keep them in, and effects on the server
 * through the session's state. SPUtils values outlive a single test, so a test that depends on a
 * starting value sets or removes that value itself, and tearDown clears the keys these tests
 * write.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.mine.MeTestHelp;
import com.rallerel.oa.ui.module.synergy.NewUpdateDialog;
import com.rallerel.oa.utils.PassWordHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens under 我的: settings, about and my enterprise. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    private StubServerSession stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
    }

    @After
    public void tearDown() {
        // SPUtils outlives a test's application: leave no chosen tab or version to later tests.
        SPUtils.getInstance().remove("homepage_choosedtab");
        // "version" is written by the about tests. Removing it stops later tests from comparing
        // against a stale local version.
        SPUtils.getInstance().remove("version");
        stub.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of a popup the screen keeps in a field. */
    private static View popup(Object screen, String field) {
        // The field is read by name through reflection, so renaming the popup field in an activity
        // breaks these tests.
        return ReflectionHelpers.getField(screen, field);
    }

    // The chosen tab is kept for the next start and shown under the row.
    @Test
    public void chosenHomeTabIsKept() {
        // Cleared so that the default 协同 is shown, whatever an earlier test stored.
        SPUtils.getInstance().remove("homepage_choosedtab");
        YouSettingActivity activity = Robolectric.setupActivity(YouSettingActivity.class);
        assertEquals("协同", text(activity.getWindow().getDecorView(), R.id.tv_home_setting));
        MeTestHelp.click(activity.findViewById(R.id.ll_home_setting));
        // The popup view is read only after the row has been clicked.
        View choose = popup(activity, "mHomeSetView");
        MeTestHelp.click(choose.findViewById(R.id.rb_addressbook));
        // Choosing the address book tab stores "3" under homepage_choosedtab.
        assertEquals("3", SPUtils.getInstance().getString("homepage_choosedtab"));
        assertEquals("通讯录", text(activity.getWindow().getDecorView(), R.id.tv_home_setting));

        // A second instance reads the stored value afresh. This shows the choice outlives the
        // screen that made it, both on the row and as the radio button already checked.
        YouSettingActivity again = Robolectric.setupActivity(YouSettingActivity.class);
        assertEquals("通讯录", text(again.getWindow().getDecorView(), R.id.tv_home_setting));
        MeTestHelp.click(again.findViewById(R.id.ll_home_setting));
        assertTrue(((android.widget.RadioButton) popup(again, "mHomeSetView").findViewById(R.id.rb_addressbook)).isChecked());
    }

    // Downloaded files, the cache and the remembered login go; the home tab stays.
    @Test
    public void clearCacheRemovesDownloadsAndSavedLogin() throws Exception {
        File download = new File(Constants.FILEPATH, "合同.pdf");
        // The parent folder is created first, because the download folder may not exist yet in the
        // test environment.
        download.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(download)) {
            out.write(new byte[]{1, 2, 3});
        }
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(1);
        }
        // The remembered-login keys come from PassWordHelp, so the test follows whatever key names
        // PassWordHelp uses.
        SPUtils.getInstance().put(PassWordHelp.getUserNameKey(), "zhangsan");
        SPUtils.getInstance().put(PassWordHelp.getPassWordKey(), "123456");
        SPUtils.getInstance().put(PassWordHelp.getSaveKey(), true);
        // Set before the clear, so that the last assertion can show this key survives it.
        SPUtils.getInstance().put("homepage_choosedtab", "2");

        YouSettingActivity activity = Robolectric.setupActivity(YouSettingActivity.class);
        MeTestHelp.click(activity.findViewById(R.id.clear_cache));
        View confirm = popup(activity, "mClearFl");
        assertEquals("确定要清除所有缓存和登录密码吗？", text(confirm, R.id.tv_title));
        MeTestHelp.click(confirm.findViewById(R.id.tv_ensure));

        // MeTestHelp.click idles the main looper, so the toast and the deletions are done by the
        // time these checks run.
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(download.exists());
        assertFalse(cached.exists());
        assertFalse(SPUtils.getInstance().contains(PassWordHelp.getUserNameKey()));
        assertFalse(SPUtils.getInstance().contains(PassWordHelp.getPassWordKey()));
        assertFalse(SPUtils.getInstance().contains(PassWordHelp.getSaveKey()));
        assertEquals("2", SPUtils.getInstance().getString("homepage_choosedtab"));
    }

    // After the confirmation the login screen opens and the server ends the session.
    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        YouSettingActivity activity = Robolectric.setupActivity(YouSettingActivity.class);
        MeTestHelp.click(activity.findViewById(R.id.ll_logout));
        View confirm = popup(activity, "mSortView");
        assertEquals("确定要退出登录吗", text(confirm, R.id.tv_title));
        MeTestHelp.click(confirm.findViewById(R.id.tv_ensure));

        // The login screen starts as soon as the logout is confirmed. The server-side logout is
        // awaited separately below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.rallerel.oa.ui.loging_gesture.LoginActivity", next.getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getBoolean("loginsucucess"));
        // The session's token must stop mapping to a session on the server. The test polls because
        // the logout request is asynchronous.
        StubServerSession.waitFor(() -> stub.server.state().session(stub.session.token) == null);
    }

    // Version and IT mail; with nothing newer "check version" only says so.
    @Test
    public void aboutWithoutNewVersion() throws Exception {
        // The app's stored version is set so the test does not depend on what earlier tests left.
        // With the server's upgrade record unchanged, nothing newer is found.
        SPUtils.getInstance().put("version", "1.0.0");
        YouAboutActivity activity = Robolectric.setupActivity(YouAboutActivity.class);
        View root = activity.getWindow().getDecorView();
        // The test waits for the mail that the server fills in before it checks the tip, so it
        // does not read a screen that hasn't loaded yet.
        StubServerSession.waitFor(() -> text(root, R.id.tv_email).equals("it@rallerel.test"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_tip).getVisibility());
        MeTestHelp.click(activity.findViewById(R.id.ll_check_version));
        assertEquals("暂时没有新版本", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no dialog of any kind may open.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // A newer version on the server is marked, and "check version" offers it for download.
    @Test
    public void aboutOffersANewerVersion() throws Exception {
        SPUtils.getInstance().put("version", "1.0.0");
        // The server's upgrade record is raised to "1.2.0", which is newer than the stored
        // "1.0.0".
        stub.server.state().object("upgrade").addProperty("version", "1.2.0");
        YouAboutActivity activity = Robolectric.setupActivity(YouAboutActivity.class);
        // The tip turns visible only after the server's reply has been compared with the stored
        // version.
        StubServerSession.waitFor(() -> activity.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE);
        MeTestHelp.click(activity.findViewById(R.id.ll_check_version));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewUpdateDialog && dialog.isShowing());
        assertEquals("新版本可用(1.2.0)", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("修复已知问题", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        MeTestHelp.click(dialog.findViewById(R.id.tv_download));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download goes to a browser as an ACTION_VIEW intent whose data is the apk's address
        // on the server.
        assertEquals(stub.server.baseUrl() + "/app/oa.apk", browser.getDataString());
    }

    // The company page; its back title closes it.
    @Test
    public void myEnterpriseClosesFromItsTitle() {
        YouBusinessActivity activity = Robolectric.setupActivity(YouBusinessActivity.class);
        assertEquals("我的企业", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        // Clicking the toolbar's left title finishes the activity, which is checked through
        // isFinishing.
        MeTestHelp.click(activity.findViewById(R.id.toolbar_lefttitle));
        assertTrue(activity.isFinishing());
    }
}
