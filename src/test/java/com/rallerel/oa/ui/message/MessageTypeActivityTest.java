/*
 * Robolectric tests that open MessageTypeActivity for one category, passed as the "type" extra,
 * and run it against a StubServerSession that is started before each test and stopped after it.
 * The list in rv_synergy fills later, so each test waits on the RecyclerView before it reads any
 * rows. One test long-presses a row, confirms the popup, and checks that the notification is gone
 * from the list and from the server state. The other taps an announcement row and follows the
 * intent it starts into AnnouncementDetailActiviy, waiting there for the notice's title.
 */
package com.rallerel.oa.ui.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The OA notifications of one category, as PushHelp.jumpByType opens them. */
@RunWith(RobolectricTestRunner.class)
public class MessageTypeActivityTest {

    /**
     * Each test gets a new session, and reads and checks the server's data through stub.server.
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

    private static MessageTypeActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageTypeActivity.class);
        intent.putExtra("type", type);
        // setup() takes the activity through create, start and resume, so it returns a live
        // screen, but the list is filled later.
        return Robolectric.buildActivity(MessageTypeActivity.class, intent).setup().get();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsOneCategoryAndDeletesANotification() throws Exception {
        MessageTypeActivity activity = open("2");
        RecyclerView rv = activity.findViewById(R.id.rv_synergy);
        // Category "2" gives two rows. Both the adapter count and the child count must match, so
        // that getChildAt(0) below is a row that has already been laid out.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals("王五的费用报销待您审批", title(rv.getChildAt(0)));
        assertEquals("协同消息", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_read_num)).getText().toString());

        // The long press offers deletion. Its confirmation is read from the latest PopupWindow
        // that the shadow application recorded.
        rv.getChildAt(0).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定要删除此条消息吗", ((TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString());
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();

        // After the first row is deleted, the former second row moves up, so the one row left is
        // the leave request.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertEquals("王五的请假申请待您审批", title(rv.getChildAt(0)));
        // Record "105" must be gone from the server state, which shows the deletion reached the
        // server and did not only change the adapter.
        assertNull(stub.server.state().find("oa_messages", "id", "105"));
    }

    @Test
    public void anAnnouncementNotificationOpensItsNotice() throws Exception {
        MessageTypeActivity activity = open("1");
        RecyclerView rv = activity.findViewById(R.id.rv_synergy);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);

        rv.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent that the tap started. The detail screen is built
        // from that same intent, so it loads the notice that the row named.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnnouncementDetailActiviy.class.getName(), opened.getComponent().getClassName());
        AnnouncementDetailActiviy detail = Robolectric.buildActivity(AnnouncementDetailActiviy.class, opened).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        waitFor(() -> "关于元旦放假的通知".equals(title.getText().toString()));
    }
}
