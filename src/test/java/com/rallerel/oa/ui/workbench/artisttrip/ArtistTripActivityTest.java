/*
 * Drives the artist-trip grid, its date-range calendar and one artist's trip detail under
 * Robolectric against a stub server. setUp clears every artist's trips and gives artist 1 a single
 * trip today, so which artists count as free in a range depends only on the current date and not
 * on the seeded trips. The first test picks a range on CalendarActivity and hands the result back
 * to the grid, which then lists only the free artists. It then clears the filter and opens artist
 * 1's detail. The second test feeds a reversed range in directly and checks that it is refused and
 * the grid is left as it was.
 */
package com.rallerel.oa.ui.workbench.artisttrip;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.previewlibrary.GPreviewActivity;
import com.rallerel.oa.testsupport.StubServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArtistTripActivityTest {

    private StubServerSession stub;
    /**
     * The same yyyy-MM-dd strings serve both as the trip dates in setUp and as the tags used to
     * find day cells on the calendar.
     */
    private final SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        // 林晓 travels today; nobody else has trips, so the dates below don't depend on the seed's
        for (JsonElement e : stub.server.state().list("stars")) {
            e.getAsJsonObject().add("trips", new JsonArray());
        }
        JsonObject trip = new JsonObject();
        trip.addProperty("start_date", day(0));
        trip.addProperty("end_date", day(0));
        trip.addProperty("address", "横店");
        trip.addProperty("content", "《长河》拍摄");
        // Only artist 1 gets a trip, and it starts and ends today.
        stub.server.state().find("stars", "form_data_id", "1").getAsJsonArray("trips").add(trip);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // runs what ButterKnife posted to take clicks again
        stub.stop();
    }

    /**
     * Returns today moved by fromToday days, for example day(2) for the day after tomorrow, with
     * Calendar carrying the change across the end of a month or year.
     */
    private String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return ymd.format(c.getTime());
    }

    /**
     * Lays the view out at 1080 by 1920 pixels so that getChildAt finds rows that have been
     * placed.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void rangePickedOnTheCalendarListsTheFreeArtistsAndOneOpensWithItsTrips() throws Exception {
        ArtistTripActivity list = Robolectric.buildActivity(ArtistTripActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        // All three artists are listed before any filter is applied.
        StubServerSession.waitFor(() -> grid.getAdapter().getItemCount() == 3);

        list.findViewById(R.id.iv_selectedTime).performClick();
        // The calendar is started for a result, and its Intent is used both to build the calendar
        // and later to route the result back to the list.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, pick).setup().get();
        // weekend days are in the grey the screen hands the calendar (a colour resource)
        int toSaturday = Calendar.SATURDAY - Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        TextView saturday = calendar.findViewById(R.id.calendar_view).findViewWithTag(day(toSaturday < 3 ? toSaturday + 7 : toSaturday));
        assertEquals(Color.parseColor("#AAAAAA"), saturday.getCurrentTextColor());
        // the end is tapped first: the range still runs from the earlier day
        calendar.findViewById(R.id.calendar_view).findViewWithTag(day(2)).performClick();
        calendar.findViewById(R.id.calendar_view).findViewWithTag(day(0)).performClick();
        TextView sure = calendar.findViewById(R.id.sure);
        // The range is counted inclusively as today, tomorrow and day 2, which gives 3.
        assertEquals("确定（共3）天", sure.getText().toString());
        sure.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        // Hands the calendar's result Intent to the list as though the calendar had returned it.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());

        // Two artists are free, because artist 1 travels today, which falls inside the chosen
        // range.
        StubServerSession.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.findViewById(R.id.filter).getVisibility());
        assertEquals(day(0) + "至" + day(2) + "有空",
                ((TextView) list.findViewById(R.id.tv_selectedTime)).getText().toString());
        layout(grid);
        assertEquals("周岩", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // without the filter 林晓, who travels today, is back; her detail lists today's trip
        list.findViewById(R.id.iv_close).performClick();
        StubServerSession.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        layout(grid);
        // Without the filter, row 0 is artist 1 again, and the started Intent carries form_data_id
        // 1.
        grid.getChildAt(0).findViewById(R.id.item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("form_data_id"));
        ArtistTripDetailActivity detail = Robolectric.buildActivity(ArtistTripDetailActivity.class, open).setup().get();
        RecyclerView trips = detail.findViewById(R.id.recyclerView);
        // The detail lists the single trip that setUp added.
        StubServerSession.waitFor(() -> trips.getAdapter().getItemCount() == 1);
        assertEquals("林晓的行程", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("168cm", ((TextView) detail.findViewById(R.id.tv_height)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.previewPic).getVisibility());
        detail.findViewById(R.id.previewPic).performClick(); // her photos open in the viewer
        assertEquals(GPreviewActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEndDateBeforeTheStartIsRefusedAndTheListStays() throws Exception {
        ArtistTripActivity list = Robolectric.buildActivity(ArtistTripActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        StubServerSession.waitFor(() -> grid.getAdapter().getItemCount() == 3);

        list.findViewById(R.id.iv_selectedTime).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        // An end date (day 1) earlier than the start date (day 3), passed in without going through
        // the calendar.
        Intent result = new Intent().putExtra("start_date", day(3)).putExtra("end_date", day(1));
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, result);

        StubServerSession.waitFor(() -> "结束日期不能早于开始日期".equals(ShadowToast.getTextOfLatestToast()));
        // The grid keeps its three artists and the filter bar stays hidden, so nothing was
        // requested with the reversed range.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.filter).getVisibility());
    }
}
