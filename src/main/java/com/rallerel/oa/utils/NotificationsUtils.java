/*
 * Reports whether the app may post notifications, and opens the system settings screen where the
 * user can turn them on. The settings screen depends on the Android version.
 */
package com.rallerel.oa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限：是否开启，未开启时打开本应用的通知设置
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        // Reflects the app-level notification switch in system settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestNotify(Activity activity) {
        Intent intent = new Intent();
        // Android 8.0 and later have a notification screen for a single app, chosen by package
        // extra. Older versions fall back to the app details page, given a "package:" URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
