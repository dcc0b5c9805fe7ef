package com.rallerel.oa.ui.module.copyright;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ProcessSynergActivity;
import com.rallerel.oa.testsupport.StubServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CopyRightActivityTest {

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStatusTabListsItsRecordsAndARecordOpensItsDetail() throws Exception {
        CopyRightActivity screen = Robolectric.buildActivity(CopyRightActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_synergy);
        // The list loads asynchronously; the first tab shows all three records.
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 3); // 全部
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.horizontal_navigation)).getChildAt(0);
        // Four tabs: 全部 plus three statuses, with "审核中(1)" at index 1 and 已驳回 at index 3.
        assertEquals(4, tabs.getChildCount());
        TextView pending = (TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0);
        assertEquals("审核中(1)", pending.getText().toString());
        assertEquals(0, pending.getLayout().getEllipsisCount(0)); // its count shows whole on a narrow screen
        tabs.getChildAt(3).performClick(); // 已驳回
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A layout pass at 1080×1920 binds the filtered row to a child view before getChildAt(0)
        // reads it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("《远方》宣传海报", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已驳回", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CopyRightDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail receives the record id as a String extra.
        assertEquals("503", open.getStringExtra("id"));
    }

    // The detail opened from the list shows its title bar and its 处理 on screen, and 处理 opens the decision screen.
    @Test
    public void aRecordsDetailShowsItsDealButtonOnScreen() throws Exception {
        CopyRightActivity screen = Robolectric.buildActivity(CopyRightActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_synergy);
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The view holder for adapter position 0 is used, so the first record is opened without a
        // manual layout.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CopyRightDetailActivity detail = Robolectric.buildActivity(CopyRightDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        // The detail loads from the server, so its title is polled.
        StubServerSession.waitFor(() -> title.getText().toString().equals("《长河》剧本著作权"));
        TextView deal = detail.findViewById(R.id.bt_deal);
        assertEquals("处理", deal.getText().toString());
        // getGlobalVisibleRect returns true only when some part of the view lies on screen, so
        // both the button and the title bar are checked as visible, not merely present.
        assertTrue(deal.getGlobalVisibleRect(new Rect()));
        assertTrue(detail.findViewById(R.id.toolbar_lefttitle).getGlobalVisibleRect(new Rect()));

        deal.performClick();
        assertEquals(ProcessSynergActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchFindsARecordOfTheLastWeekByItsName() throws Exception {
        // Moves record 501's add_time to yesterday, in the format "yyyy-MM-dd HH:mm", so it falls
        // within the last week on whatever day the test runs.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        stub.server.state().find("copyrights", "id", "501")
                .addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(yesterday.getTime()));
        CopyRightActivity screen = Robolectric.buildActivity(CopyRightActivity.class).setup().get();
        screen.findViewById(R.id.toolbar_right02_title).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        Dialog search = ShadowDialog.getLatestDialog();
        assertEquals(SearchDialog.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_search)).setText("长河");
        // Searching for "长河" must match exactly one record in the dialog's own list.
        search.findViewById(R.id.bt_ensure).performClick();
        RecyclerView found = search.findViewById(R.id.recyclerview);
        StubServerSession.waitFor(() -> found.getAdapter().getItemCount() == 1);
    }
}
