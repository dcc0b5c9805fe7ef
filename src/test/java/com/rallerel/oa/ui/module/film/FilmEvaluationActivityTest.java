package com.rallerel.oa.ui.module.film;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.testsupport.StubServerSession;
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

/** J54: the evaluations, each backed by an approval whose detail opens, and the 影视剧评估 templates to start one. */
@RunWith(RobolectricTestRunner.class)
public class FilmEvaluationActivityTest {

    private StubServerSession stub;
    private FilmEvaluationActivity screen;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        screen = Robolectric.buildActivity(FilmEvaluationActivity.class).setup().get();
        rows = screen.findViewById(R.id.rv_synergy);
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
        assertEquals("不能查看详情", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        rows.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SynergDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("601", open.getStringExtra("id"));
        assertEquals(Constants.FILM, open.getIntExtra(Constants.CONTENTTYPE, -1));
        SynergDetailActivity detail = Robolectric.buildActivity(SynergDetailActivity.class, open).setup().get();
        StubServerSession.waitFor(() -> "长河项目评估".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void newListsTheEvaluationTemplates() throws Exception {
        screen.findViewById(R.id.toolbar_right_title).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(TemplateListActivity.class.getName(), pick.getComponent().getClassName());
        TemplateListActivity templates = Robolectric.buildActivity(TemplateListActivity.class, pick).setup().get();
        RecyclerView list = templates.findViewById(R.id.recyclerview);
        StubServerSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("电影项目评估", ((TextView) list.getChildAt(1).findViewById(R.id.tv_template_name)).getText().toString());
    }

    @Test
    public void aFilterWithNoHitsShowsTheEmptyView() throws Exception {
        screen.findViewById(R.id.toolbar_right02_title).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        Dialog search = ShadowDialog.getLatestDialog();
        assertEquals(SearchDialog.class, search.getClass());
        // the film search starts with no date range: its two empty date fields say what they are
        assertEquals("开始时间", String.valueOf(((TextView) search.findViewById(R.id.tv_time_start)).getHint()));
        assertEquals("结束时间", String.valueOf(((TextView) search.findViewById(R.id.tv_time_end)).getHint()));
        ((EditText) search.findViewById(R.id.et_project_name)).setText("不存在的项目");
        search.findViewById(R.id.bt_ensure).performClick();
        StubServerSession.waitFor(() -> search.findViewById(R.id.fl_rl).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_nodata).getVisibility());
    }
}
