/*
 * Reads the device's ANDROID_ID from secure settings, returning an empty string instead of null
 * when the context or the setting is missing.
 */
package com.huawei.a.k.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * Device id: the ANDROID_ID.
 */
public class e {

    @SuppressLint("HardwareIds")
    public static String c(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
