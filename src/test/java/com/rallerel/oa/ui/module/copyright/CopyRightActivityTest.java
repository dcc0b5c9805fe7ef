package com.rallerel.oa.ui.module.copyright;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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
        stub.stop();
    }

    @Test
    public void aStatusTabListsItsRecordsAndARecordOpensItsDetail() throws Exception {
        CopyRightActivity screen = Robolectric.buildActivity(CopyRightActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_synergy);
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 3); // 全部
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.horizontal_navigation)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(3).performClick(); // 已驳回
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("《远方》宣传海报", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已驳回", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CopyRightDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("503", open.getStringExtra("id"));
    }
}
