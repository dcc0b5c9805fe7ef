/*
 * Drives the contract confirmation screen for contract 302 against a fresh stub server and checks
 * its validation and its submit path. The test first ticks the send-back option and submits with
 * no reason, expecting a toast and an activity that stays open. It then ticks the confirm option,
 * types a reason and submits, expecting the screen to finish with a toast and the stub's record to
 * show the next step.
 */
package com.rallerel.oa.ui.module.agreement;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementConfirmActivityTest {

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

    @Test
    public void sendingBackNeedsAReasonAndConfirmingMovesTheContractToItsPerformance() throws Exception {
        // The record is taken before the screen runs, so its step can be read after the submit;
        // the test relies on the stub changing this same object.
        JsonObject contract = stub.server.state().find("contracts", "id", "302");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementConfirmActivity.class);
        intent.putExtra(Constants.AGREEMENTID, "302");
        intent.putExtra(Constants.AGREEMENTFLOWTYPE, "21");
        AgreementConfirmActivity screen = Robolectric.buildActivity(AgreementConfirmActivity.class, intent).setup().get();
        RecyclerView options = screen.findViewById(R.id.rv_op);
        // The option list is laid out so that its rows, and their checkboxes, exist.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);

        options.getChildAt(1).findViewById(R.id.checkBox).performClick(); // 退回修改
        screen.findViewById(R.id.bt_deal).performClick();
        assertEquals("请填写退回原因", ShadowToast.getTextOfLatestToast());
        // The activity is not finishing: the missing reason stopped the submit before any request
        // was sent.
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again

        options.getChildAt(0).findViewById(R.id.checkBox).performClick(); // 确认合同
        ((EditText) screen.findViewById(R.id.et_content)).setText("条款无误");
        screen.findViewById(R.id.bt_deal).performClick();
        // Finishing is the sign that the stub accepted the confirmation.
        StubServerSession.waitFor(screen::isFinishing);
        assertEquals("合同已确认", ShadowToast.getTextOfLatestToast());
        assertEquals(1, contract.get("step").getAsInt()); // its flow is now at 41, the performance
    }
}
