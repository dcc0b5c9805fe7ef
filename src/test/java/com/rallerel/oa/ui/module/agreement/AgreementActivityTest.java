/*
 * Drives the contracts list screen against a stub server that is started before each test and
 * stopped after it. The tests check three things: the tab strip filters the list, paging one tab
 * does not leak rows into another, and the 更多 menu's counterparty register lists counterparties,
 * searches them and opens one. Each test builds the activity, waits on adapter counts that follow
 * from the stub's data, and lays views out at a fixed size so RecyclerView children exist. It then
 * clicks and checks the Intent the screen starts for SynergDetailActivity, with an id and a
 * content type that tell a contract from a counterparty.
 */
package com.rallerel.oa.ui.module.agreement;

import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.mine.MeTestHelp;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /**
     * One stub per test, made in setUp and stopped in tearDown; some tests edit its server state
     * before any screen is built.
     */
    private StubServerSession stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // runs what ButterKnife posted to take clicks again
        // The stub is stopped only after the idle, so work run from the queue still reaches a live
        // server.
        stub.stop();
    }

    /**
     * RecyclerView creates child views only after a measure and layout pass, so getChildAt returns
     * null without this call. Measure must come first because layout uses the measured size; the
     * exact 1080x1920 specs stand in for a phone page tall enough for the rows these tests read.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void tabsFilterTheContractsAndAContractOpensItsDetail() throws Exception {
        // setup() carries the activity through create, start and resume; the first page is
        // requested from the stub asynchronously, which is why counts are awaited rather than read
        // at once.
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_synergy);
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 3); // 待处理
        // The navigation view's first child holds the tab views in order, so index 1 is the second
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.horizontal_navigation)).getChildAt(0);
        tabs.getChildAt(1).performClick(); // 已结束
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Laid out only after the filtered load has arrived, so child 0 is the single row of the
        // second tab.
        layout(rows);
        assertEquals("《星河》联合出品协议", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        rows.getChildAt(0).performClick();
        // The row click starts the detail at once, so the started intent can be read straight
        // after the click.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SynergDetailActivity.class.getName(), open.getComponent().getClassName());
        // The id travels as a String extra; the -1 default makes a missing content type fail the
        // check instead of matching by chance.
        assertEquals("304", open.getStringExtra("id"));
        assertEquals(Constants.AGREEMENTCONTENT, open.getIntExtra(Constants.CONTENTTYPE, -1));
    }

    @Test
    public void aTabChosenAfterLoadingMoreListsOnlyItsOwnContracts() throws Exception {
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_synergy);
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 3); // 待处理
        // The whole decor view is laid out, not just the list, so the swipe reaches the
        // pull-to-refresh layout that wraps the list.
        View page = screen.getWindow().getDecorView();
        layout(page);
        MeTestHelp.swipeUp(page); // pulled up past the end: the next page, empty
        ViewGroup pull = screen.findViewById(R.id.refreshLayout);
        View footer = null;
        // Scans the refresh layout's children for the ClassicsFooter; footer stays null if there
        // is none, and the last match wins if there are several.
        for (int i = 0; i < pull.getChildCount(); i++) {
            footer = pull.getChildAt(i) instanceof ClassicsFooter ? pull.getChildAt(i) : footer;
        }
        // Effectively final copy, so the lambda below can capture it.
        View loading = footer;
        StubServerSession.waitFor(() -> loading.getVisibility() == View.GONE); // that page has answered
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.horizontal_navigation)).getChildAt(0);
        tabs.getChildAt(1).performClick(); // 已结束, from its first page
        // Exactly one row means neither the extra page nor the first tab's rows carried over into
        // the second tab's first page.
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** 更多 › 相对方管理列表 on the contracts screen. */
    private static Dialog counterpartyRegister(AgreementActivity screen) {
        screen.findViewById(R.id.toolbar_right_func1).performClick(); // 更多
        // The menu is a PopupWindow, found through the application's latest popup; its list is
        // laid out so its first row exists.
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop);
        layout(menu);
        menu.getChildAt(0).findViewById(R.id.content).performClick(); // 相对方管理列表
        // Picks the first shown dialog of the register's type; get() throws if the menu click
        // opened none.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AgreementChooseListDialog).findFirst().get();
    }

    @Test
    public void theCounterpartyRegisterListsTheCounterpartiesAndOpensOne() throws Exception {
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        Dialog register = counterpartyRegister(screen);
        RecyclerView rows = register.findViewById(R.id.rv_synergy);
        // Two rows is the number of counterparties in the stub's data.
        StubServerSession.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("相对方管理列表", ((TextView) register.findViewById(R.id.toolbar_title)).getText().toString());
        layout(rows);
        // The second row is read, so the check also covers row order.
        assertEquals("上海海风演艺有限公司", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());

        rows.getChildAt(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SynergDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        // A counterparty opens the same detail activity as a contract, told apart only by this
        // content type.
        assertEquals(Constants.AGREEMENTRELEVANCECONTENT, open.getIntExtra(Constants.CONTENTTYPE, -1));
    }

    @Test
    public void aCounterpartyFoundByTheRegistersSearchOpensItsDetail() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        // Only counterparties created inside the search's default range can be found, so both
        // records are stamped one day back.
        yesterday.add(Calendar.DAY_OF_MONTH, -1); // inside the search's default week
        for (String id : new String[]{"2", "3"}) { // 上海海风演艺有限公司 and the artist 林晓
            // The property is added to the record that find returns, which the stub's later
            // replies are expected to read; the format is "yyyy-MM-dd HH:mm".
            stub.server.state().find("opposites", "id", id)
                    .addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(yesterday.getTime()));
        }
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        MeTestHelp.click(counterpartyRegister(screen).findViewById(R.id.toolbar_right02_title)); // 搜索
        // The latest dialog is the search dialog that the 搜索 click opened.
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("海风");
        MeTestHelp.click(search.findViewById(R.id.bt_ensure));
        RecyclerView hits = search.findViewById(R.id.recyclerview);
        // One hit: among the counterparties, only 上海海风演艺有限公司 matches 海风.
        StubServerSession.waitFor(() -> hits.getAdapter().getItemCount() == 1);
        layout(hits);
        assertEquals("上海海风演艺有限公司", ((TextView) hits.getChildAt(0).findViewById(R.id.title)).getText().toString());

        MeTestHelp.click(hits.getChildAt(0).findViewById(R.id.look)); // 查看
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SynergDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        assertEquals(Constants.AGREEMENTRELEVANCECONTENT, open.getIntExtra(Constants.CONTENTTYPE, -1));

        // The search opens each hit as a counterparty, so an artist is not among them.
        ((EditText) search.findViewById(R.id.et_search)).setText("林");
        MeTestHelp.click(search.findViewById(R.id.bt_ensure));
        // An empty reply shows the no-data view; the next line checks that the adapter was emptied
        // too and does not still hold the 海风 hit.
        StubServerSession.waitFor(() -> search.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, hits.getAdapter().getItemCount());
    }
}
