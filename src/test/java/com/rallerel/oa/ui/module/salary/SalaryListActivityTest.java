/*
 * Tests the salary list's year tabs and the detail opened from a row, against a local server
 * holding two salary entries spread over two years. The first tab lists both entries, and the
 * second tab narrows the list to one, whose row opens SalaryDetailActivity. The login account and
 * user name are put in SPUtils before the detail is built. The test then checks the detail's
 * formatted amount, titles, item rows and WaterMarkBg background.
 */
package com.rallerel.oa.ui.module.salary;

import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.module.salary.view.WaterMarkBg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SalaryListActivityTest {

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

    /**
     * Exact 1080×1920 measure and layout, so a RecyclerView binds its current items to child views
     * before getChildAt reads them.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void yearTabPicksItsEntriesAndTheDetailShowsThePayslipUnderTheNameWatermark() throws Exception {
        SalaryListActivity list = Robolectric.buildActivity(SalaryListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_synergy);
        // The first tab shows both entries once they have loaded.
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // the second year tab (2025) holds only the year-end bonus
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.horizontal_navigation)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // Read straight after the click with no waitFor, so the tab filters the entries already
        // loaded.
        assertEquals(1, rows.getAdapter().getItemCount());
        layout(rows);
        assertEquals("2025年年终奖", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        rows.getChildAt(0).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SalaryDetailActivity.class.getName(), open.getComponent().getClassName());
        SPUtils.getInstance().put("loginaccount", "zhangsan");
        SPUtils.getInstance().put("username", "张三");
        SalaryDetailActivity detail = Robolectric.buildActivity(SalaryDetailActivity.class, open).setup().get();
        TextView amount = detail.findViewById(R.id.tv_content);
        // The amount is shown with a thousands separator and two decimals, so 20000 appears as
        // "20,000.00"; it is polled because the detail loads from the server.
        StubServerSession.waitFor(() -> "20,000.00".equals(amount.getText().toString()));
        assertEquals("奖金详情", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("2025年年终奖", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The payslip's items fill the detail's own list: two rows for this entry.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_synergy)).getAdapter().getItemCount());
        assertTrue(detail.findViewById(R.id.ll_bg).getBackground() instanceof WaterMarkBg);
    }
}
