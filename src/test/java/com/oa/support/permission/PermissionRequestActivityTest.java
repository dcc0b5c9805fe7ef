/*
 * Drives the permission request page under Robolectric. A plain activity asks for the camera, and
 * the intent that request starts is used to build the page. Each test then feeds a permission
 * result straight into the page. Every callback event is added to calls as text, so one string
 * comparison checks both the content and the order of events.
 */
package com.oa.support.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {

    /**
     * Ordered log of callback events. Tests compare its toString form, so a missing or extra event
     * changes the whole string.
     */
    private final List<String> calls = new ArrayList<>();

    private final PermissionRequestCallback callback = new PermissionRequestCallback() {
        @Override
        public void onPermissionGranted(String permission, boolean requestFinish) {
            // The refuseAlways flag is left out of the logged text, so the assertions cannot tell
            // its value.
            calls.add("granted " + permission + " " + requestFinish);
        }

        @Override
        public void onPermissionRejected(String permission, boolean refuseAlways, boolean requestFinish) {
            calls.add("rejected " + permission + " " + requestFinish);
        }
    };

    /** The request page that asking for the camera starts. */
    private ActivityController<PermissionRequestActivity> requestCamera() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionRequestActivity.request(caller, new String[]{Manifest.permission.CAMERA}, callback);
        // The page is built from the exact intent the request call started, so it carries the same
        // extras a real launch would.
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PermissionRequestActivity.class, started).setup();
    }

    // A page recreated while the system dialog shows (a rotation) still hands its answer to the caller.
    @Test
    public void theAnswerReachesTheCallerAfterARotation() {
        ActivityController<PermissionRequestActivity> page = requestCamera();
        // recreate destroys and rebuilds the activity, so the result below reaches a new instance;
        // the callback must still fire after that rebuild.
        page.recreate();
        page.get().onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[granted " + Manifest.permission.CAMERA + " true]", calls.toString());
    }

    // An interrupted request (empty answer) still ends the caller's wait.
    @Test
    public void anInterruptedRequestEndsAsARejection() {
        ActivityController<PermissionRequestActivity> page = requestCamera();
        // An empty permission array and an empty grant array stand for a request cut off before
        // the user answered.
        page.get().onRequestPermissionsResult(100, new String[0], new int[0]);
        // With no permission in the answer, the rejection names an empty permission (hence the two
        // spaces), and requestFinish is still true.
        assertEquals("[rejected  true]", calls.toString());
    }
}
