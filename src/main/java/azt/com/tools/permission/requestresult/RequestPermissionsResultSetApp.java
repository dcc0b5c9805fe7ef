/*
 * Singleton that reduces the grant results to a single yes or no. It shows a toast when it finds
 * the first denied permission.
 */
package azt.com.tools.permission.requestresult;

import android.app.Activity;
import android.content.pm.PackageManager;

import azt.com.tools.ToastTool;

public class RequestPermissionsResultSetApp implements IRequestPermissionsResult {

    private static RequestPermissionsResultSetApp requestPermissionsResult;

    public static synchronized RequestPermissionsResultSetApp getInstance() {
        if (requestPermissionsResult == null) {
            requestPermissionsResult = new RequestPermissionsResultSetApp();
        }
        return requestPermissionsResult;
    }

    @Override
    public boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        // An empty results array, which Android delivers when a request is interrupted, counts as
        // not granted and shows no toast.
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // The method returns at the first denial, so each call shows at most one toast.
                ToastTool.showToast(activity, "请在设置中开启所需权限");
                return false;
            }
        }
        return true;
    }
}
