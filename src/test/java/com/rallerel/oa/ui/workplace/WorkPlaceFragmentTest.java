/*
 * Drives WorkPlaceFragment inside a Robolectric FragmentActivity against a fresh StubServerSession
 * per test, which setUp starts before the fragment is added and tearDown stops afterwards. setUp
 * waits until the two grids hold 3 common and 11 more apps, and the later counts (4 and 10) start
 * from those numbers. The tests find cells by their label through cell(), read badges, tap cells
 * and check the activity started or the toast shown. They also check the layout saved on the stub
 * and the uni-app package flow through the splash, CrmSyncService and CrmManager.
 */
package com.rallerel.oa.ui.workplace;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.SplashActivity;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.module.agreement.AgreementActivity;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.ui.module.copyright.CopyRightActivity;
import com.rallerel.oa.ui.module.crm.bean.CrmBean;
import com.rallerel.oa.ui.module.crm.manager.CrmManager;
import com.rallerel.oa.ui.module.crm.service.CrmSyncService;
import com.rallerel.oa.ui.module.film.FilmEvaluationActivity;
import com.rallerel.oa.ui.module.salary.SalaryListActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.qr.ActionResultListener;
import com.rallerel.oa.ui.workbench.WorkbenchAnnouncementListActivity;
import com.rallerel.oa.ui.workbench.artisttrip.ArtistTripActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.feature.sdk.UniMPActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grid (with each app's waiting count, rearranging), third-party and web apps, and uni-apps from the
 * workbench tab, and the cells that start the other modules.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkPlaceFragmentTest {

    /**
     * One fake server per test; the tests read its saved state and its base URL.
     */
    private StubServerSession stub;
    private WorkPlaceFragment fragment;
    private FragmentActivity activity;
    private RecyclerView common;
    private RecyclerView more;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new WorkPlaceFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // calls below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        common = activity.findViewById(R.id.rv_common);
        more = activity.findViewById(R.id.rv_more);
        // The grids fill asynchronously from the stub's reply, so the test polls instead of
        // asserting at once.
        waitFor(() -> common.getChildCount() == 3 && more.getChildCount() == 11);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Only attached child views are scanned, so an app scrolled out of view would not be found. A
     * missing label fails with an AssertionError that names the app.
     */
    private static View cell(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            if (name.equals(((TextView) c.findViewById(R.id.tv_name)).getText().toString())) return c;
        }
        throw new AssertionError("no app " + name);
    }

    @Test
    public void movesAnAppToTheCommonGroupAndTheServerKeepsIt() throws Exception {
        assertEquals("常用应用", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
        // The wait is needed because the icon loads from the app's icon_url asynchronously, after
        // the cell itself is shown.
        waitFor(() -> ((ImageView) cell(more, "资产盘点").findViewById(R.id.icon)).getDrawable() != null); // its icon_url
        assertEquals("2", ((TextView) cell(common, "公告").findViewById(R.id.tv_num)).getText().toString());
        TextView edit = activity.findViewById(R.id.tv_common_edit);
        // Tapping edit switches the label to "完成" and puts the grids in edit mode, where a tap on
        // a cell in the more grid moves it instead of opening it.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());

        cell(more, "资产盘点").performClick();
        // The move is checked by counts: the common grid grows from 3 to 4 and the more grid
        // shrinks from 11 to 10.
        waitFor(() -> common.getChildCount() == 4 && more.getChildCount() == 10);
        // A second tap leaves edit mode. The saved layout is read only after this and is awaited,
        // because it reaches the stub asynchronously.
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());

        JsonObject workbench = stub.server.state().object("workbench");
        waitFor(() -> workbench.has("layouts"));
        // Saved layouts are keyed by category id. In group "1" the moved app sits at index 3,
        // after the three common apps, with workbench_app_id 7.
        JsonArray saved = workbench.getAsJsonObject("layouts").getAsJsonArray("1");
        assertEquals("7", saved.get(3).getAsJsonObject().get("workbench_app_id").getAsString());
        assertEquals("1", saved.get(3).getAsJsonObject().get("app_cate_id").getAsString());
    }

    /** The app's count of waiting items, or "" when it shows none. */
    private static String badge(RecyclerView rv, String name) {
        TextView num = cell(rv, name).findViewById(R.id.tv_num);
        // A hidden badge reads as "", so a missing count and an empty text look the same to the
        // assertions.
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    @Test
    public void eachAppCountsWhatWaitsForTheUser() throws Exception {
        assertEquals("1", badge(more, "IT工单")); // the order 张三 is to rate
        assertEquals("2", badge(common, "公告"));
        // 张三 reads one announcement; back on the workbench, one is left unread
        Intent read = new Intent(activity, AnnouncementDetailActiviy.class).putExtra("id", "1");
        AnnouncementDetailActiviy detail = Robolectric.buildActivity(AnnouncementDetailActiviy.class, read).setup().get();
        waitFor(() -> "关于元旦放假的通知".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        // Toggling the visible hint imitates leaving the tab and coming back. The wait below then
        // expects the badge to drop from 2 to 1 after one announcement was opened.
        fragment.setUserVisibleHint(false); // another tab, then the workbench again
        fragment.setUserVisibleHint(true);
        waitFor(() -> "1".equals(badge(common, "公告")));
    }

    @Test
    public void opensNativeThirdPartyAndUnknownApps() throws Exception {
        cell(common, "公告").performClick();
        // getNextStartedActivity removes the intent from the queue, so each later check sees only
        // the next start.
        assertEquals(WorkbenchAnnouncementListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        cell(more, "报销系统").performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Third-party apps pass an absolute URL built on the stub's base URL in the "url" extra.
        // page() fetches it to prove the stub serves that app's own page.
        assertEquals(stub.server.baseUrl() + "/third/expense", web.getStringExtra("url"));
        assertTrue(StubServerSession.page(web.getStringExtra("url")).contains("<h3>报销系统</h3>"));
        for (String name : new String[]{"视频中心", "金蝶财务"}) { // web apps, types 4 and 5
            cell(more, name).performClick();
            web = shadowOf(activity).getNextStartedActivity();
            assertEquals(ThirdWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(StubServerSession.page(web.getStringExtra("url")).contains("<h3>" + name + "</h3>"));
        }
        Object[][] modules = {{"艺人差旅", ArtistTripActivity.class}, {"版权信息", CopyRightActivity.class},
                {"工资条", SalaryListActivity.class}, {"合同", AgreementActivity.class}, {"影片评审", FilmEvaluationActivity.class}};
        for (Object[] app : modules) {
            cell(more, (String) app[0]).performClick();
            assertEquals(((Class<?>) app[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        cell(more, "资产盘点").performClick();
        // For this app the client shows the upgrade toast and starts nothing; assertNull confirms
        // that no intent was queued.
        assertEquals("请升级至最新客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // The splash fetches the package ahead (the boot reply names it), a tap releases it, the
    // mini program opens at its start page, and its request to open an approval comes back to the app.
    @Test
    public void aUniAppOpensAndItsEventOpensAnApproval() throws Exception {
        // The package is deleted first, so the length check later proves it was downloaded in this
        // run.
        File wgt = new File(Constants.CRMPATH, "__UNI__CRM0001.wgt");
        wgt.delete();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent[] sync = new Intent[1];
        waitFor(() -> {
            // Drains every started service and keeps the last CrmSyncService intent, skipping any
            // other services the splash starts.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                sync[0] = CrmSyncService.class.getName().equals(i.getComponent().getClassName()) ? i : sync[0];
            }
            return sync[0] != null;
        });
        // Robolectric does not run started services by itself, so the captured intent is handled
        // here on the test thread.
        Robolectric.buildIntentService(CrmSyncService.class, sync[0]).handleIntent();
        // The CrmBean row marks the package as recorded; the file length check after it confirms
        // the bytes were written.
        waitFor(() -> LitePal.where("uniapp_id = ?", "__UNI__CRM0001").findFirst(CrmBean.class) != null);
        assertTrue(wgt.length() > 0);
        waitFor(() -> { // the splash goes on to Home
            // Robolectric queues started activities app-wide, so the splash's start of Home is
            // read through this activity's shadow. Draining the queue here also clears it for the
            // tap below.
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });

        cell(more, "客户管理").performClick();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        UniMPActivity uniapp = Robolectric.buildActivity(UniMPActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View screen = uniapp.getWindow().getDecorView();
        // The mini-program screen exposes its views by tag; "name" and "path" show which app
        // opened and at which page.
        assertEquals("客户管理", ((TextView) screen.findViewWithTag("name")).getText().toString());
        assertEquals("页面：首页", ((TextView) screen.findViewWithTag("path")).getText().toString());

        ((TextView) screen.findViewWithTag("event")).setText("OpenNative");
        JSONObject approval = new JSONObject().put("id", "101").put("a_type", "0");
        ((TextView) screen.findViewWithTag("data")).setText(new JSONObject().put("type", 1).put("pamaras", approval.toString()).toString());
        screen.findViewWithTag("send").performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SynergDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
    }

    // A package the server no longer has (404) fails to open and is not recorded as downloaded.
    @Test
    public void aUniAppWhosePackageIsGoneFailsAndIsNotRecorded() throws Exception {
        boolean[] failed = new boolean[1];
        // Calls the manager directly with a URL the stub cannot serve; the listener records only
        // openFailed.
        CrmManager.getInstance().openOrDownLoad("__UNI__GONE", stub.server.baseUrl() + "/uniapp/__UNI__GONE.wgt", "1", "1.0.0", "",
                new WeakReference<>(activity), new ActionResultListener() {
                    @Override public void startOpen() { }
                    @Override public void openSuccess() { }
                    @Override public void openFailed() { failed[0] = true; }
                });
        waitFor(() -> failed[0]);
        assertNull(LitePal.where("uniapp_id = ?", "__UNI__GONE").findFirst(CrmBean.class));
    }
}
