/*
 * Opens the search screen as user 2 with a box type extra and reads back the titles the list shows
 * once the stub server answers. open passes the type. titles measures and lays out the list before
 * reading each row's title, and search types a key and fires the keyboard's search action. With
 * the dealt or sent type the screen lists that box alone; with an empty type it lists all seven
 * approvals, and a title search narrows them or, with no hits, shows the empty view.
 */
package com.rallerel.oa.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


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

import java.util.ArrayList;
import java.util.List;


import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Approval search (its boxes and by title) as 李四 (user 2), who sees 101, 102 and 103 pending, 104,
 * 106 and 602 (a film evaluation) sent and 107 dealt.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StubServerSession stub;

    @Before
    public void setUp() throws Exception {
        // Starts the session as user 2, whose approvals the expected titles below describe.
        stub = StubServerSession.start("2");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * An empty type opens the search over every box; a box type from Constants opens that box
     * alone, with its name in the title.
     */
    private SearchActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra(Constants.SEARCHTYPE, type);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static List<String> titles(RecyclerView list) {
        // Rows become child views only once laid out; the 3000-pixel-tall box fits every row of
        // these short lists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static void search(SearchActivity activity, String key) {
        EditText input = activity.findViewById(R.id.et_search);
        input.setText(key);
        // onEditorAction with IME_ACTION_SEARCH runs the same listener the keyboard's search key
        // would, so no key events are needed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aBoxOpensWithItsTypeChosen() throws Exception {
        SearchActivity activity = open(Constants.DEALT);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // User 2 has a single dealt approval, 107.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已办", ((TextView) activity.findViewById(R.id.type_title)).getText().toString());
        // Titles print in list order, so the string comparison also pins the order of the rows.
        assertEquals("[张三的请假申请（已完成）]", titles(list).toString());
    }

    // The sent box lists the approvals 李四 sent.
    @Test
    public void theSentBoxListsTheApprovalsSent() throws Exception {
        SearchActivity activity = open(Constants.CREATE);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("[山海项目评估, 李四的请假申请, 李四的用印申请]", titles(list).toString());
    }

    @Test
    public void searchingByTitleListsTheMatchingApprovals() throws Exception {
        SearchActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Seven rows with no type and no key are all three boxes together: three pending, three
        // sent and one dealt.
        waitFor(() -> list.getAdapter().getItemCount() == 7);

        search(activity, "请假");
        // Four of the seven titles contain the key, the dealt one included.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("[李四的请假申请, 王五的请假申请, 张三的请假申请, 张三的请假申请（已完成）]", titles(list).toString());
        for (int i = 0; i < list.getChildCount(); i++) { // the search wires no 同意, so no hit offers it (101 is 李四's to pass)
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.tv_quick_agree).getVisibility());
        }
    }

    @Test
    public void aSearchWithNoHitsShowsTheEmptyView() throws Exception {
        SearchActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 7);

        search(activity, "出差报告");
        // The empty view showing and the result block hidden are the screen's signs of no hits;
        // the adapter is emptied as well.
        waitFor(() -> activity.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.search_result).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
