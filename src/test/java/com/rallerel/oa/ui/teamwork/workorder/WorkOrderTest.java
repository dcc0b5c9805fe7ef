/*
 * Drives the IT work-order screens end to end under Robolectric against an OaStubServer, then
 * checks both what the screens show and the records the server holds. Each test logs in as a
 * seeded user and builds an activity, either by hand from an Intent or from the Intent an earlier
 * screen started. It then uses waitFor to block until an asynchronous request has landed, clicks
 * through rows and dialogs, and reads the changed work_orders record back with order. The status
 * strings checked across tests are 0 for a newly raised order, 1 once it is taken or assigned, 4
 * once it is handled and 2 once it has been rated.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.mine.MeTestHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.OaStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static com.rallerel.oa.ui.mine.MeTestHelp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * IT work orders against the stand-in server: users 3 王五 (信息部 manager), 2 李四
 * (信息部 staff) and 1 张三 (raiser of the seeded orders 1-3).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {

    /**
     * The assertions read this server's state directly, so each test checks the stored record as
     * well as the screen.
     */
    private OaStubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test, and the counts asserted below are those of the state it
        // starts with, for instance four work_orders before any order is raised.
        server = StubServerSession.serve();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so no server is left running into the next test.
        server.stop();
    }

    private void login(String userId) {
        // Called before each activity is built, so that the requests that activity makes go out as
        // this user.
        StubServerSession.login(server, userId);
    }

    private JsonObject order(String id) {
        // Calls find again on every call instead of keeping a result, so a field read after a
        // waitFor reflects the change the screen's request made.
        return server.state().find("work_orders", "work_order_id", id);
    }

    /** The row view of a list position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // Lays the list out at a fixed 1080 by 4000 pixels first, because
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, and
        // .itemView would then throw; 4000 is tall enough for the positions used here, up to index
        // 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the open WorkOrderDealDialog and confirms. */
    private static void confirmDealDialog(String text) {
        // Takes the most recently shown dialog, so this must be called straight after the click
        // that opens the deal dialog and before any other dialog appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WorkOrderDealDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        // The reply arrives asynchronously, so every caller follows this with a waitFor on the
        // effect it expects.
        click(dialog.findViewById(R.id.tv_sure));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Server tabs, accept a waiting order from its row, then finish it from the "处理中" tab.
    @Test
    public void listAcceptsThenFinishesAnOrder() throws Exception {
        // User 3 sees the waiting order 1 under the first tab and is allowed to take it.
        login("3");
        WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        RecyclerView list = activity.findViewById(R.id.rv_synergy);
        // Both the five tabs and the single waiting order come from server requests, so the test
        // waits for both before touching the list.
        waitFor(() -> tabs.getTabCount() == 5 && list.getAdapter().getItemCount() == 1);
        assertEquals("待接单", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        View row = row(list, 0);
        assertEquals("GD202612010001", ((TextView) row.findViewById(R.id.tv_work_num)).getText().toString());

        // tv_get on the row opens the deal dialog, and the text confirmed there is stored as
        // receipt_content.
        click(row.findViewById(R.id.tv_get));
        confirmDealDialog("马上处理");
        // Once the only waiting order has been taken, the first tab is empty and shows its no-data
        // view.
        waitFor(() -> activity.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        assertEquals("1", order("1").get("work_order_status").getAsString());
        assertEquals("3", order("1").get("receipt_user_id").getAsString());
        assertEquals("马上处理", order("1").get("receipt_content").getAsString());

        // The second tab now holds two orders, and the one just taken is at position 1.
        tabs.getTabAt(1).select();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row = row(list, 1);
        assertEquals("GD202612010001", ((TextView) row.findViewById(R.id.tv_work_num)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.deal).getVisibility());
        // deal on that row opens the same dialog; confirming it stores reply_content and sets
        // status 4, which moves the order out of this tab and leaves one row.
        click(row.findViewById(R.id.deal));
        confirmDealDialog("已重启路由器");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("4", order("1").get("work_order_status").getAsString());
        assertEquals("已重启路由器", order("1").get("reply_content").getAsString());
    }

    // Work orders against an address that is not the OA server (an error page for every path): the list
    // says 请求失败 and stops loading; nothing is left for the app's uncaught-error handler.
    @Test
    public void listFromAnAddressThatAnswersErrorPagesFailsQuietly() throws Exception {
        login("3");
        // Overrides the stored hosturl for this test only, so every request from here on goes to a
        // path that answers with error pages instead of the JSON the screens parse.
        SPUtils.getInstance().put("hosturl", server.baseUrl() + "/oa");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects any exception that reaches the default handler instead of letting it end the
        // run, so the test can assert that none arrived.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(WorkOrderActivity.class).setup();
            waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
            // Gives late callbacks half a second to throw after the toast has shown, before the
            // crash list is checked.
            Thread.sleep(500);
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Restored in finally, so later tests get the normal handler back even when an
            // assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private CreateWorkOrderActivity openCreateAndPickType() throws Exception {
        // Logs in as user 1, reaches the create screen the way a user would, and leaves 信息部 and
        // its second work type picked; the raise test shows that type is stored as work_type_id 2.
        login("1");
        // from the list, by the round button's 新建 (the title bar's 新建 is the first of the two)
        WorkOrderActivity list = Robolectric.buildActivity(WorkOrderActivity.class).setup().get();
        View screen = list.findViewById(android.R.id.content);
        ArrayList<View> words = new ArrayList<>();
        screen.findViewsWithText(words, "新建", View.FIND_VIEWS_WITH_TEXT);
        View word = words.get(words.size() - 1);
        Rect button = new Rect();
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false for a view that is not on screen, and the containment
        // check below confirms that the label lies inside iv_create, so tapping the label lands on
        // the button.
        assertTrue(list.findViewById(R.id.iv_create).getGlobalVisibleRect(button) && word.getGlobalVisibleRect(shown));
        assertTrue(button.contains(shown));
        MeTestHelp.tap(screen, word);
        // Under Robolectric the tap only records the started Intent, so the create screen is built
        // from that Intent by hand.
        Intent create = shadowOf(list).getNextStartedActivity();
        CreateWorkOrderActivity activity = Robolectric.buildActivity(CreateWorkOrderActivity.class, create).setup().get();
        RecyclerView departments = activity.findViewById(R.id.recyclerView);
        RecyclerView types = activity.findViewById(R.id.recyclerView1);
        // The two departments and the tip view both depend on asynchronous loads.
        waitFor(() -> departments.getAdapter().getItemCount() == 2
                && activity.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE);
        // tv_select opens the department list, and tapping row 0 writes 信息部 back into tv_select.
        click(activity.findViewById(R.id.tv_select));
        assertEquals(View.VISIBLE, departments.getVisibility());
        click(row(departments, 0));
        assertEquals("信息部", text(activity, R.id.tv_select));
        click(activity.findViewById(R.id.tv_select1));
        // Work types load for the chosen department, so that list becomes visible only after a
        // request; row 1 of it is 电脑维修.
        waitFor(() -> types.getVisibility() == View.VISIBLE);
        click(row(types, 1));
        assertEquals("电脑维修", text(activity, R.id.tv_select1));
        return activity;
    }

    // Department, work type, problem and a photo (handed in as the album's result).
    @Test
    public void raisesAnOrderWithAPhoto() throws Exception {
        CreateWorkOrderActivity activity = openCreateAndPickType();
        ((EditText) activity.findViewById(R.id.et_content)).setText("显示器不亮");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        // Copies a real image into the app cache so that the upload has a readable file.
        Files.copy(new File("stubs/server/files/boot.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Passes the album's result straight into the screen, using request code 4 and a
        // SELECTED_PHOTOS list holding one path.
        activity.onActivityResult(4, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        RecyclerView photos = activity.findViewById(R.id.rv_photos);
        // One picked photo gives two items, so reaching this count confirms that the result was
        // taken in.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        click(activity.findViewById(R.id.tv_sure));
        waitFor(activity::isFinishing);
        JsonArray orders = server.state().list("work_orders");
        // The newly raised order is taken to be the last row of work_orders.
        JsonObject created = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("显示器不亮", created.get("problem").getAsString());
        assertEquals("2", created.get("work_type_id").getAsString());
        assertEquals("0", created.get("work_order_status").getAsString());
        // oss_ids has to name a file the server actually received, which shows the photo was
        // uploaded along with the order.
        assertTrue(server.state().file(created.get("oss_ids").getAsString()) != null);
        assertEquals("工单已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void raisingWithoutProblemTextIsRefusedOnScreen() throws Exception {
        CreateWorkOrderActivity activity = openCreateAndPickType();
        click(activity.findViewById(R.id.tv_sure));
        assertEquals("请填写问题内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Still only the four seeded orders, so no request was sent.
        assertEquals(4, server.state().list("work_orders").size());
    }

    // The handler's detail shows steps and files; a follow-up comment is stored.
    @Test
    public void detailShowsStepsAndAddsAComment() throws Exception {
        login("3");
        // Opened directly with only the work_order_id extra, as user 3, who is handling order 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailActivity.class)
                .putExtra("work_order_id", "2");
        WorkOrderDetailActivity activity = Robolectric.buildActivity(WorkOrderDetailActivity.class, intent).setup().get();
        waitFor(() -> "GD202612020002".equals(text(activity, R.id.tv_work_order_id)));
        assertEquals("笔记本开机蓝屏", text(activity, R.id.tv_problem));
        assertEquals("王五", text(activity, R.id.tv_name));
        assertEquals("点击查看", text(activity, R.id.tv_file_list));
        RecyclerView process = activity.findViewById(R.id.recyclerView);
        // The order has three process steps, and the last of them reads 处理中.
        assertEquals(3, process.getAdapter().getItemCount());
        assertEquals("处理中", ((TextView) row(process, 2).findViewById(R.id.tv_do)).getText().toString());
        // For the handler of an order already in progress, tv_has_deal is shown and tv_deal is
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_has_deal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_deal).getVisibility());

        // tv_fuyan opens the same deal dialog, and the confirmed text becomes the only entry in
        // order 2's comments.
        click(activity.findViewById(R.id.tv_fuyan));
        confirmDealDialog("需要更换硬盘");
        waitFor(activity::isFinishing);
        JsonArray comments = order("2").getAsJsonArray("comments");
        assertEquals(1, comments.size());
        assertEquals("需要更换硬盘", comments.get(0).getAsJsonObject().get("content").getAsString());
        // The detail finishes with RESULT_OK only after the comment has been stored.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    // The manager assigns a waiting order to a colleague.
    @Test
    public void assignsAWaitingOrder() throws Exception {
        login("3");
        // The type extra set to 1 puts the screen in assignment mode, whose button reads 分配; the
        // hand-on test below gets 移交 from the Intent the detail screen builds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderForwordActivity.class)
                .putExtra("work_order_id", "1").putExtra("title", "信息部-网络故障")
                .putExtra("problem", "三楼会议室无线网络连不上").putExtra("type", 1);
        WorkOrderForwordActivity activity = Robolectric.buildActivity(WorkOrderForwordActivity.class, intent).setup().get();
        assertEquals("分配", text(activity, R.id.tv_sure));
        RecyclerView people = activity.findViewById(R.id.recyclerView);
        // One colleague is listed, and picking that row fills tv_select with that colleague's
        // name.
        waitFor(() -> people.getAdapter().getItemCount() == 1);
        click(activity.findViewById(R.id.tv_select));
        click(row(people, 0));
        assertEquals("李四", text(activity, R.id.tv_select));
        ((EditText) activity.findViewById(R.id.et_content)).setText("请李四处理");

        click(activity.findViewById(R.id.tv_sure));
        waitFor(activity::isFinishing);
        // Assigning keeps status 1 and sets receipt_user_id to user 2, and the last process entry
        // records both the assignee and the note.
        assertEquals("1", order("1").get("work_order_status").getAsString());
        assertEquals("2", order("1").get("receipt_user_id").getAsString());
        JsonArray process = order("1").getAsJsonArray("process");
        assertTrue(process.get(process.size() - 1).getAsJsonObject().get("process_info").getAsString().contains("分配给 李四：请李四处理"));
    }

    // The handler passes an order on with 移交 on its detail.
    @Test
    public void handsOnAnOrderFromItsDetail() throws Exception {
        login("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailActivity.class)
                .putExtra("work_order_id", "2");
        WorkOrderDetailActivity detail = Robolectric.buildActivity(WorkOrderDetailActivity.class, intent).setup().get();
        // tv_forword becomes visible only after the detail has loaded for this handler.
        waitFor(() -> detail.findViewById(R.id.tv_forword).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tv_forword));
        // The 移交 screen is built from the Intent the detail started, so the extras the detail
        // passes decide its mode.
        Intent opened = shadowOf(detail).getNextStartedActivity();
        WorkOrderForwordActivity activity = Robolectric.buildActivity(WorkOrderForwordActivity.class, opened).setup().get();
        assertEquals("移交", text(activity, R.id.tv_sure));
        RecyclerView people = activity.findViewById(R.id.recyclerView);
        waitFor(() -> people.getAdapter().getItemCount() == 1);
        click(activity.findViewById(R.id.tv_select));
        click(row(people, 0));
        click(activity.findViewById(R.id.tv_sure));
        waitFor(activity::isFinishing);
        // No note is typed here, and receipt_user_id still moves to user 2.
        assertEquals("2", order("2").get("receipt_user_id").getAsString());
        JsonArray process = order("2").getAsJsonArray("process");
        assertTrue(process.get(process.size() - 1).getAsJsonObject().get("process_info").getAsString().contains("移交给 李四"));
    }

    private WorkorderCommentActivity openRating() {
        // User 1 raised order 3, which is already finished with status 4, so it can be rated.
        login("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkorderCommentActivity.class)
                .putExtra("work_order_id", "3");
        return Robolectric.buildActivity(WorkorderCommentActivity.class, intent).setup().get();
    }

    // The raiser rates a finished order, which closes it.
    @Test
    public void ratesAFinishedOrder() throws Exception {
        WorkorderCommentActivity activity = openRating();
        // Choosing rb_1 is stored as score_type 1.
        click(activity.findViewById(R.id.rb_1));
        ((EditText) activity.findViewById(R.id.et_content)).setText("很及时");
        click(activity.findViewById(R.id.tv_submit));
        waitFor(activity::isFinishing);
        // Submitting a rating closes the order, which sets its status to 2.
        assertEquals("2", order("3").get("work_order_status").getAsString());
        assertEquals("1", order("3").get("score_type").getAsString());
        assertEquals("很及时", order("3").get("comment_content").getAsString());
    }

    @Test
    public void ratingWithoutAScoreIsRefusedOnScreen() throws Exception {
        WorkorderCommentActivity activity = openRating();
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("您还未选择满意度", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The status stays at 4 because the missing score is caught on screen before any request
        // goes out.
        assertEquals("4", order("3").get("work_order_status").getAsString());
    }
}
