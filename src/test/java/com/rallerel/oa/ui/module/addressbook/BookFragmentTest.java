/*
 * Tests the 通讯录 fragment, hosted in a bare activity and loading the seeded directory from the
 * server started by StubServerSession. That directory has one top department with three children,
 * and people under them. The tests cover name search and drilling down to a profile, a top
 * department with no people, and the recent-contacts tab. row() measures and lays out the whole
 * window again before reading a holder, because a RecyclerView has holders only for laid-out rows.
 * The tab field is reassigned when a test swaps in a new fragment.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.mine.MeTestHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 通讯录 tab: company directory and name search, recent contacts. */
@RunWith(RobolectricTestRunner.class)
public class BookFragmentTest {

    private StubServerSession stub;
    private AppCompatActivity host;
    private View tab;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookFragment fragment = new BookFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private RecyclerView list(int id) {
        return tab.findViewById(id);
    }

    /** The row of a list position, after laying the screen out again at its window's size. */
    private static View row(RecyclerView list, int position) {
        // Measures with EXACTLY at the window's current size, then lays out at that size, so rows
        // added since the last pass get holders.
        View screen = list.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, which
        // would then throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    // Search a name, then drill down 总部 › 行政部 to its people and open a colleague.
    @Test
    public void directoryDrillsDownAndSearchesNames() throws Exception {
        RecyclerView departments = list(R.id.rv_depart);
        // The directory arrives asynchronously, so the test polls until the one top department is
        // listed.
        StubServerSession.waitFor(() -> departments.getAdapter().getItemCount() == 1);
        assertEquals("总部", title(departments, 0));
        assertEquals("通讯录", ((TextView) tab.findViewById(R.id.toolbar_title)).getText().toString());

        RecyclerView people = list(R.id.rv_people);
        ((EditText) tab.findViewById(R.id.et_search)).setText("李");
        // The check follows setText with no wait, so the filter runs on the text change itself.
        assertEquals(View.VISIBLE, people.getVisibility());
        assertEquals(1, people.getAdapter().getItemCount());
        assertEquals("李四", title(people, 0));
        ((EditText) tab.findViewById(R.id.et_search)).setText("");
        // Clearing the box hides the results list again.
        assertEquals(View.GONE, people.getVisibility());

        MeTestHelp.tap(departments, row(departments, 0).findViewById(R.id.tv_title));
        // Tapping the top department replaces the list with its three child departments.
        assertEquals(3, departments.getAdapter().getItemCount());
        assertEquals("行政部", title(departments, 0));
        MeTestHelp.tap(departments, row(departments, 0).findViewById(R.id.tv_title));
        // Opening a department with people shows the people list and puts its name in the toolbar.
        assertEquals(View.VISIBLE, people.getVisibility());
        assertEquals("行政部", ((TextView) tab.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("张三", title(people, 0));

        MeTestHelp.tap(people, row(people, 0).findViewById(R.id.tv_title));
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals("com.rallerel.oa.ui.mine.youfragment.PersonalInformationActivity", profile.getComponent().getClassName());
        // The profile is opened with the tapped person's user id under Constants.UID.
        assertEquals("1", profile.getStringExtra(Constants.UID));
    }

    // A top department without people says so, and the search box and tabs stay.
    @Test
    public void anEmptyTopDepartmentKeepsTheSearchAndTabs() throws Exception {
        JsonObject branch = new JsonObject();
        branch.addProperty("id", "2");
        branch.addProperty("name", "分公司");
        branch.addProperty("parentid", "0");
        branch.addProperty("rank", "1");
        branch.addProperty("department", "分公司");
        // A second top department with parentid "0" and no people goes straight into the server's
        // department list.
        stub.server.state().list("departments").add(branch);
        BookFragment fragment = new BookFragment();
        // A new fragment replaces the old one, because the old one loaded the directory before the
        // branch was added.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
        RecyclerView departments = list(R.id.rv_depart);
        StubServerSession.waitFor(() -> departments.getAdapter().getItemCount() == 2);
        assertEquals("分公司", title(departments, 1));

        MeTestHelp.tap(departments, row(departments, 1).findViewById(R.id.tv_title));
        // Opening a department with no people gives a toast instead of an empty list.
        assertEquals("此部门下没有人员", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.et_search).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.horizontal_navigation).getVisibility());
    }

    // The third tab lists the people the user was last in touch with.
    @Test
    public void recentContactsTab() throws Exception {
        RecyclerView recent = list(R.id.rv_right);
        StubServerSession.waitFor(() -> recent.getAdapter().getItemCount() == 2);
        // The tab buttons are the children of horizontal_navigation's first child; index 2 is the
        // third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.horizontal_navigation)).getChildAt(0);
        MeTestHelp.click(tabs.getChildAt(2));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_right).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_left).getVisibility());
        // The two recent contacts must appear in this order, with user 3 first.
        assertEquals("王五", title(recent, 0));
        assertEquals("李四", title(recent, 1));
        MeTestHelp.tap(recent, row(recent, 0).findViewById(R.id.tv_title));
        assertEquals("3", shadowOf(host).getNextStartedActivity().getStringExtra(Constants.UID));
    }
}
