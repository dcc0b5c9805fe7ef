/*
 * Checks permissions, starts permission requests and opens the app's settings page on Android 6.0
 * and later. hasPermission reads the app's target SDK once and caches it in a static field shared
 * by every instance, then picks the checking API from that value. requestPermission hands the work
 * to PermissionRequestActivity, which reports results to the caller through the callback.
 */
package com.oa.support.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

/**
 * 权限支持, 6.0 以上版本运行环境
 *
 */

public class DefaultPermissionSupport implements PermissionSupport {

    /**
     * -1 means the target SDK has not been read yet; once a lookup succeeds, the value is kept for
     * the rest of the process.
     */
    protected static int targetSdkVersion = -1;

    @Override
    public boolean hasPermission(Context context, @NonNull String permission) {
        if (targetSdkVersion != -1) {
            // Apps targeting M or later use the runtime permission check; older targets go through
            // PermissionChecker, which also takes app-op state into account.
            return targetSdkVersion >= Build.VERSION_CODES.M ? ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED :
                    PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        try {
            final PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;

            return targetSdkVersion >= Build.VERSION_CODES.M ? ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED :
                    PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, targetSdkVersion stays -1, so the next call tries the
            // lookup again; this call returns false.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 申请权限 ，权限回调是通过PermissionRequestActivity 最后返回
     *
     * @param activity           请求申请权限的activity
     * @param permissions        所申请的权限
     * @param PermissionCallback 权限回调
     */
    @Override
    public void requestPermission(Activity activity, String[] permissions, PermissionRequestCallback PermissionCallback) {
        PermissionRequestActivity.request(activity, permissions, PermissionCallback);
    }

    /**
     * 进入到APP设置界面
     *
     * @param context
     */
    @Override
    public void openApplicationDetailsSettings(Context context) {

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets this start from a non-Activity context, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
