/*
 * Lazily created singleton that checks each permission and requests only the ones not yet granted,
 * using the support-library compat calls. The request code is passed through unchanged, so the
 * activity can match the result that arrives later.
 */
package azt.com.tools.permission.request;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissions implements IRequestPermissions {

    private static RequestPermissions requestPermissions;

    public static synchronized RequestPermissions getInstance() {
        if (requestPermissions == null) {
            requestPermissions = new RequestPermissions();
        }
        return requestPermissions;
    }

    @Override
    public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are requested; if CAMERA is granted and a second permission
            // is not, the dialog asks for that second one alone.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also leads here, returning true without showing any dialog.
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }
}
