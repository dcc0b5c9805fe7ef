/*
 * Compares a version string supplied by the caller with the installed app's version name. When the
 * supplied one is strictly newer, it shows a dialog that can open appUrl. The comparison splits
 * both strings on dots and compares the parts as numbers.
 */
package com.rallerel.message.sk.weichat.downloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

/**
 * IM 配置里的安卓新版本：版本号比当前新时提示下载
 */
public class UpdateManger {

    public static void checkUpdate(final Activity activity, final String appUrl, String version) {
        // activity must not be null; a finishing activity gets no dialog, since it is closing.
        if (TextUtils.isEmpty(appUrl) || TextUtils.isEmpty(version) || activity.isFinishing()) {
            return;
        }
        // An equal or older version gives no prompt; for example, "1.2" against "1.2.0" compares
        // as 0.
        if (compare(version, AppUtils.getAppVersionName()) <= 0) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setPositiveButton("下载", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))))
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * 按点分数字比较版本号
     */
    static int compare(String a, String b) {
        // a must not be null, while a null b counts as "". Missing parts count as 0: "1.10"
        // against "1.9" returns 1 because 10 > 9, and "2.0" against "2" returns 0.
        String[] pa = a.split("\\.");
        String[] pb = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0;
            int y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * An empty or non-numeric part counts as 0; for example, "3-beta" parses to 0, and " 4 "
     * becomes 4 after trimming.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
