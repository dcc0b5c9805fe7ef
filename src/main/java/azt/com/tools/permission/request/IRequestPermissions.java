/*
 * Contract for checking runtime permissions from an Activity and requesting them when needed.
 */
package azt.com.tools.permission.request;

import android.app.Activity;

public interface IRequestPermissions {
    /**
     * 已有全部权限返回true；否则发起申请并返回false，结果在onRequestPermissionsResult中
     */
    boolean requestPermissions(Activity activity, String[] permissions, int requestCode);
}
