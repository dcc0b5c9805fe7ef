/*
 * Hosts the approvals tab fragment in a bare FragmentActivity as user 2 and checks its list,
 * category tabs, launcher badge, quick approve and toolbar menus against the stub server. setUp
 * registers a launcher that takes badge broadcasts, adds the fragment already visible, and waits
 * both for the three pending rows and for the second load the tabs trigger. tearDown dismisses any
 * popup still open before stopping the server. rows, tabs and title read the fragment's views, and
 * approval reads one approval back from server state.
 */
package com.rallerel.oa.ui.teamwork;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.mine.MeTestHelp;
import com.rallerel.oa.ui.module.synergy.FormTemplateActivity;
import com.rallerel.oa.ui.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.OaStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 协同 tab against the stand-in server, as 李四 (user 2): pending 101 and 102 (人事
 * and 财务, both quick) and 103 (人事).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamworkFragmentTest {

    private StubServerSession stub;
    private OaStubServer server;
    /**
     * A plain FragmentActivity, so the fragment added below is the only content under
     * android.R.id.content.
     */
    private FragmentActivity host;
    private TeamworkFragment fragment;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start("2");
        server = stub.server;

        // a launcher that shows counts on app icons
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher.stub";
        launcher.activityInfo.name = "launcher.stub.BadgeReceiver";
        launcher.resolvePackageName = "launcher.stub";
        // The package manager now resolves the badge action to this receiver, so the app has a
        // launcher to send its pending count to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);

        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new TeamworkFragment();
        // Set before the transaction so the fragment counts as visible from its first lifecycle
        // call.
        fragment.setUserVisibleHint(true);
        // commitNow adds the fragment synchronously, so its view exists for rows() straight after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> rows().getAdapter().getItemCount() == 3);
        // The tabs' arrival loads the list once more; let that reply land before a test acts.
        Thread.sleep(300);
        // Runs on the main looper the reply that arrived during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // A menu left open would be laid out again by a reply landing after the test, in the next one.
        PopupWindow open = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when the case showed no popup.
        if (open != null) {
            open.dismiss();
        }
        stub.stop();
    }

    private RecyclerView rows() {
        return fragment.getView().findViewById(R.id.rv_synergy);
    }

    private ViewGroup tabs() {
        // The tab strip is the first child of the scrolling navigation view; each of its children
        // is one tab.
        return (ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.horizontal_navigation)).getChildAt(0);
    }

    /**
     * Reads from the views currently attached, so the row must already be laid out.
     */
    private String title(int row) {
        return ((TextView) rows().getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    private JsonObject approval(String id) {
        return server.state().find("approvals", "id", id);
    }

    @Test
    public void pendingApprovalsShowUnderTheCategoryTabs() throws Exception {
        assertEquals(3, tabs().getChildCount());
        assertEquals("王五的请假申请", title(0));

        tabs().getChildAt(2).performClick(); // 财务
        // Only 102 falls under 财务, so one row is left.
        waitFor(() -> rows().getAdapter().getItemCount() == 1);
        // The filtered rows are rebound, so the list is laid out again before its first title is
        // read.
        rows().measure(0, 0);
        rows().layout(0, 0, 1000, 2000);
        assertEquals("张三的费用报销", title(0));
    }

    // The pending count goes on the launcher icon.
    @Test
    public void thePendingCountIsShownOnTheLauncherIcon() {
        Intent badge = null;
        // Keeps the last matching broadcast, since each load of the list may send a count; with
        // none, badge stays null and the next line throws.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                badge = sent;
            }
        }
        // The count goes to the launcher package registered in setUp, with 3 pending and the app's
        // splash activity as the badged class.
        assertEquals("launcher.stub", badge.getPackage());
        assertEquals(3, badge.getIntExtra("badge_count", 0));
        assertEquals("com.rallerel.oa.other.SplashActivity", badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void quickApproveTakesTheApprovalOffThePendingList() throws Exception {
        rows().measure(0, 0);
        rows().layout(0, 0, 1000, 2000);
        View quick = rows().getChildAt(1).findViewById(R.id.tv_quick_agree); // 102 张三的费用报销
        assertEquals(View.VISIBLE, quick.getVisibility());
        // Collects exceptions from every thread, so a crash off the main thread still fails the
        // test at the end.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // The spinner is gone when the reply comes (the user backs out of it while the server is
            // held; on a phone the dismiss that the reply posts often runs first): the reload that
            // shows it again must not do so from OkHttp's thread.
            synchronized (server.state()) {
                MeTestHelp.click(quick);
                View spinner = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                // A full down and up of BACK is what the dialog takes as being backed out of.
                spinner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                spinner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
            // The server first marks 102 dealt in user 2's boxes; only then does the list drop to
            // two rows.
            waitFor(() -> approval("102").getAsJsonObject("boxes").getAsJsonArray("2").toString().contains("dealt"));
            waitFor(() -> rows().getAdapter().getItemCount() == 2);
        } finally {
            // Restored in finally so a failed wait does not leave the collecting handler in place
            // for later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(1, approval("102").get("state").getAsInt());
        // An empty list means no thread threw, OkHttp's included.
        assertEquals("[]", uncaught.toString());
    }

    @Test
    public void quickApproveAfterLoadingMoreReloadsFromTheFirstPage() throws Exception {
        View refresh = fragment.getView().findViewById(R.id.refreshLayout);
        // Swipes until the list can scroll no further; the swipe after that asks for page 2.
        while (rows().canScrollVertically(1)) {
            MeTestHelp.swipeUp(refresh); // to the end of the list
        }
        MeTestHelp.swipeUp(refresh); // and on: page 2, nothing more
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 adds nothing, so the count stays at 3.
        assertEquals(3, rows().getAdapter().getItemCount());
        rows().measure(0, 0);
        rows().layout(0, 0, 1000, 2000);
        MeTestHelp.click(rows().getChildAt(1).findViewById(R.id.tv_quick_agree)); // 102 张三的费用报销
        waitFor(() -> approval("102").get("state").getAsInt() == 1);
        // Dropping to two rows shows the list was reloaded from page 1 rather than from the page
        // last asked for.
        waitFor(() -> rows().getAdapter().getItemCount() == 2);
    }

    @Test
    public void categoriesMovedInTheDialogAreSavedAsTabs() throws Exception {
        // Opens the category popup, which is then the latest popup window.
        fragment.getView().findViewById(R.id.horizontal_right_container).performClick();
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = dialog.getContentView();
        TextView edit = content.findViewById(R.id.tv_common_edit);
        // The edit toggle reads 完成 while editing; pressing it again below ends editing and saves.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());

        RecyclerView more = content.findViewById(R.id.rv_more);
        more.measure(0, 0);
        more.layout(0, 0, 1000, 1000);
        more.getChildAt(0).findViewById(R.id.item).performClick(); // 行政 moves up
        edit.performClick();

        // Four tabs after saving: the three shown before plus the moved category.
        waitFor(() -> tabs().getChildCount() == 4);
        // Saved per user under key "2": cate_ids holds the four categories in tab order, and
        // type_ids holds "1" for each.
        JsonObject saved = server.state().object("approval_cate_prefs").getAsJsonObject("2");
        assertEquals("[\"0\",\"1\",\"2\",\"3\"]", saved.get("cate_ids").toString());
        assertEquals("[\"1\",\"1\",\"1\",\"1\"]", saved.get("type_ids").toString());
    }

    @Test
    public void theOtherBoxesOpenTheSearchWithTheirType() throws Exception {
        fragment.getView().findViewById(R.id.toolbar_left).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView boxes = content.findViewById(R.id.rv_pop);
        boxes.measure(0, 0);
        boxes.layout(0, 0, 1000, 1000);
        boxes.getChildAt(0).findViewById(R.id.item).performClick(); // 已办

        // The box item starts the search screen and passes it the dealt type as its search type.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Constants.DEALT, started.getStringExtra(Constants.SEARCHTYPE));
    }

    @Test
    public void thePlusMenuStartsANewFlow() throws Exception {
        fragment.getView().findViewById(R.id.toolbar_right_title).performClick(); // "+"
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView menu = content.findViewById(R.id.rv_pop);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // The plus menu's first row is the new-flow entry; its content view is what takes the
        // click.
        assertEquals("发起流程", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        menu.getChildAt(0).findViewById(R.id.content).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FormTemplateActivity.class.getName(), started.getComponent().getClassName());
    }
}
