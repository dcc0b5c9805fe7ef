/*
 * Drives the template picker against a stub server that is started fresh for each test. The common
 * tab lists three templates, and tapping one opens the new-form screen with that template's id.
 * The second tab lists categories, and tapping one opens that category's template list, where a
 * template can open an external web form. The search test types titles into the dialog and checks
 * both a match and the empty state.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.testsupport.StubServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.OaStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a form template: the common templates, the categories and the title search.
 */
@RunWith(RobolectricTestRunner.class)
public class FormTemplateActivityTest {

    private StubServerSession stub;
    private OaStubServer server;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        server = stub.server;
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Reads the titles of the rows that the RecyclerView currently holds as children, from top to
     * bottom. Laying the list out at 1000 by 3000 makes it bind its rows. Rows below that height
     * would not be counted, which is enough for the few rows these tests expect.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_template_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aCommonTemplateOpensItsFormAndACategoryItsTemplates() throws Exception {
        FormTemplateActivity activity = Robolectric.buildActivity(FormTemplateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list fills asynchronously from the stub, so the test polls until the three common
        // templates are there before touching any row.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("[请假申请, 费用报销, 外部车辆预约]", names(list).toString());
        // Child 1 is 费用报销, and tapping it must start NewSynergyActivity with mTplid 2.
        list.getChildAt(1).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSynergyActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("2", form.getStringExtra("mTplid"));

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        // Selecting the second tab swaps in AllTemplateAdapter. Checking the adapter type as well
        // as the count keeps the test from reading rows of the previous adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getAdapter() instanceof AllTemplateAdapter);
        assertEquals("[人事, 财务, 行政, 影视剧评估]", names(list).toString());
        // Child 2 is 行政, which opens TemplateListActivity with cateid 3. That same intent then
        // builds the list screen.
        list.getChildAt(2).performClick();
        Intent cate = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateListActivity.class.getName(), cate.getComponent().getClassName());
        assertEquals("3", cate.getStringExtra("cateid"));

        TemplateListActivity templates = Robolectric.buildActivity(TemplateListActivity.class, cate).setup().get();
        RecyclerView ofCate = templates.findViewById(R.id.recyclerview);
        waitFor(() -> ofCate.getAdapter().getItemCount() == 2);
        assertEquals("行政", ((TextView) templates.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("[用印申请, 外部车辆预约]", names(ofCate).toString());
        ofCate.getChildAt(1).performClick();
        Intent web = shadowOf(templates).getNextStartedActivity();
        assertEquals(ThirdWebViewActivity.class.getName(), web.getComponent().getClassName());
        // 外部车辆预约 opens in a web view at the stub's /third/car page, and that page's HTML is
        // fetched to confirm it names the template.
        assertEquals(server.baseUrl() + "/third/car", web.getStringExtra("url"));
        assertTrue(StubServerSession.page(web.getStringExtra("url")).contains("<h3>外部车辆预约</h3>"));
    }

    @Test
    public void templatesAreSearchedByTitle() throws Exception {
        FormTemplateActivity activity = Robolectric.buildActivity(FormTemplateActivity.class).setup().get();
        activity.findViewById(R.id.toolbar_right_title).performClick();
        // Runs pending main-thread work so that the search dialog opened by the tap exists before
        // getLatestDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_search)).setText("报销");
        dialog.findViewById(R.id.bt_ensure).performClick();

        RecyclerView found = dialog.findViewById(R.id.recyclerview);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("[费用报销]", names(found).toString());

        ((EditText) dialog.findViewById(R.id.et_search)).setText("会议");
        dialog.findViewById(R.id.bt_ensure).performClick();
        // A query with no match leaves the result list empty and shows the rl_nodata block
        // instead.
        waitFor(() -> found.getAdapter().getItemCount() == 0);
        assertTrue(dialog.findViewById(R.id.rl_nodata).isShown()); // 暂无数据
    }
}
