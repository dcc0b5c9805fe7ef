package com.rallerel.oa.homepage;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.igexin.sdk.message.GTTransmitMessage;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.other.demo.DemoIntentService;
import com.rallerel.oa.ui.meetingroom.MeetingroomListActivity;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.ui.module.synergy.NewUpdateDialog;
import com.rallerel.oa.ui.teamwork.workorder.WorkOrderDetailActivity;
import com.rallerel.oa.utils.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import stubserver.OaStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home shell and a tapped push choosing its tab, logged in as 张三. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StubServerSession stub;
    private OaStubServer server;

    @Before
    public void setUp() throws Exception {
        SPUtils.getInstance().clear();
        stub = StubServerSession.start();
        server = stub.server;
        SPUtils.getInstance().put("userid", "1");
        SPUtils.getInstance().put("username", "张三");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private static HomeActivity open(Intent intent) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        settle();
        return home;
    }

    /** Lets Home's requests come back before the test goes on (or the server stops). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // Five tabs, 协同 first by default; a tab tap shows its page.
    @Test
    public void fiveTabsAndSwitching() throws Exception {
        HomeActivity home = open(new Intent());
        ViewPager pager = home.findViewById(R.id.vp_homeact_parent);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.rb_synericon)).isChecked());
        home.findViewById(R.id.rb_workbench).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("工作台", ((RadioButton) home.findViewById(R.id.rb_workbench)).getText().toString());
    }

    // After a login: the 我的 page, made inside the pager's transaction, asks for the camera
    // and storage.
    @Test
    public void meTabAsksForItsPermissionsAtStart() throws Exception {
        UserInfoHelper.saveUserInfo(Constants.LOGININFO, server.state().publicUser(server.state().user("1")).toString());
        HomeActivity home = open(new Intent());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    // A tapped chat push opens Home on 消息, any other push type on 工作台.
    @Test
    public void tappedPushChoosesTheTab() throws Exception {
        HomeActivity chat = open(new Intent().putExtra("frompush", "0").putExtra("pushtype", "10"));
        assertEquals(0, ((ViewPager) chat.findViewById(R.id.vp_homeact_parent)).getCurrentItem());
        HomeActivity notice = open(new Intent().putExtra("frompush", "0").putExtra("pushtype", "1"));
        assertEquals(2, ((ViewPager) notice.findViewById(R.id.vp_homeact_parent)).getCurrentItem());
    }

    /** A transparent message while the app runs brings Home forward; what Home opens for it. */
    private static Intent pushWhileRunning(String payload) throws Exception {
        ActivityController<HomeActivity> running = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        settle();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(running.get(), HomeActivity.class);
        shadowOf((ActivityManager) running.get().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        new DemoIntentService().onReceiveMessageData(RuntimeEnvironment.getApplication(), msg);
        running.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settle();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(detail);
        return detail;
    }

    // A transparent message while the app runs brings Home forward, which opens its detail.
    @Test
    public void onlinePushOpensTheDetail() throws Exception {
        Intent detail = pushWhileRunning("{\"id\":\"1\",\"pushtype\":\"1\",\"is_details\":\"1\"}");
        assertEquals(AnnouncementDetailActiviy.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    // A 借调 push (type 5) opens the page it names, under its title.
    @Test
    public void onlineSecondmentPushOpensItsPage() throws Exception {
        String url = server.baseUrl() + "/third/secondment/301";
        Intent opened = pushWhileRunning("{\"id\":\"301\",\"pushtype\":\"5\",\"is_details\":\"1\",\"title\":\"借调通知：李四借调至信息部\",\"url\":\"" + url + "\"}");
        assertEquals(ThirdWebViewActivity.class.getName(), opened.getComponent().getClassName());
        ThirdWebViewActivity page = Robolectric.buildActivity(ThirdWebViewActivity.class, opened).setup().get();
        assertEquals("借调通知：李四借调至信息部", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(StubServerSession.page(url).contains("李四借调至信息部"));
    }

    // A 工单 push (type 6) opens the order its message names, looked up by the message id.
    @Test
    public void onlineWorkOrderPushOpensTheOrder() throws Exception {
        Intent opened = pushWhileRunning("{\"id\":\"302\",\"pushtype\":\"6\",\"is_details\":\"1\"}");
        assertEquals(WorkOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class, opened).setup().get();
        TextView number = detail.findViewById(R.id.tv_work_order_id);
        StubServerSession.waitFor(() -> "GD202612030003".equals(number.getText().toString()));
        assertEquals("开通财务系统查询权限", ((TextView) detail.findViewById(R.id.tv_problem)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_comment).getVisibility());
    }

    // A newer version on the server is offered on Home after a login; "later" puts it off.
    @Test
    public void newerVersionIsOffered() throws Exception {
        server.state().object("upgrade").addProperty("version", "99.0.0");
        SPUtils.getInstance().put("firststartapp_update", true);
        open(new Intent());
        long end = System.currentTimeMillis() + 10000;
        while (!(ShadowDialog.getLatestDialog() instanceof NewUpdateDialog)) {
            if (System.currentTimeMillis() > end) {
                fail("no update prompt");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        NewUpdateDialog dialog = (NewUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("99.0.0"));
        dialog.findViewById(R.id.tv_delay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtils.getInstance().getBoolean("firststartapp_update"));
    }

    // A version below the server's minimum is answered 1011 on the next request (the 工作台
    // tab's app list): the app says so, asks for the upgrade and offers it.
    @Test
    public void versionBelowTheMinimumIsToldToUpdate() throws Exception {
        SPUtils.getInstance().put("firststartapp_update", true);
        HomeActivity home = open(new Intent());
        server.state().object("upgrade").addProperty("min_version", "1.1.0");
        server.state().object("upgrade").addProperty("version", "1.1.0");
        home.findViewById(R.id.rb_workbench).performClick();
        awaitUpdatePrompt();
        assertEquals("当前版本过低，请升级至最新版本", ShadowToast.getTextOfLatestToast());
        // the reply's thread is not kept looping after the prompt
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            assertFalse(looper.getThread().getName(), looper.getThread().getName().startsWith("OkHttp"));
        }
    }

    // The prompt is offered again in the next screen after the first screen that offered it
    // was closed, and belongs to that next screen.
    @Test
    public void updatePromptAfterItsScreenClosedIsOfferedInTheNextScreen() throws Exception {
        SPUtils.getInstance().put("firststartapp_update", true);
        open(new Intent());
        server.state().object("upgrade").addProperty("min_version", "1.1.0");
        server.state().object("upgrade").addProperty("version", "1.1.0");
        ActivityController<MeetingroomListActivity> first = Robolectric.buildActivity(MeetingroomListActivity.class).setup();
        awaitUpdatePrompt().dismiss();
        first.pause().stop().destroy();
        MeetingroomListActivity next = Robolectric.buildActivity(MeetingroomListActivity.class).setup().get();
        Context owner = awaitUpdatePrompt().getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(next, owner);
    }

    /** Waits for the update prompt, which is shown, then filled in, 100 ms after the upgrade check's reply. */
    private static Dialog awaitUpdatePrompt() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!(ShadowDialog.getLatestDialog() instanceof NewUpdateDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString().contains("1.1.0"))) {
            if (System.currentTimeMillis() > end) {
                fail("no update prompt");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return ShadowDialog.getLatestDialog();
    }

    // A session ended on the server (a second login of the same user) sends the app back to
    // the login screen on the first reply that says so (code 1006).
    @Test
    public void endedSessionReturnsToLogin() throws Exception {
        server.state().login(server.state().user("1"));
        open(new Intent());
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().endsWith(".LoginActivity")) {
                break;
            }
            if (System.currentTimeMillis() > end) {
                fail("no login screen");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(SPUtils.getInstance().getBoolean("loginsucucess"));
    }
}
