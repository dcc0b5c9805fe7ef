/*
 * Tests meeting-room booking against the stub server's "meeting_rooms" and "meeting_bookings"
 * lists, with user 1 logged in. setUp sets both the JDK and the Joda default time zone to
 * Asia/Shanghai, and tearDown puts them back after stopping the session. openRoomNextWeek goes
 * from the room list into room 1's 24-hour timeline and swipes the week calendar one week ahead,
 * so every hour shown is in the future. nextWeekHour gives the epoch seconds of an hour on that
 * day, which is what the server should store. The tests book a free hour, open the room's details,
 * and try a past hour and a clashing hour, checking both the screens and the server's list.
 */
package com.rallerel.oa.ui.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import stubserver.OaStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rooms, a room's day, booking an hour, my bookings; refusals of a past hour and a clash. */
@RunWith(RobolectricTestRunner.class)
public class MeetingroomBookingTest {

    private StubServerSession stub;
    private OaStubServer server;
    /**
     * The previous default zones are kept so tearDown can restore them for other test classes in
     * the same JVM.
     */
    private TimeZone zone;
    private DateTimeZone jodaZone;

    @Before
    public void setUp() throws Exception {
        // The timeline counts days from midnight in UTC+8 (ConvertUtil.timeprocess), as the app's users live.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        jodaZone = DateTimeZone.getDefault();
        // Joda keeps its own default zone apart from the JDK's, so it is set as well.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"));
        // The session is started only after the zones are set.
        stub = StubServerSession.start();
        server = stub.server;
    }

    @After
    public void tearDown() {
        // stop() first waits for requests still in flight, then the zones are restored.
        stub.stop();
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    /**
     * Joins the text of every TextView under v, each followed by a newline, in depth-first order;
     * unlike collect in StartApp, hidden views are included too.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The timeline of room 1, turned to the same weekday next week (a swipe on the week calendar). */
    private ApplyMeetingroomActivity openRoomNextWeek() throws Exception {
        MeetingroomListActivity list = Robolectric.buildActivity(MeetingroomListActivity.class).setup().get();
        final RecyclerView rooms = list.findViewById(R.id.recyclerview);
        // Both counts are checked: a filled adapter does not yet mean laid-out rows, and
        // getChildAt(0) needs a laid-out row.
        waitFor(() -> rooms.getAdapter().getItemCount() == 2 && rooms.getChildCount() == 2);
        assertTrue(texts(rooms).contains("一号会议室"));
        rooms.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplyMeetingroomActivity.class.getName(), open.getComponent().getClassName());

        final ApplyMeetingroomActivity room = Robolectric.buildActivity(ApplyMeetingroomActivity.class, open).setup().get();
        assertEquals("一号会议室", ((TextView) room.findViewById(R.id.toolbar_title)).getText().toString());
        // Let today's reply land first, so it can't overwrite the day turned to.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View calendar = room.findViewById(R.id.emuiCalendar);
        long t = SystemClock.uptimeMillis();
        // A press at x=300 and a release at x=20 on the same row is a 280-pixel leftward drag,
        // which turns the calendar to the next week.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 10, 0));
        // The grid is redrawn when the day's bookings answer; a later day leaves hour 0 open.
        final ViewGroup hours = room.findViewById(R.id.ll_parent_meetingitem);
        // Hour 0 gets a click listener only on a day whose midnight has not passed, so this waits
        // for the next week's grid and not today's.
        waitFor(() -> hours.getChildCount() == 24 && hours.getChildAt(0).hasOnClickListeners());
        return room;
    }

    private long nextWeekHour(int hour) {
        // For example, nextWeekHour(10) is today's midnight plus 604800 seconds for a week, plus
        // 36000 for ten hours.
        return ConvertUtil.timeprocess(System.currentTimeMillis() / 1000) + 7 * 86400L + hour * 3600L;
    }

    private JsonArray bookings() {
        return server.state().list("meeting_bookings");
    }

    @Test
    public void bookingAFreeHourShowsOnTheTimelineAndInMyBookings() throws Exception {
        final ApplyMeetingroomActivity room = openRoomNextWeek();
        ViewGroup hours = room.findViewById(R.id.ll_parent_meetingitem);
        assertEquals(24, hours.getChildCount());
        // Row 10 is the 10:00 slot; the form should open prefilled with 10:00 to 11:00.
        hours.getChildAt(10).performClick();
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(MeetingroomApplyTimeActivity.class.getName(), pick.getComponent().getClassName());

        final MeetingroomApplyTimeActivity form = Robolectric.buildActivity(MeetingroomApplyTimeActivity.class, pick).setup().get();
        assertTrue(((TextView) form.findViewById(R.id.tv_time_start)).getText().toString().endsWith("10:00"));
        assertTrue(((TextView) form.findViewById(R.id.tv_time_end)).getText().toString().endsWith("11:00"));
        ((EditText) form.findViewById(R.id.et_use)).setText("周会");
        form.findViewById(R.id.bt_save).performClick();
        // The form finishes only after the server accepts the booking, so this waits for that
        // reply.
        waitFor(form::isFinishing);

        // The newest booking is taken as the last element of the list.
        JsonObject made = bookings().get(bookings().size() - 1).getAsJsonObject();
        assertEquals("1", made.get("room_id").getAsString());
        assertEquals(String.valueOf(nextWeekHour(10)), made.get("start_time").getAsString());
        assertEquals("周会", made.get("description").getAsString());

        // Hands the form's result to the timeline, as the system would when the form closes, so
        // the timeline reloads its bookings.
        shadowOf(room).receiveResult(pick, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        final ViewGroup content = room.findViewById(R.id.ll_content);
        waitFor(() -> content.getChildCount() == 1);
        String shown = texts(content);
        assertTrue(shown, shown.contains("10:00-11:00") && shown.contains("张三") && shown.contains("周会"));

        MeetingroomListActivity list = Robolectric.buildActivity(MeetingroomListActivity.class).setup().get();
        list.findViewById(R.id.toolbar_right_title).performClick();
        Intent mine = shadowOf(list).getNextStartedActivity();
        HasApplyListActivity applied = Robolectric.buildActivity(HasApplyListActivity.class, mine).setup().get();
        final RecyclerView rows = applied.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 2);
        String first = texts(rows.getChildAt(0));
        assertTrue(first, first.contains("一号会议室") && first.contains("10:00 - 11:00") && first.contains("预订成功"));
    }

    @Test
    public void theRoomsDetailsShowFromItsTimeline() throws Exception {
        final ApplyMeetingroomActivity room = openRoomNextWeek();
        room.findViewById(R.id.toolbar_right02_title).performClick();
        Intent open = shadowOf(room).getNextStartedActivity();
        MeetingroomDetailActivity detail = Robolectric.buildActivity(MeetingroomDetailActivity.class, open).setup().get();
        assertEquals("总部大楼3层301", ((TextView) detail.findViewById(R.id.tv_place)).getText().toString());
        assertEquals("投影仪、白板", ((TextView) detail.findViewById(R.id.tv_device)).getText().toString());
    }

    @Test
    public void aPastHourCannotBeBooked() throws Exception {
        // The room bean is built from the server's first room with Gson, so the extras match what
        // the room list would pass.
        MeetingroomlistEntity.MeetingroomlistBean roomBean = new com.google.gson.Gson().fromJson(
                server.state().list("meeting_rooms").get(0), MeetingroomlistEntity.MeetingroomlistBean.class);
        Bundle extras = new Bundle();
        extras.putSerializable("meetingroomlistbean", roomBean);
        ApplyMeetingroomActivity today = Robolectric.buildActivity(ApplyMeetingroomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyMeetingroomActivity.class).putExtras(extras)).setup().get();
        // Today's hour 0 is already past: its overlay is visible and it takes no clicks.
        View midnight = ((ViewGroup) today.findViewById(R.id.ll_parent_meetingitem)).getChildAt(0);
        assertEquals(View.VISIBLE, midnight.findViewById(R.id.ll_bg_item).getVisibility());
        assertFalse(midnight.hasOnClickListeners());

        // The slot of yesterday's 10:00, as a stale screen would send it: the server refuses it.
        extras.putBoolean("isonclick", true);
        extras.putInt("position", 10);
        // Yesterday's midnight; with position 10, the form asks for yesterday's 10:00 to 11:00.
        extras.putLong("mChooseTime0h", ConvertUtil.timeprocess(System.currentTimeMillis() / 1000) - 86400L);
        // The count is taken before saving, to show that the refusal adds no booking.
        int before = bookings().size();
        MeetingroomApplyTimeActivity form = Robolectric.buildActivity(MeetingroomApplyTimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingroomApplyTimeActivity.class).putExtras(extras)).setup().get();
        form.findViewById(R.id.bt_save).performClick();
        waitFor(() -> "不能预订已过去的时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(before, bookings().size());
    }

    @Test
    public void aClashingBookingIsRefused() throws Exception {
        JsonObject other = new JsonObject();
        other.addProperty("id", "99");
        other.addProperty("room_id", "1");
        other.addProperty("b_title", "一号会议室");
        other.addProperty("galleryful", "12");
        // A booking by another user from 09:30 to 10:30 next week, which overlaps the 10:00 to
        // 11:00 slot by 30 minutes.
        other.addProperty("start_time", String.valueOf(nextWeekHour(9) + 1800));
        other.addProperty("end_time", String.valueOf(nextWeekHour(10) + 1800));
        other.addProperty("description", "面试");
        other.addProperty("create_user_id", "2");
        other.addProperty("create_name", "李四");
        other.addProperty("state", "1");
        bookings().add(other);

        final ApplyMeetingroomActivity room = openRoomNextWeek();
        final ViewGroup content = room.findViewById(R.id.ll_content);
        // The timeline shows only the added booking, so this waits for exactly one block.
        waitFor(() -> content.getChildCount() == 1);
        assertTrue(texts(content).contains("09:30-10:30"));

        ((ViewGroup) room.findViewById(R.id.ll_parent_meetingitem)).getChildAt(10).performClick();
        Intent pick = shadowOf(room).getNextStartedActivity();
        MeetingroomApplyTimeActivity form = Robolectric.buildActivity(MeetingroomApplyTimeActivity.class, pick).setup().get();
        int before = bookings().size();
        // The save is sent without a purpose typed in; the server's clash check is what refuses
        // it.
        form.findViewById(R.id.bt_save).performClick();
        waitFor(() -> "该时间段已被预订".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The list is unchanged, so the refused request stored nothing.
        assertEquals(before, bookings().size());
    }
}
