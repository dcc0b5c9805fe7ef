/*
 * Runs the batch approval screen for user 1 against the stub server, with its three pending
 * approvals loaded into the list before each case. in reads server state to tell whether an
 * approval sits in a given box for a given user. One case passes a single checked approval and
 * sees it leave the list and go on to the next approver. The other checks all three and sees the
 * two valid ones pass while 110, whose required field is empty, stays flagged, with the server's
 * refusal shown as a toast.
 */
package com.rallerel.oa.ui.module.synergy.batch;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.OaStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Batch approval as 张三 (user 1), whose batch-approvable pending approvals are 110 (its
 * required 报销事由 is empty), 106 and 105.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchSynergyListActivityTest {

    private StubServerSession stub;
    private OaStubServer server;
    private BatchSynergyListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        server = stub.server;

        activity = Robolectric.buildActivity(BatchSynergyListActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_synergy);
        // The list has no child views until it is laid out, so it waits for all three items and
        // only then measures.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * boxes maps user ids to arrays of box names; matching the quoted name in the array's JSON
     * text keeps a box name from matching as part of a longer one.
     */
    private boolean in(String id, String user, String box) {
        JsonObject approval = server.state().find("approvals", "id", id);
        JsonObject boxes = approval.getAsJsonObject("boxes");
        return boxes.has(user) && boxes.getAsJsonArray(user).toString().contains("\"" + box + "\"");
    }

    @Test
    public void theCheckedApprovalIsPassed() throws Exception {
        // Row 1 is approval 106; its title is checked so the right row's box gets ticked.
        assertEquals("李四的请假申请", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(1).findViewById(R.id.checkBox).performClick();
        assertEquals("已选1条", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        activity.findViewById(R.id.bt_agree).performClick();

        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Passing moves 106 to user 1's dealt box and on to user 3's need box, while 105, not
        // checked, stays in user 1's need box.
        assertTrue(in("106", "1", "dealt"));
        assertTrue(in("106", "3", "need"));
        assertTrue(in("105", "1", "need"));
    }

    @Test
    public void aRefusedApprovalDoesNotStopTheRest() throws Exception {
        // The checkbox inside rl_op is the select-all control, not one row's.
        activity.findViewById(R.id.rl_op).findViewById(R.id.checkBox).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        assertEquals("已选3条", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        activity.findViewById(R.id.bt_agree).performClick();

        // 105 reaching user 1's dealt box shows the refusal of 110 did not stop the batch.
        waitFor(() -> in("105", "1", "dealt"));
        assertTrue(in("106", "1", "dealt"));
        assertTrue(in("110", "1", "need"));
        // The reload keeps only 110, the approval the server refused.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("报销事由不能为空，请进入详情填写", ShadowToast.getTextOfLatestToast());
        // the reloaded list keeps the refused one marked 异常
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_error).getVisibility());
    }
}
