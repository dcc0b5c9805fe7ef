/*
 * Tests the film evaluation list against a local server holding three evaluations, each linked to
 * an approval. setUp builds the list, waits for its three rows and lays them out so the tests can
 * read them as child views. One test checks that a row opens SynergDetailActivity only when the
 * record allows its detail to be shown. Another fills a form from a template, submits it, and
 * checks it appears first after a pull to refresh. The third checks that a search with no hits
 * shows the empty view.
 */
package com.rallerel.oa.ui.module.film;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.mine.MeTestHelp;
import com.rallerel.oa.ui.module.synergy.ItemLinearLayout;
import com.rallerel.oa.ui.module.synergy.NewSynergyActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.TemplateListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The evaluations, each backed by an approval whose detail opens, and a new one started from the 影视剧评估 templates. */
@RunWith(RobolectricTestRunner.class)
public class FilmEvaluationActivityTest {

    private StubServerSession stub;
    /**
     * The screen and its list are built once in setUp and shared by every test in the class.
     */
    private FilmEvaluationActivity screen;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        screen = Robolectric.buildActivity(FilmEvaluationActivity.class).setup().get();
        rows = screen.findViewById(R.id.rv_synergy);
        // The rows load asynchronously, so the count is polled. The exact 1080×1920 layout then
        // turns them into child views for getChildAt.
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // runs what ButterKnife posted to take clicks again
        stub.stop();
    }

    @Test
    public void anEvaluationOpensOnlyWhenItsDetailMayBeShown() throws Exception {
        rows.getChildAt(2).performClick(); // 远方: is_show_details 0
        // A record whose detail may not be shown gets a toast, and no activity is started.
        assertEquals("不能查看详情", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        rows.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SynergDetailActivity.class.getName(), open.getComponent().getClassName());
        // The id and the content type are carried as extras; the -1 default makes a missing type
        // fail the FILM check.
        assertEquals("601", open.getStringExtra("id"));
        assertEquals(Constants.FILM, open.getIntExtra(Constants.CONTENTTYPE, -1));
        SynergDetailActivity detail = Robolectric.buildActivity(SynergDetailActivity.class, open).setup().get();
        StubServerSession.waitFor(() -> "长河项目评估".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void aNewEvaluationFromItsTemplateJoinsTheList() throws Exception {
        // The toolbar's right title opens the template list instead of a blank form.
        screen.findViewById(R.id.toolbar_right_title).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(TemplateListActivity.class.getName(), pick.getComponent().getClassName());
        TemplateListActivity templates = Robolectric.buildActivity(TemplateListActivity.class, pick).setup().get();
        RecyclerView list = templates.findViewById(R.id.recyclerview);
        StubServerSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the list takes the height its rows
        // need before layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("电影项目评估", ((TextView) list.getChildAt(1).findViewById(R.id.tv_template_name)).getText().toString());

        SPUtils.getInstance().put(Constants.LOGININFO, stub.server.state().publicUser(stub.server.state().user("1")).toString()); // as the login keeps it
        list.getChildAt(1).performClick();
        NewSynergyActivity form = Robolectric.buildActivity(NewSynergyActivity.class, shadowOf(templates).getNextStartedActivity()).setup().get();
        LinearLayout fields = form.findViewById(R.id.linearlayout);
        // The form's five fields are built from the template the server returns.
        StubServerSession.waitFor(() -> fields.getChildCount() == 5);
        Thread.sleep(700); // each field drops the first text it reports, 500 ms after it is made
        // Fields 0 and 1 take text. Each waits until its bean holds a non-empty value, which
        // proves the field recorded the text.
        for (int i = 0; i < 2; i++) {
            ItemLinearLayout field = (ItemLinearLayout) fields.getChildAt(i);
            ((EditText) field.findViewById(R.id.edittext)).setText(i == 0 ? "星海" : "海风演艺");
            StubServerSession.waitFor(() -> field.getSynergyItemBean().getValue() != null && !field.getSynergyItemBean().getValue().isEmpty());
        }
        for (int i : new int[]{2, 4}) { // 投资类型 and 评估结论: the wheel's middle choice
            // Each wheel dialog is opened and confirmed without scrolling, which keeps its initial
            // choice.
            MeTestHelp.click(fields.getChildAt(i).findViewById(R.id.expand_text_view));
            MeTestHelp.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        }
        form.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes the form.
        StubServerSession.waitFor(form::isFinishing);

        View pull = screen.findViewById(R.id.refreshLayout); // back on the list, a pull down
        long t = SystemClock.uptimeMillis();
        // The touch sequence goes down at y=10, moves to 100 and then 800, and lifts at 800, with
        // events 50 ms apart. That 790-pixel drag makes the refresh layout reload.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 800, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 800, 0));
        // The new evaluation brings the count from three to four.
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // The reloaded rows are laid out again before row 0 is read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        StringBuilder shown = new StringBuilder(); // the newest first: creator, name, partner, investment, assessment
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5}) {
            shown.append(((TextView) rows.getChildAt(0).findViewById(id)).getText()).append(' ');
        }
        // Each field is followed by a space, so the expected string ends with one.
        assertEquals("张三 星海 海风演艺 跟投 待定 ", shown.toString());
    }

    @Test
    public void aFilterWithNoHitsShowsTheEmptyView() throws Exception {
        screen.findViewById(R.id.toolbar_right02_title).performClick();
        // Runs what the search button posted, so the dialog's next click is taken.
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        Dialog search = ShadowDialog.getLatestDialog();
        assertEquals(SearchDialog.class, search.getClass());
        // the film search starts with no date range: its two empty date fields say what they are
        assertEquals("开始时间", String.valueOf(((TextView) search.findViewById(R.id.tv_time_start)).getHint()));
        assertEquals("结束时间", String.valueOf(((TextView) search.findViewById(R.id.tv_time_end)).getHint()));
        ((EditText) search.findViewById(R.id.et_project_name)).setText("不存在的项目");
        search.findViewById(R.id.bt_ensure).performClick();
        // Polled until the result area is hidden; the no-data view must then be visible.
        StubServerSession.waitFor(() -> search.findViewById(R.id.fl_rl).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_nodata).getVisibility());
    }
}
