/*
 * Exercises the workbench announcement list, the announcement detail with its attachments, and the
 * search dialog under Robolectric against a stub server that is started before each test and
 * stopped after it. The list test follows one notice from its row to the detail, which raises the
 * server's read count from 12 to 13, and then on to the attachment list, where a download writes
 * the file under Constants.FILEPATH. The search tests drive the dialog that the toolbar's right
 * title opens: a keyword query that matches, a query that matches nothing and shows rl_nodata, and
 * a start date moved back a year with the date picker so that an older notice is found.
 */
package com.rallerel.oa.ui.workbench;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.mine.MeTestHelp;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.ui.module.announcement.AttachmentListActiviy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The announcement list from the workbench, its detail with attachments, and its search. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchAnnouncementTest {

    /**
     * Kept as the session object so that tests can reach stub.server.state() for their assertions.
     */
    private StubServerSession stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNoticesAndOpensOneWithItsAttachments() throws Exception {
        WorkbenchAnnouncementListActivity list = Robolectric.buildActivity(WorkbenchAnnouncementListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_all_anouncement);
        // The test also waits for a laid-out child, because getChildAt(0) returns null until the
        // list has placed at least one row.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0);

        View first = rv.getChildAt(0);
        assertEquals("关于元旦放假的通知", text(first, R.id.tv_title));
        assertEquals("12人阅读", text(first, R.id.tv_read_num));
        assertEquals("元旦放假三天，请各部门做好安排。", text(first, R.id.tv_content));

        // The click only records an Intent, and the detail is then built from that Intent.
        first.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AnnouncementDetailActiviy.class.getName(), opened.getComponent().getClassName());
        AnnouncementDetailActiviy detail = Robolectric.buildActivity(AnnouncementDetailActiviy.class, opened).setup().get();
        // The detail's views are read through the decor view, and the title is filled only after
        // the detail request returns.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_title).equals("关于元旦放假的通知"));
        assertEquals("来源:  行政通知", text(detail.getWindow().getDecorView(), R.id.tv_source));
        assertEquals("附件(1)", text(detail.getWindow().getDecorView(), R.id.tv_llh_ivtv_title));
        // the server counts the reading
        assertEquals(13, stub.server.state().find("notices", "id", "1").get("read_num").getAsInt());

        // This is the 附件(1) row, and clicking it starts the attachment list.
        detail.findViewById(R.id.llh_ivtv_layout).performClick();
        Intent attachments = shadowOf(detail).getNextStartedActivity();
        AttachmentListActiviy files = Robolectric.buildActivity(AttachmentListActiviy.class, attachments).setup().get();
        RecyclerView rows = files.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("放假安排.txt", text(rows.getChildAt(0), R.id.tv_title));
        // The download runs asynchronously, so the test polls until the file exists and then
        // compares its bytes, decoded as UTF-8, with the served text.
        rows.getChildAt(0).findViewById(R.id.tv_download).performClick();
        File saved = new File(Constants.FILEPATH, "放假安排.txt");
        waitFor(saved::exists);
        assertEquals("元旦放假三天，1月1日至1月3日。", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void searchesByTitleAndShowsNoDataWhenNothingMatches() throws Exception {
        WorkbenchAnnouncementListActivity list = Robolectric.buildActivity(WorkbenchAnnouncementListActivity.class).setup().get();
        // The toolbar's right title opens the search dialog, which is taken as the latest dialog
        // at once, before any other can appear.
        list.findViewById(R.id.toolbar_right_title).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView results = search.findViewById(R.id.recyclerview);
        View noData = search.findViewById(R.id.rl_nodata);

        ((EditText) search.findViewById(R.id.et_search)).setText("体检");
        search.findViewById(R.id.bt_ensure).performClick();
        // One notice matches 体检 within the default date range, so the no-data view stays hidden.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());

        ((EditText) search.findViewById(R.id.et_search)).setText("不存在的公告");
        search.findViewById(R.id.bt_ensure).performClick();
        // An empty result shows rl_nodata instead of the list.
        waitFor(() -> results.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void aStartDatePickedAYearBackWidensTheSearch() throws Exception {
        WorkbenchAnnouncementListActivity list = Robolectric.buildActivity(WorkbenchAnnouncementListActivity.class).setup().get();
        list.findViewById(R.id.toolbar_right_title).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView results = search.findViewById(R.id.recyclerview);
        View noData = search.findViewById(R.id.rl_nodata);

        // the notice of 20 days ago is outside the default week
        ((EditText) search.findViewById(R.id.et_search)).setText("升级");
        search.findViewById(R.id.bt_ensure).performClick();
        // Nothing matches yet, which confirms that the start date is what widens the results
        // below.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);

        // pick the start date: drag the year wheel down by one row, a year back
        search.findViewById(R.id.tv_time_start).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Runs the posted work on the main looper so the picker's wheels are laid out before the
        // drag.
        shadowOf(Looper.getMainLooper()).idle();
        MeTestHelp.dragYear(picker, true);
        picker.findViewById(R.id.tv_ensure).performClick();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // The start field shows today's date minus one year, in the yyyy年MM月dd日 form.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(lastYear.getTime()), text(search.getWindow().getDecorView(), R.id.tv_time_start));

        search.findViewById(R.id.bt_ensure).performClick();
        // The same keyword now finds the older notice.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());
        // Runs whatever the search posted to the main looper before tearDown stops the server.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
