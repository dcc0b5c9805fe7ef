package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.WebViewActivity;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.mine.MeTestHelp;
import com.rallerel.oa.entity.SynergPermissionBean;
import com.rallerel.oa.ui.module.synergy.ItemLinearLayout;
import com.rallerel.oa.ui.module.synergy.PeopleChooseDialog;
import com.rallerel.oa.ui.module.synergy.SynergPermissionPopWindow;
import com.rallerel.oa.ui.module.synergy.SynergPostScriptDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.OaStubServer;
import stubserver.StubState;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static com.rallerel.oa.ui.mine.MeTestHelp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Approval detail and what can be done on it against the stand-in server. Seeded
 * approvals (seed-approval.json): 101 张三's leave, pending at 李四; 104 李四's seal request and
 * 106 李四's leave, pending at 张三; 105 王五's expense claim, pending at 张三, with the manual next
 * steps of seed-detail.json; 107 张三's finished leave; 108 张三's draft expense claim.
 */
@RunWith(RobolectricTestRunner.class)
public class SynergDetailTest {

    private OaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServerSession.serve();
        login("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private StubState.Session login(String userId) {
        StubState.Session s = StubServerSession.login(server, userId);
        // what the login screen keeps of the user (departments for a resend)
        SPUtils.getInstance().put(Constants.LOGININFO, server.state().publicUser(server.state().user(userId)).toString());
        return s;
    }

    private JsonObject approval(String id) {
        return server.state().find("approvals", "id", id);
    }

    private boolean inBox(String id, String userId, String box) {
        JsonObject boxes = approval(id).getAsJsonObject("boxes");
        return boxes.has(userId) && boxes.getAsJsonArray(userId).contains(new JsonPrimitive(box));
    }

    private JsonObject lastLog(String id) {
        JsonArray logs = approval(id).getAsJsonArray("logs");
        return logs.get(logs.size() - 1).getAsJsonObject();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The detail as a list opens it (id, a_type, nid), once its reply is shown. */
    private SynergDetailActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SynergDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("a_type", "0");
        intent.putExtra("nid", "");
        SynergDetailActivity detail = Robolectric.buildActivity(SynergDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_id).equals("审批id：" + id));
        return detail;
    }

    /** The screen a tap on the detail started, built from the intent it was sent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The decision screen for one of the detail's actions, after its common phrases arrived. */
    private ProcessSynergActivity process(SynergDetailActivity detail, int button) {
        click(detail.findViewById(button));
        return next(detail, ProcessSynergActivity.class);
    }

    /**
     * Picks a person in the open people picker as a user does: 总部 › the department › the
     * person, who then shows in the chosen strip, and 确定.
     */
    private static void pickPerson(String department, String name) throws Exception {
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) { // the picker shows its own loading dialog over it
            if (d instanceof PeopleChooseDialog && d.isShowing()) {
                dialog = d;
            }
        }
        assertTrue(dialog != null);
        RecyclerView departments = dialog.findViewById(R.id.rv_depart);
        waitFor(() -> departments.getAdapter().getItemCount() == 1);
        tapRow(departments, "总部");
        tapRow(departments, department);
        tapRow(dialog.findViewById(R.id.rv_people), name);
        RecyclerView chosen = dialog.findViewById(R.id.rv_choose);
        assertEquals(View.VISIBLE, chosen.getVisibility());
        layout(chosen);
        assertEquals(name, ((TextView) chosen.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.bt_ensure));
    }

    /** Lays the list's screen out again at its window's size, so the list holds rows for what it was handed. */
    private static void layout(View list) {
        View screen = list.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
    }

    /** A finger on the name of the list's row that shows it. */
    private static void tapRow(RecyclerView list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView seen = list.getChildAt(i).findViewById(R.id.tv_title);
            if (seen.getText().toString().equals(title)) {
                MeTestHelp.tap(list, seen);
                return;
            }
        }
        fail("no row " + title);
    }

    /** What another user does meanwhile, from their own session. */
    private String postAs(StubState.Session s, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", s.token);
        c.setRequestProperty("oatoken", s.oatoken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(readAll(c), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(HttpURLConnection c) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try (java.io.InputStream in = c.getInputStream()) {
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    // A finished approval I sent: form, status, approvers, opinions by node, the log.
    @Test
    public void detailShowsFormOpinionsAndLog() throws Exception {
        SynergDetailActivity detail = open("107");
        assertEquals("张三的请假申请（已完成）", text(detail, R.id.tv_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_type).getVisibility());
        assertEquals("1", text(detail, R.id.tv_all_people));
        assertEquals("附件 (0)", text(detail, R.id.tv_anounce_num));
        assertTrue(detail.findViewById(R.id.ll_edit_create).getVisibility() == View.VISIBLE);
        assertTrue(((android.view.ViewGroup) detail.findViewById(R.id.ll_common_item_parent)).getChildCount() > 0);
        SuggestionListAdapter adapter = (SuggestionListAdapter) ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter();
        List<String> heads = new ArrayList<>();
        for (SynergDetailSection s : adapter.getData()) {
            heads.add(s.isHeader ? s.header : s.t.getName() + ":" + s.t.getAction_name() + ":" + s.t.getRemark());
        }
        assertEquals(java.util.Arrays.asList("操作日志   (共2条记录)", "第1步审批   (共1条记录)", "李四:同意:同意"), heads);
    }

    // The flow chart: the page it opens lists the template's steps.
    @Test
    public void flowChartListsTheSteps() throws Exception {
        SynergDetailActivity detail = open("101");
        click(detail.findViewById(R.id.tv_process));
        Intent chart = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chart.getComponent().getClassName());
        String page = StubServerSession.page(chart.getStringExtra("url"));
        assertTrue(page, page.contains("<p>2. 李四（财务经理）</p><p>3. 王五（总经理）</p>"));
    }

    // An approval that is gone: its detail stays empty, and the flow-chart link does nothing.
    @Test
    public void flowChartOfAnApprovalThatIsGone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SynergDetailActivity.class);
        intent.putExtra("id", "999");
        intent.putExtra("a_type", "0");
        intent.putExtra("nid", "");
        SynergDetailActivity detail = Robolectric.buildActivity(SynergDetailActivity.class, intent).setup().get();
        waitFor(() -> "审批不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(detail.findViewById(R.id.tv_process));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // The detail from a push: /api/message/info answers the approval a message names.
    @Test
    public void detailFromAMessage() throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("id", "9001");
        message.addProperty("to_uid", "1");
        message.addProperty("message_type", "2");
        message.addProperty("approval_id", "104");
        server.state().list("oa_messages").add(message);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SynergDetailActivity.class);
        intent.putExtra("id", "9001");
        intent.putExtra("a_type", "0");
        intent.putExtra("nid", "1");
        intent.putExtra("frompush", "0");
        SynergDetailActivity detail = Robolectric.buildActivity(SynergDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_id).equals("审批id：104"));
        assertEquals("李四的用印申请", text(detail, R.id.tv_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_deal).getVisibility());
    }

    // Agree with an opinion; it leaves my pending box and the flow ends.
    @Test
    public void agreeWithAnOpinion() throws Exception {
        ProcessSynergActivity p = process(open("104"), R.id.bt_deal);
        ((EditText) p.findViewById(R.id.et_process)).setText("同意盖章");
        click(p.findViewById(R.id.bt_submit));
        waitFor(p::isFinishing);
        assertFalse(inBox("104", "1", "need"));
        assertTrue(inBox("104", "1", "dealt"));
        assertEquals(1, approval("104").get("state").getAsInt());
        assertEquals("同意盖章", lastLog("104").get("note").getAsString());
    }

    // Manual branch: the chosen next step's approver has it pending next.
    @Test
    public void agreeChoosingTheNextStep() throws Exception {
        ProcessSynergActivity p = process(open("105"), R.id.bt_deal);
        click(p.findViewById(R.id.bt_submit));
        ChooseManualBranchPeopleActivity choose = next(p, ChooseManualBranchPeopleActivity.class);
        RecyclerView steps = choose.findViewById(R.id.recyclerview);
        layout(steps);
        MeTestHelp.tap(steps, steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title));
        click(choose.findViewById(R.id.bt_sure));
        shadowOf(p).receiveResult(new Intent(p, ChooseManualBranchPeopleActivity.class),
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        waitFor(p::isFinishing);
        assertTrue(inBox("105", "3", "need"));
        assertEquals(0, approval("105").get("state").getAsInt());
    }

    // An opinion over 2000 characters is cut at 2000; the counter shows none left.
    @Test
    public void opinionOverTheLengthLimit() throws Exception {
        ProcessSynergActivity p = process(open("104"), R.id.bt_deal);
        EditText opinion = p.findViewById(R.id.et_process);
        opinion.setText(String.join("", Collections.nCopies(2100, "意")));
        assertEquals(2000, opinion.getText().length());
        assertEquals("0", text(p, R.id.tv_num));
        click(p.findViewById(R.id.bt_submit));
        waitFor(p::isFinishing);
        assertEquals(2000, lastLog("104").get("note").getAsString().length());
    }

    // Transfer with nobody picked: refused, and it stays mine.
    @Test
    public void transferWithNobodyPicked() throws Exception {
        SynergDetailActivity detail = open("106");
        click(detail.findViewById(R.id.tv_func_more));
        SynergPermissionPopWindow menu = popup(detail);
        choose(menu, "移交");
        ProcessSynergActivity p = next(detail, ProcessSynergActivity.class);
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_parent_people).getVisibility());
        click(p.findViewById(R.id.bt_submit));
        waitFor(() -> "请选择移交人员".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
        assertTrue(inBox("106", "1", "need"));
    }

    // A decision on an approval its sender withdrew meanwhile is refused; the server keeps it withdrawn.
    @Test
    public void decisionOnAnApprovalAlreadyClosed() throws Exception {
        ProcessSynergActivity p = process(open("104"), R.id.bt_deal);
        StubState.Session lisi = server.state().login(server.state().user("2"));
        assertTrue(postAs(lisi, "/api/approval/deal", "id=104&type=close&a_type=0").contains("\"code\":0"));
        click(p.findViewById(R.id.bt_submit));
        waitFor(() -> "该审批已处理或不在您的待办中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-2, approval("104").get("state").getAsInt());
        assertFalse(inBox("104", "1", "dealt"));
    }

    // A refused decision keeps the opinion saved when the screen was left before, for the next try.
    @Test
    public void aRefusedDecisionKeepsTheSavedOpinion() throws Exception {
        SynergDetailActivity detail = open("104");
        ProcessSynergActivity p = process(detail, R.id.bt_deal);
        ((EditText) p.findViewById(R.id.et_process)).setText("同意盖章");
        p.onBackPressed();
        p = process(detail, R.id.bt_deal);
        assertEquals("同意盖章", text(p, R.id.et_process));
        StubState.Session lisi = server.state().login(server.state().user("2"));
        assertTrue(postAs(lisi, "/api/approval/deal", "id=104&type=close&a_type=0").contains("\"code\":0"));
        click(p.findViewById(R.id.bt_submit));
        waitFor(() -> "该审批已处理或不在您的待办中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("同意盖章", text(process(detail, R.id.bt_deal), R.id.et_process));
    }

    // Follow and mark urgent from the decision screen.
    @Test
    public void followAndMarkUrgent() throws Exception {
        ProcessSynergActivity p = process(open("104"), R.id.bt_deal);
        Switch follow = p.findViewById(R.id.sw_advice);
        Switch urgent = p.findViewById(R.id.sw_jiaji);
        click(follow);
        waitFor(() -> inBox("104", "1", "tack"));
        click(urgent);
        waitFor(() -> "1".equals(approval("104").get("is_urgent_state").getAsString()));
        waitFor(urgent::isChecked);
        assertTrue(follow.isChecked());
    }

    // Forward my approval; the chosen person has it pending to mark known.
    @Test
    public void forward() throws Exception {
        SynergDetailActivity detail = open("107");
        click(detail.findViewById(R.id.tv_create_foward));
        ForwardSynergActivity f = next(detail, ForwardSynergActivity.class);
        click(f.findViewById(R.id.iv_add_people));
        pickPerson("信息部", "王五");
        ((EditText) f.findViewById(R.id.et_ad)).setText("请知悉");
        click(f.findViewById(R.id.bt_send));
        waitFor(f::isFinishing);
        assertTrue(inBox("107", "3", "need"));
        assertEquals("请知悉", lastLog("107").get("note").getAsString());
    }

    // Urge the approver of a flow I sent.
    @Test
    public void urge() throws Exception {
        SynergDetailActivity detail = open("101");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_create_press).getVisibility());
        click(detail.findViewById(R.id.tv_create_press));
        waitFor(() -> "press".equals(lastLog("101").get("action").getAsString()));
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // An added approver has it pending before me.
    @Test
    public void addApprovers() throws Exception {
        SynergDetailActivity detail = open("104");
        click(detail.findViewById(R.id.iv_plus));
        pickPerson("信息部", "王五");
        assertEquals("王五", text(detail, R.id.tv_sign_name));
        waitFor(() -> inBox("104", "3", "need"));
        assertFalse(inBox("104", "1", "need"));
        assertEquals("3", approval("104").getAsJsonArray("flow").get(0).getAsString());
    }

    // Favourite, then unfavourite, from the more menu.
    @Test
    public void favouriteAndUnfavourite() throws Exception {
        SynergDetailActivity detail = open("101");
        click(detail.findViewById(R.id.tv_create_more));
        choose(popup(detail), "收藏");
        // The menu's label flips when the reply reaches the screen, which closes its progress dialog.
        waitFor(() -> inBox("101", "1", "collect") && !ShadowDialog.getLatestDialog().isShowing());
        click(detail.findViewById(R.id.tv_create_more));
        choose(popup(detail), "取消收藏");
        waitFor(() -> !inBox("101", "1", "collect"));
    }

    // Write a postscript; the detail shows it after reloading.
    @Test
    public void addPostscript() throws Exception {
        SynergDetailActivity detail = open("101");
        click(detail.findViewById(R.id.ll_postscript));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SynergPostScriptDialog);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("请尽快审批");
        click(dialog.findViewById(R.id.tv_sure));
        waitFor(() -> approval("101").has("new_note") && "请尽快审批".equals(approval("101").get("new_note").getAsString()));
        // the form's rows have views of the same id; the postscript is the one in its own block
        View block = detail.findViewById(R.id.ll_addPostScript);
        waitFor(() -> "请尽快审批".equals(((TextView) block.findViewById(R.id.expand_text_view)).getText().toString()));
        assertEquals(View.VISIBLE, block.getVisibility());
    }

    private String value(String id, String field) {
        for (JsonElement e : approval(id).getAsJsonArray("items")) {
            if (field.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    // Fill in a draft's fields (the server keeps each, also those the draft had no value of); its total
    // follows; send it: it keeps its id and reaches its first approver.
    @Test
    public void resendADraft() throws Exception {
        SynergDetailActivity detail = open("108");
        // each field reports its first text after a 500 ms pause and drops that report
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup form = detail.findViewById(R.id.ll_common_item_parent);
        String[][] typed = {{"subject", "差旅"}, {"qty", "3"}, {"price", "300"}};
        for (int i = 0; i < typed.length; i++) {
            ((EditText) form.getChildAt(i).findViewById(R.id.edittext)).setText(typed[i][1]);
            String[] v = typed[i];
            waitFor(() -> v[1].equals(value("108", v[0])));
        }
        ItemLinearLayout total = (ItemLinearLayout) form.getChildAt(3);
        waitFor(() -> "900".equals(((EditText) total.findViewById(R.id.edittext)).getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_edit_outbox).getVisibility());
        click(detail.findViewById(R.id.ll_edit_outbox));
        waitFor(detail::isFinishing);
        for (JsonElement e : approval("108").getAsJsonArray("items")) {
            if ("total".equals(e.getAsJsonObject().get("name").getAsString())) {
                assertEquals("900", e.getAsJsonObject().get("value").getAsString());
            }
        }
        assertEquals(0, approval("108").get("state").getAsInt());
        assertTrue(inBox("108", "2", "need"));
        assertFalse(inBox("108", "1", "ready_commit"));
    }

    private static SynergPermissionPopWindow popup(SynergDetailActivity detail) throws Exception {
        Field f = SynergDetailActivity.class.getDeclaredField("synergPermissionPopWindow");
        f.setAccessible(true);
        SynergPermissionPopWindow menu = (SynergPermissionPopWindow) f.get(detail);
        assertTrue(menu.isShowing());
        return menu;
    }

    /** Taps the menu row with the given title. */
    private static void choose(SynergPermissionPopWindow menu, String title) {
        RecyclerView rows = menu.getContentView().findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (title.equals(((SynergPermissionBean) adapter.getData().get(i)).name)) {
                click(rows.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
        fail("no menu row " + title);
    }
}
