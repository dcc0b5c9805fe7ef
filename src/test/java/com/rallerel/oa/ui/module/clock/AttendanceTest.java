/*
 * Drives the attendance screens under Robolectric against a local HTTP server started for each
 * test, and checks both the views and the server's "sign_records" list. Each test builds an
 * activity and feeds it location fixes or place-search results directly. It then clicks views and
 * polls with waitFor until the asynchronous work shows. The office tests go through SignedClock: a
 * fix inside a signing area offers office sign-in and rings today in the calendar, while a fix
 * outside every area sends the tap to AttendanceActivity. The field tests pick a place in
 * AttendanceActivity and carry it to ClockSubmitActivity, where a photo is required before the
 * record is sent.
 */
package com.rallerel.oa.ui.module.clock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.oa.R;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.clock.datepicker.views.DatePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import stubserver.OaStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Office sign-in with the month calendar, refused outside every area; field sign-in with a photo. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * Started in setUp and stopped in tearDown, so each test begins with the server's initial
     * data, in which "sign_records" is empty, as the office-refusal test's count of 0 shows.
     */
    private StubServerSession stub;
    private OaStubServer server;

    @Before
    public void setUp() throws Exception {
        // Granted on the application before any activity is built, so any check the screens make
        // for these permissions finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        stub = StubServerSession.start();
        server = stub.server;
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Gathers the text of every TextView under v, depth first, each followed by a newline. A view
     * that is neither a TextView nor a ViewGroup adds nothing. Callers only use contains(), so the
     * order and row boundaries don't matter.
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

    /** A fix as the location client hands it to the screen's listener. */
    private static AMapLocation fix(double lat, double lng) {
        // The fix is built with the "gps" provider.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Error code 0 is the AMap location API's value for a successful fix.
        location.setErrorCode(0);
        return location;
    }

    private JsonArray records() {
        // Read from the server's state on each call, so a count reflects whatever the screen has
        // posted so far.
        return server.state().list("sign_records");
    }

    /** Today's cell of the month calendar, drawn: true when the signed-day ring (blue) shows. */
    private static boolean todayRingedBlue(DatePicker picker) {
        // The cell text to look for is the bare day number, for example "7" on the 7th of the
        // month.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Children from index 2 on are treated as rows of day cells, and every cell is cast to
        // TextView; the first two children are skipped.
        for (int r = 2; r < picker.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) picker.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (today.equals(cell.getText().toString())) {
                    // Draws the cell into a bitmap of its laid-out size, which needs native
                    // graphics mode to give real pixels. createBitmap throws if the cell has zero
                    // width or height, so the picker must already be laid out.
                    Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
                    cell.draw(new Canvas(bitmap));
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        for (int y = 0; y < bitmap.getHeight(); y++) {
                            int p = bitmap.getPixel(x, y);
                            // A pixel matches when it is nearly opaque (alpha above 200) and each
                            // channel is within 11 of 0x6E, 0xB3, 0xDB. A single matching pixel
                            // anywhere in the cell is enough.
                            if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - 0x6E) < 12 && Math.abs(Color.green(p) - 0xB3) < 12 && Math.abs(Color.blue(p) - 0xDB) < 12) {
                                return true;
                            }
                        }
                    }
                    // The first cell whose text equals today's number decides the result; later
                    // cells with the same text are never examined.
                    return false;
                }
            }
        }
        // Finding no such cell fails the test outright instead of returning false, so an unbuilt
        // calendar can't pass as "not ringed".
        throw new AssertionError("no cell for today");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void officeSignInInsideAnAreaShowsInTheDayAndTheCalendar() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and it
        // is in the resumed state.
        final SignedClock clock = Robolectric.buildActivity(SignedClock.class).setup().get();
        final TextView label = clock.findViewById(R.id.tv_sign);
        DatePicker picker = clock.findViewById(R.id.date_picker);
        // Today must start unringed, which holds because the server starts with no sign-in
        // records.
        assertTrue(!todayRingedBlue(picker));
        // At the head office (area 1, 300 m): the first fix after the areas arrive draws them.
        waitFor(() -> {
            // Sent again on every poll, so at least one fix lands after the areas have come from
            // the server.
            clock.onLocationChanged(fix(39.9090, 116.3978));
            return "内勤签到".equals(label.getText().toString());
        });
        // The position label shows the name of the area that contains the fix.
        assertEquals("总部大楼", ((TextView) clock.findViewById(R.id.current_sign_position)).getText().toString());

        // The tap posts the sign-in. The day list and the calendar then update asynchronously, so
        // each is polled rather than read at once.
        clock.findViewById(R.id.ll_sign).performClick();
        final RecyclerView day = clock.findViewById(R.id.signed_list);
        waitFor(() -> texts(day).contains("上班签到"));
        assertTrue(texts(day).contains("内勤"));
        // Exactly one record is stored, and its position equals the area name shown on screen.
        assertEquals(1, records().size());
        assertEquals("总部大楼", records().get(0).getAsJsonObject().get("position").getAsString());
        // The ring is polled separately because the calendar may redraw after the day list has
        // already filled.
        waitFor(() -> todayRingedBlue(picker));
    }

    @Test
    public void outsideEveryAreaTheOfficeSignInIsNotOffered() throws Exception {
        final SignedClock clock = Robolectric.buildActivity(SignedClock.class).setup().get();
        final TextView label = clock.findViewById(R.id.tv_sign);
        // Inside the area that doesn't allow signing in (is_sign 0), then far from all of them.
        waitFor(() -> {
            // Each poll sends two fixes: first one inside the area with is_sign 0, then one far
            // from every area, so the label settles on field sign-in.
            clock.onLocationChanged(fix(39.8620, 116.3000));
            clock.onLocationChanged(fix(31.2304, 121.4737));
            // getNextStartedActivity removes the intent it returns. Requiring null here shows the
            // fixes started nothing, so the intent read after the tap is the one the tap started.
            return "外勤签到".equals(label.getText().toString())
                    && shadowOf(clock).getNextStartedActivity() == null && clockAreasDrawn(clock);
        });
        clock.findViewById(R.id.ll_sign).performClick();
        // Outside every area, the sign-in tap opens AttendanceActivity instead of posting a
        // record.
        Intent next = shadowOf(clock).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, records().size());
    }

    /**
     * Reads SignedClock's private boolean mFirstFix by reflection; if the field is renamed,
     * getDeclaredField throws NoSuchFieldException.
     */
    private static boolean clockAreasDrawn(SignedClock clock) throws Exception {
        Field f = SignedClock.class.getDeclaredField("mFirstFix");
        f.setAccessible(true);
        return f.getBoolean(clock);
    }

    @Test
    public void fieldSignInWithAPhoto() throws Exception {
        final AttendanceActivity pick = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        // The screen gets a fix first, before the search results arrive.
        pick.onLocationChanged(fix(39.95, 116.35));
        // The nearby search can't reach AMap here: its listener gets the places the test names.
        ArrayList<PoiItem> places = new ArrayList<>();
        places.add(new PoiItem("p1", new LatLonPoint(39.9501, 116.3502), "海淀客户公司", "中关村大街1号"));
        places.add(new PoiItem("p2", new LatLonPoint(39.9512, 116.3511), "西直门会展中心", "西直门外大街2号"));
        // The two places are wrapped in a paged PoiResult, with an empty keyword and city and the
        // type "170200", which is what the listener receives.
        PoiResult result = PoiResult.createPagedResult(new PoiSearch.Query("", "170200", ""), null, null, null, 10, 2, places);
        // The listener is AttendanceActivity's nested class onPoiSearchListener. Its only
        // constructor parameter is the activity, so it is built by reflection with the screen as
        // that argument.
        Class<?> listenerClass = Class.forName(AttendanceActivity.class.getName() + "$onPoiSearchListener");
        Constructor<?> make = listenerClass.getDeclaredConstructor(AttendanceActivity.class);
        make.setAccessible(true);
        ((PoiSearch.OnPoiSearchListener) make.newInstance(pick)).onPoiSearched(result, 1000);
        final RecyclerView list = pick.findViewById(R.id.search_location);
        // Both results must become child views before a row can be clicked.
        waitFor(() -> list.getChildCount() == 2);
        // Choosing the second row makes "西直门会展中心" the place that the next intent carries.
        list.getChildAt(1).performClick();
        pick.findViewById(R.id.signed_button).performClick();
        // The sign button starts the next screen for a result. That intent is then used to build
        // ClockSubmitActivity, as the system would.
        Intent open = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals("西直门会展中心", open.getStringExtra("position"));

        final ClockSubmitActivity submit = Robolectric.buildActivity(ClockSubmitActivity.class, open).setup().get();
        assertEquals("西直门会展中心", ((TextView) submit.findViewById(R.id.tv_location)).getText().toString());
        submit.findViewById(R.id.signed_button).performClick();
        // Without a photo the submit is refused with a toast.
        assertEquals("您还未拍照", ShadowToast.getTextOfLatestToast());
        // Runs what the first click posted, so the photo button takes its click.
        shadowOf(Looper.getMainLooper()).idle();

        submit.findViewById(R.id.iv_take_photo).performClick();
        Intent camera = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes the photo where the screen asked (the file named in EXTRA_OUTPUT).
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo goes in Constants.SD_PHOTO_IMG_PATH under the last path segment of the
        // EXTRA_OUTPUT URI, which is where the screen reads it back.
        File photo = new File(Constants.SD_PHOTO_IMG_PATH, out.getLastPathSegment());
        // A 64×48 single-colour image is saved as a JPEG at quality 90.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream o = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // Returns RESULT_OK for the camera intent with an empty data intent, because the photo is
        // already in the file.
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The upload happens after the result arrives, and the toast appears once it succeeds.
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) submit.findViewById(R.id.et_tips2)).setText("拜访客户");
        submit.findViewById(R.id.signed_button).performClick();
        // A successful submit finishes the screen with RESULT_OK.
        waitFor(submit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        // The list starts empty in each test, so index 0 is this sign-in.
        JsonObject record = records().get(0).getAsJsonObject();
        assertEquals("外勤", record.get("sign_type").getAsString());
        assertEquals("西直门会展中心", record.get("position").getAsString());
        assertEquals("拜访客户", record.get("remark").getAsString());
        // The stored image is a URL under the server's /files/ path, which shows the photo was
        // uploaded before the record was posted.
        assertTrue(record.get("sign_img").getAsString().startsWith(server.baseUrl() + "/files/"));
    }

    /** The nearby search answers with the given places. */
    private static void searched(AttendanceActivity pick, PoiItem... places) throws Exception {
        // The varargs are copied into an ArrayList, the type the paged result takes, and their
        // count is passed in as well.
        ArrayList<PoiItem> list = new ArrayList<>(Arrays.asList(places));
        PoiResult result = PoiResult.createPagedResult(new PoiSearch.Query("", "170200", ""), null, null, null, 10, list.size(), list);
        Constructor<?> make = Class.forName(AttendanceActivity.class.getName() + "$onPoiSearchListener").getDeclaredConstructor(AttendanceActivity.class);
        make.setAccessible(true);
        ((PoiSearch.OnPoiSearchListener) make.newInstance(pick)).onPoiSearched(result, 1000);
    }

    /**
     * A tap made against a longer list must be refused once a shorter list has replaced it,
     * because the tapped row no longer exists.
     */
    @Test
    public void aShorterListArrivingAfterTheTapAsksToChooseAgain() throws Exception {
        final AttendanceActivity pick = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        searched(pick, new PoiItem("p1", new LatLonPoint(39.9501, 116.3502), "海淀客户公司", "中关村大街1号"),
                new PoiItem("p2", new LatLonPoint(39.9512, 116.3511), "西直门会展中心", "西直门外大街2号"));
        final RecyclerView list = pick.findViewById(R.id.search_location);
        waitFor(() -> list.getChildCount() == 2);
        // Row 1 is tapped in a two-item list; the next search leaves only index 0.
        list.getChildAt(1).performClick();
        // a later fix's search finds one place only
        searched(pick, new PoiItem("p3", new LatLonPoint(39.9600, 116.3600), "北太平庄站", "北三环中路"));
        pick.findViewById(R.id.signed_button).performClick();
        // The screen asks the user to choose again instead of using the stale selection.
        assertEquals("列表改变，请重新选择", ShadowToast.getTextOfLatestToast());
        // Nothing is started for a result, so no submit screen opens.
        assertNull(shadowOf(pick).getNextStartedActivityForResult());
    }
}
