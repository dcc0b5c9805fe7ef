/*
 * Drives the colleague profile screen against the local server from StubServerSession. It checks
 * that user 2's details, single post and QR code load, that the phone row dials, and that saving
 * writes a contact once. The nested provider is registered for the contacts authority and records
 * each data row inserted into it. It answers lookups by number, so the test can read the saved
 * rows back and see a second save turned away as a duplicate. setUp runs before each test: it
 * starts the server, stores a logged-in self user, registers the provider and grants contact
 * permissions.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A colleague's profile opened from the directory, with dial and save to phone contacts. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    /** The phone's contacts provider: keeps the data rows written to it. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so the test reads it without holding the provider instance; onCreate empties it
         * each time the provider is set up, so every test starts with no rows.
         */
        static final List<ContentValues> DATA = new ArrayList<>();

        @Override
        public boolean onCreate() {
            DATA.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and each matching row carries a single
            // value, which fits a one-column projection; a number with no stored row gives an
            // empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : DATA) {
                // A lookup URI ending in 13800000002 matches the stored phone row with that
                // NUMBER; rows with no NUMBER, such as the name row, never match.
                if (uri.getLastPathSegment().equals(row.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER))) {
                    cursor.addRow(new Object[]{"1"});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only paths under /data are kept, so a raw-contact insert returns an id but adds
            // nothing; DATA then holds the name row at index 0 and the phone row at index 1, as
            // the test expects.
            if (uri.getPath().startsWith("/data")) {
                DATA.add(new ContentValues(values));
            }
            // The id is the row count plus one: with DATA empty the first insert returns id 1, and
            // after two data rows it returns 3.
            return ContentUris.withAppendedId(uri, DATA.size() + 1);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private StubServerSession stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        User self = new User();
        self.setUserId("1001");
        self.setNickName("张三");
        // Stores user 1001 with an IM token as the logged-in self before any screen starts.
        CoreManager.saveLogin(self, "im-token");
        // Registers Contacts under ContactsContract.AUTHORITY, so the activity's contacts queries
        // and inserts reach this class.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Casts without checking, so passing a view that isn't a TextView throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void colleagueProfileDialsAndSavesToContacts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInformationActivity.class);
        intent.putExtra(Constants.UID, "2");
        PersonalInformationActivity activity = Robolectric.buildActivity(PersonalInformationActivity.class, intent)
                .setup().get();
        // The profile loads asynchronously, so the test polls until the name from the server
        // appears before reading the other fields.
        StubServerSession.waitFor(() -> text(activity.findViewById(R.id.tv_name)).equals("李四"));
        assertEquals("13800000002", text(activity.findViewById(R.id.tv_phone_number)));
        assertEquals("lisi@rallerel.test", text(activity.findViewById(R.id.tv_mail_address)));
        ViewGroup posts = activity.findViewById(R.id.ll_department_parent);
        // User 2 holds exactly one post, so exactly one child row is built under the department
        // parent.
        assertEquals(1, posts.getChildCount());
        assertEquals("财务经理", text(posts.getChildAt(0).findViewById(R.id.tv_work)));
        assertEquals("总部/财务部", text(posts.getChildAt(0).findViewById(R.id.tv_department)));
        ImageView code = activity.findViewById(R.id.draweeview_code);
        assertNotNull(code.getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.im_op).getVisibility());
        View screen = activity.findViewById(android.R.id.content);
        MeTestHelp.swipeUp(screen); // the page above 发消息/音视频通话 scrolls on: the QR code shows whole
        Rect shown = new Rect();
        // The rect being visible and as tall as the view means the QR code is not clipped after
        // the swipe.
        assertTrue(code.getGlobalVisibleRect(shown));
        assertEquals(code.getHeight(), shown.height());

        MeTestHelp.click(activity.findViewById(R.id.ll_phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        ArrayList<View> save = new ArrayList<>();
        // The save button is found by its text rather than an id, and the first match is the one
        // tapped.
        screen.findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
        MeTestHelp.tap(screen, save.get(0));
        assertEquals("保存电话成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", Contacts.DATA.get(0).getAsString(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
        assertEquals("13800000002", Contacts.DATA.get(1).getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
        // The second tap finds the number through query, so the duplicate toast shows and no row
        // is inserted; the count stays at the name and phone rows.
        MeTestHelp.tap(screen, save.get(0));
        assertEquals("该电话号码已存在!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Contacts.DATA.size());
    }
}
