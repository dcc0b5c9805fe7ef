/*
 * Drives the performance screen of a contract against a stub server and checks its effects on the
 * stub's contract records. Each test opens contract 301 in setUp, and some reopen 301 or open 302.
 * Helpers find views by their exact text anywhere in the laid-out page, open a plan's
 * AgreementBalanceDialog and fill it in, and run the offset flow: pick another contract in
 * AgreementOffsetChooseActivity and deliver its result back by hand. Assertions read both the
 * amounts shown on the page and the plans, records and steps in the stub's JSON, which the stub is
 * expected to change in place.
 */
package com.rallerel.oa.ui.module.agreement;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.mine.MeTestHelp;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.module.agreement.bean.AgreementEditItem;
import com.rallerel.oa.ui.module.synergy.TimeChooseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.rallerel.oa.ui.mine.MeTestHelp.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementPerformActivityTest {

    private StubServerSession stub;
    /**
     * The record and screen of the contract opened last; every call to open replaces both.
     */
    private JsonObject contract;
    private AgreementPerformActivity screen;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        open("301");
    }

    private void open(String id) throws Exception {
        // The record is fetched before the screen is built, so the card count below follows
        // whatever plans the record has.
        contract = stub.server.state().find("contracts", "id", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementPerformActivity.class);
        intent.putExtra(Constants.AGREEMENTID, id);
        intent.putExtra(Constants.AGREEMENTFLOWTYPE, "22");
        screen = Robolectric.buildActivity(AgreementPerformActivity.class, intent).setup().get();
        RecyclerView plans = screen.findViewById(R.id.rv);
        int cards = contract.getAsJsonArray("plans").size();
        // The awaited count is the number of plans plus one footer, e.g. 2 plans give 3 items.
        StubServerSession.waitFor(() -> plans.getAdapter().getItemCount() == cards + 1); // the plans and the add/remove footer
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // runs what ButterKnife posted to take clicks again
        stub.stop();
    }

    /**
     * A 4000-pixel height, taller than the other files use, so every plan card and its buttons get
     * laid out at once.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Every TextView under root showing text, in layout order. */
    private static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // Only an exact match on the whole text counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first over children in index order, so get(0) is the first match on the
                // page, which is the first plan's button.
                found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /**
     * Lays the page out again on every call, so views added by a reload are present before they
     * are searched.
     */
    private View page() {
        View root = screen.getWindow().getDecorView();
        layout(root);
        return root;
    }

    /**
     * Reads the plan's records array directly from the stub's record, so the test sees what the
     * server stored.
     */
    private JsonArray payments(int plan) {
        return contract.getAsJsonArray("plans").get(plan).getAsJsonObject().getAsJsonArray("records");
    }

    /** Opens the first plan's dialog behind the button, and waits for its rows. */
    private Dialog openPayment(String button) throws Exception {
        click(withText(page(), button).get(0));
        Dialog dialog = null;
        // Keeps the last AgreementBalanceDialog among those shown, so an earlier dialog is never
        // returned.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AgreementBalanceDialog) {
                dialog = shown; // the newest one, opened by this click
            }
        }
        // Effectively final copy, so the lambda can capture it.
        Dialog payment = dialog;
        // The amount field appears only once the dialog's rows have loaded.
        StubServerSession.waitFor(() -> payment.findViewById(R.id.tag1Content) != null);
        return payment;
    }

    /** Opens the first plan's payment dialog, enters the amount and confirms. */
    private void pay(String amount) throws Exception {
        Dialog payment = openPayment("编辑");
        ((EditText) payment.findViewById(R.id.tag1Content)).setText(amount);
        MeTestHelp.tap(payment.getWindow().getDecorView(), payment.findViewById(R.id.tv_sure)); // 确定 shows under the rows
    }

    @Test
    public void paymentsPlansAndConfirmationMoveTheContractOn() throws Exception {
        RecyclerView plans = screen.findViewById(R.id.rv);
        assertEquals("履行确认", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());

        click(withText(page(), "＋ 添加").get(0));
        // Waits for both the stub's plan count and the adapter, so the next click finds the new
        // card laid out.
        StubServerSession.waitFor(() -> contract.getAsJsonArray("plans").size() == 3 && plans.getAdapter().getItemCount() == 4);
        click(withText(page(), "－ 删除").get(0));
        StubServerSession.waitFor(() -> contract.getAsJsonArray("plans").size() == 2 && plans.getAdapter().getItemCount() == 3);

        pay("30000");
        // 40000.00 was left on the first plan, and 30000 paid leaves 10000.00; the earlier record
        // plus this one makes two.
        StubServerSession.waitFor(() -> payments(0).size() == 2 && !withText(page(), "10000.00").isEmpty());

        // both plans ticked and confirmed; then the whole performance is confirmed
        for (TextView box : withText(page(), "确认履行完成")) {
            // Each label shares a parent with its plan's checkbox, so every plan gets ticked.
            click(((ViewGroup) box.getParent()).findViewById(R.id.checkBox));
        }
        click(screen.findViewById(R.id.bt_deal));
        // The whole-performance confirm section appears only after the plans are confirmed.
        StubServerSession.waitFor(() -> screen.findViewById(R.id.ll_op).getVisibility() == View.VISIBLE);
        assertEquals("已确认全部收款", ((TextView) screen.findViewById(R.id.tv_1)).getText().toString());
        click(screen.findViewById(R.id.ll_op).findViewById(R.id.checkBox));
        click(screen.findViewById(R.id.bt_deal));
        StubServerSession.waitFor(screen::isFinishing);
        assertEquals(1, contract.get("step").getAsInt());
    }

    @Test
    public void aPaymentLargerThanWhatIsLeftIsRefused() throws Exception {
        // The refusal toast shows the remaining amount the payment exceeded.
        pay("50000"); // 40000.00 is left of the first plan
        StubServerSession.waitFor(() -> "金额超过剩余金额40000.00".equals(ShadowToast.getTextOfLatestToast()));
        // Still only the earlier record: the refused payment was not stored.
        assertEquals(1, payments(0).size());
        // Exactly one 20000.00 on the page, so the amount received is shown unchanged.
        assertEquals(1, withText(page(), "20000.00").size()); // what the first plan has received
    }

    @Test
    public void aPaymentChosenOnAnEditedPlanIsRecordedAsOne() throws Exception {
        Dialog payment = openPayment("编辑");
        click(payment.findViewById(R.id.checkBox1)); // 付款: the row comes again, for a payment
        StubServerSession.waitFor(() -> !withText(payment.getWindow().getDecorView(), "付款金额").isEmpty());
        ((EditText) payment.findViewById(R.id.tag1Content)).setText("1000");
        click(payment.findViewById(R.id.tv_sure));
        // paid out on a plan that receives: 40000.00 was left to receive
        StubServerSession.waitFor(() -> payments(0).size() == 2 && !withText(page(), "41000.00").isEmpty());
        // The second record is the one just added, and it carries the type that the 付款 box chose.
        assertEquals("2", payments(0).get(1).getAsJsonObject().get("amount_type").getAsString());
    }

    /** 登记 on 《山海》 (in its performance now): 5000 offset against 《长河》, the same counterparty's, and the total typed. */
    private void offset(String total) throws Exception {
        // The step is set before opening, so 302 opens in its performance and shows the 登记 button.
        stub.server.state().find("contracts", "id", "302").addProperty("step", 1); // at 41, its performance
        open("302");
        Dialog payment = openPayment("登记");
        // Several rows carry this label; only the offset row's button is visible, and only that
        // one is clicked.
        for (TextView offsetButton : withText(payment.getWindow().getDecorView(), "选择冲抵合同")) {
            if (offsetButton.getVisibility() == View.VISIBLE) {
                click(offsetButton); // only the offset row shows it
            }
        }
        // The screen started the chooser for a result; the test builds the chooser itself from
        // that intent.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        AgreementOffsetChooseActivity chooser = Robolectric.buildActivity(AgreementOffsetChooseActivity.class, pick).setup().get();
        RecyclerView contracts = chooser.findViewById(R.id.rv);
        // 《长河》 alone: not 《山海》 itself, nor 《星河》 (nothing left), nor 《远方》 (another counterparty)
        StubServerSession.waitFor(() -> contracts.getAdapter().getItemCount() == 1);
        View list = chooser.getWindow().getDecorView();
        layout(list);
        TextView other = withText(list, "HT-2026-001").get(0); // the title row of 《长河》, which shows its number
        // The number's parent row holds the checkbox that selects this contract.
        click(((View) other.getParent()).findViewById(R.id.checkBox));
        click(chooser.findViewById(R.id.bt_deal));
        List<?> chosen = (List<?>) shadowOf(chooser).getResultIntent().getSerializableExtra("data");
        assertEquals("0", ((AgreementEditItem) chosen.get(0)).getId()); // a new row
        // Hands the chooser's result back to the screen under the original request, as the system
        // would, which adds the chosen contract as a row in the dialog.
        shadowOf(screen).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        View rows = payment.getWindow().getDecorView();
        List<TextView> amounts = withText(rows, "冲抵金额");
        // One 冲抵金额 row, for the single contract chosen.
        assertEquals(1, amounts.size());
        ((EditText) ((View) amounts.get(0).getParent()).findViewById(R.id.tag1Content)).setText("5000");
        ((EditText) ((View) withText(rows, "冲抵总金额").get(0).getParent()).findViewById(R.id.tag1Content)).setText(total);
        click(payment.findViewById(R.id.tv_sure));
    }

    @Test
    public void anOffsetAgainstAnotherContractLowersBothBalances() throws Exception {
        offset("5000");
        // 302's first plan had 30000.00 left, so an offset of 5000 leaves 25000.00, and the offset
        // becomes that plan's only record.
        StubServerSession.waitFor(() -> payments(0).size() == 1 && !withText(page(), "25000.00").isEmpty()); // of 30000.00
        JsonObject offset = payments(0).get(0).getAsJsonObject();
        assertEquals("HT-2026-001", offset.get("sn").getAsString());
        assertEquals("5000.00", offset.get("amount").getAsString());

        // Reopening replaces contract and screen with 301's, so the lines below read the other
        // side of the offset.
        open("301");
        // The offset counts against 301 too: 40000.00 − 5000 = 35000.00 left on its first plan.
        assertEquals(1, withText(page(), "35000.00").size()); // what its first plan has left, of 40000.00
        // 301's new second record names 302's number, so each side's record points at the other
        // contract.
        assertEquals("HT-2026-002", payments(0).get(1).getAsJsonObject().get("sn").getAsString());
    }

    @Test
    public void anOffsetWhoseTotalDoesNotAddUpIsRefused() throws Exception {
        offset("");
        // An empty total does not equal the 5000 entered, so the dialog refuses to save.
        StubServerSession.waitFor(() -> "冲抵总金额与冲抵金额不符".equals(ShadowToast.getTextOfLatestToast()));
        // No record is stored on 302's plan.
        assertEquals(0, payments(0).size());
    }

    @Test
    public void aPlansDateMovesToTheDayPickedInTheChangeDialog() throws Exception {
        click(withText(page(), "变更时间").get(0));
        Dialog change = ShadowDialog.getLatestDialog();
        // Exact class checks make sure the click opened the change dialog and then the picker, not
        // some other dialog.
        assertEquals(AgreementChangeDialog.class, change.getClass());
        click(change.findViewById(R.id.rl_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(TimeChooseDialog.class, picker.getClass());

        // drag the year wheel up by one row: the same day next year
        MeTestHelp.dragYear(picker, false);
        // The picked date is only applied once the picker is confirmed.
        click(picker.findViewById(R.id.tv_ensure));
        ((EditText) change.findViewById(R.id.et_content)).setText("档期调整");
        click(change.findViewById(R.id.tv_sure));

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // The expected day is one year from the test clock, in the form the page shows.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(nextYear.getTime());
        StubServerSession.waitFor(() -> !withText(page(), day).isEmpty());
        JsonObject plan = contract.getAsJsonArray("plans").get(0).getAsJsonObject();
        // The reason typed in the change dialog is stored as the plan's first change.
        assertEquals("档期调整", plan.getAsJsonArray("changes").get(0).getAsJsonObject().get("content").getAsString());
    }
}
