/*
 * Drives the grading screen for contract 303, which an int "type" extra switches between a
 * counterparty rating and a contract summary. The test rates the counterparty first and checks the
 * rank stored on the counterparty. It then opens the summary form for the same contract, picks a
 * result and checks that the contract records it and that its step has moved on. Each submission
 * is awaited by polling until the activity is finishing.
 */
package com.rallerel.oa.ui.module.agreement;

import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.testsupport.StubServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementGradeActivityTest {

    private StubServerSession stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // runs what ButterKnife posted to take clicks again
        stub.stop();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Builds the screen for a contract id with an empty flow type; in the test, type 1 gives the
     * rating form titled 相对方评级 and type 0 gives the summary form.
     */
    private AgreementGradeActivity open(String id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementGradeActivity.class);
        intent.putExtra(Constants.AGREEMENTID, id);
        intent.putExtra(Constants.AGREEMENTFLOWTYPE, "");
        intent.putExtra("type", type);
        return Robolectric.buildActivity(AgreementGradeActivity.class, intent).setup().get();
    }

    /** Picks the option in the given row and submits. */
    private void pick(AgreementGradeActivity screen, int row) {
        RecyclerView options = screen.findViewById(R.id.rv_op);
        layout(options);
        options.getChildAt(row).findViewById(R.id.checkBox).performClick();
        screen.findViewById(R.id.bt_deal).performClick();
    }

    @Test
    public void ratingTheCounterpartyThenSummingUpMovesTheContractsFlowToItsEnd() throws Exception {
        // The contract record is kept so the summary and step written by the second submission can
        // be read from it.
        JsonObject contract = stub.server.state().find("contracts", "id", "303");
        AgreementGradeActivity rating = open("303", 1);
        assertEquals("相对方评级", ((android.widget.TextView) rating.findViewById(R.id.toolbar_title)).getText().toString());
        pick(rating, 2); // AA
        StubServerSession.waitFor(rating::isFinishing);
        assertEquals("已评级", ShadowToast.getTextOfLatestToast());
        // The rank is stored on counterparty 2, not on the contract; in the stub's data that is
        // the counterparty of contract 303.
        assertEquals("AA", stub.server.state().find("opposites", "id", "2").get("rank").getAsString());

        AgreementGradeActivity summary = open("303", 0);
        pick(summary, 1); // 已终止
        StubServerSession.waitFor(summary::isFinishing);
        assertEquals("已终止", contract.get("summary").getAsString());
        // After the summary the step reads 3, which the test name calls the end of the contract's
        // flow.
        assertEquals(3, contract.get("step").getAsInt());
    }
}
