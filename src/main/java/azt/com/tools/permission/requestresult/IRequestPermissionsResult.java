/*
 * Contract for turning the grant results of a permission request into one answer.
 */
package azt.com.tools.permission.requestresult;

import android.app.Activity;

public interface IRequestPermissionsResult {
    /**
     * 申请的权限全部授予返回true
     */
    boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults);
}
