/*
 * Fills a new form built from template 2 against a fresh stub server, then checks what reaches the
 * server's approvals: the computed total, table rows, the refusal of a missing required field, and
 * the draft saved on back. setUp stores the logged-in user, opens the form, waits for its five
 * field rows and lets each field's first-text pause pass before any typing. Helpers reach fields
 * by index and look records up in the stub state. value reads one field of an approval, and
 * created finds a new approval by a box in user 1's boxes.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.other.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.OaStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new 费用报销 form by 张三 (user 1): 报销事由, 数量 and 单价 are required, 合计 is 数量*单价,
 * and 费用明细 is a table; 李四 (user 2) approves it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSynergyActivityTest {

    private StubServerSession stub;
    private OaStubServer server;
    /**
     * These hold the screen under test and its linearlayout container. The container's children
     * are the field rows in order: 0 subject, 1 quantity, 2 unit price, 3 total, and 4 the 费用明细
     * table.
     */
    private NewSynergyActivity activity;
    private LinearLayout form;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        server = stub.server;
        SPUtils.getInstance().put("username", "张三");
        // User 1's public record is saved as LOGININFO, so the form is filled in as 张三.
        SPUtils.getInstance().put(Constants.LOGININFO, server.state().publicUser(server.state().user("1")).toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSynergyActivity.class);
        // Template id 2 is the id the template picker sends for 费用报销.
        intent.putExtra("mTplid", "2");
        activity = Robolectric.buildActivity(NewSynergyActivity.class, intent).setup().get();
        form = activity.findViewById(R.id.linearlayout);
        waitFor(() -> form.getChildCount() == 5);
        // Each field reports its first text after a 500 ms pause and drops that report, so typing
        // starts once it has passed.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** The text box of the form's n-th field. */
    private EditText field(int n) {
        return form.getChildAt(n).findViewById(R.id.edittext);
    }

    /** Types into the n-th field and waits until the form has taken the value (after a 500 ms pause). */
    private void type(int n, String text) throws Exception {
        field(n).setText(text);
        // The wait is on the row's bean rather than the EditText, because the text box changes at
        // once while the bean only takes the value after the pause.
        waitFor(() -> text.equals(((ItemLinearLayout) form.getChildAt(n)).getSynergyItemBean().getValue()));
    }

    /**
     * Returns the value of the item named field in the stub's approval with the given id, or null
     * when no item has that name.
     */
    private String value(String approvalId, String field) {
        for (JsonElement e : server.state().find("approvals", "id", approvalId).getAsJsonArray("items")) {
            if (field.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    /**
     * Finds an approval whose box list for user 1 holds the exact quoted box name and whose id is
     * above 603, so lower-numbered records are passed over. It returns null until such an approval
     * exists.
     */
    private JsonObject created(String box) {
        for (JsonElement e : server.state().list("approvals")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject boxes = a.getAsJsonObject("boxes");
            if (boxes.has("1") && boxes.getAsJsonArray("1").toString().contains("\"" + box + "\"") && a.get("id").getAsInt() > 603) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void aFilledFormIsSentAndItsTotalWorkedOut() throws Exception {
        type(0, "出差交通费");
        type(1, "2");
        type(2, "35");
        // The total is quantity times unit price, so 2 × 35 = 70 must appear in field 3.
        waitFor(() -> "70".equals(field(3).getText().toString()));
        waitFor(() -> "70".equals(value("604", "total"))); // the form being filled keeps the worked-out total
        ViewGroup rows = form.getChildAt(4).findViewById(R.id.ll_table);
        // The table's first row holds its own ll_table of cells, and cell 0 is the item column.
        ItemLinearLayout cell = (ItemLinearLayout) ((ViewGroup) rows.getChildAt(0).findViewById(R.id.ll_table)).getChildAt(0);
        ((EditText) cell.findViewById(R.id.edittext)).setText("高铁");
        waitFor(() -> "高铁".equals(cell.getSynergyItemBean().getValue()));

        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> created("create") != null);
        JsonObject sent = created("create");
        assertEquals("费用报销", sent.get("title").getAsString());
        assertEquals("出差交通费", value(sent.get("id").getAsString(), "subject"));
        assertEquals("70", value(sent.get("id").getAsString(), "total"));
        // Submitting puts the approval in the need box of user 2, 李四, who approves it.
        assertTrue(sent.getAsJsonObject("boxes").getAsJsonArray("2").toString().contains("need"));
        for (JsonElement item : sent.getAsJsonArray("items")) {
            if ("detail".equals(item.getAsJsonObject().get("name").getAsString())) {
                // Only the item column was filled, so amount is sent as an empty string.
                assertEquals("[{\"item\":\"高铁\",\"amount\":\"\"}]", item.getAsJsonObject().get("rows").toString());
            }
        }
        waitFor(() -> activity.isFinishing());
    }

    // 删除 (all rows but the first) on the 费用明细 table: only the row left is sent.
    @Test
    public void rowsDeletedFromATableAreNotSent() throws Exception {
        type(0, "出差交通费");
        type(1, "2");
        type(2, "35");
        ViewGroup table = (ViewGroup) form.getChildAt(4);
        ViewGroup rows = table.findViewById(R.id.ll_table);
        // iv_add on the first row appends a second row. iv_deleteall then removes every row but
        // the first, leaving one empty row.
        rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
        assertEquals(2, rows.getChildCount());
        table.findViewById(R.id.iv_deleteall).performClick();
        assertEquals(1, rows.getChildCount());

        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> created("create") != null);
        for (JsonElement item : created("create").getAsJsonArray("items")) {
            if ("detail".equals(item.getAsJsonObject().get("name").getAsString())) {
                assertEquals("[{\"item\":\"\",\"amount\":\"\"}]", item.getAsJsonObject().get("rows").toString());
            }
        }
    }

    @Test
    public void aTotalWithDecimalsKeepsThem() throws Exception {
        type(1, "3");
        type(2, "12.5");
        // Here 3 × 12.5 = 37.5, and the total must keep the fraction rather than round it to a
        // whole number.
        waitFor(() -> "37.5".equals(field(3).getText().toString()));
        waitFor(() -> "37.5".equals(value("604", "total")));
    }

    @Test
    public void aRequiredFieldLeftEmptyStopsTheSubmit() throws Exception {
        type(0, "出差交通费");
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Field 1, 数量, is the first empty required field once 报销事由 is filled, so its name leads
        // the toast.
        assertEquals("数量 不能为空", ShadowToast.getTextOfLatestToast());
        // Waits briefly and drains the main looper so that a create request, had one gone out,
        // would reach the stub before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(created("create"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void goingBackSavesTheFormAsADraft() throws Exception {
        type(0, "办公用品");
        type(1, "1");
        type(2, "20");

        // toolbar_lefttitle acts as back, and the confirm dialog's tv_ensure saves the form.
        activity.findViewById(R.id.toolbar_lefttitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_ensure).performClick();

        // The saved draft shows up in user 1's ready_commit box.
        waitFor(() -> created("ready_commit") != null);
        JsonObject draft = created("ready_commit");
        assertEquals(-9, draft.get("state").getAsInt());
        assertEquals("办公用品", value(draft.get("id").getAsString(), "subject"));
    }
}
