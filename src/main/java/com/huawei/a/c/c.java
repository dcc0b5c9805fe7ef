package com.huawei.a.c;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Pair;

import java.util.UUID;

/**
 * Generated identifiers and app facts.
 */
public class c {

    /** A new (AOAID, GUID) pair. */
    public static Pair<String, String> g(Context context) {
        return new Pair<>(UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }

    /** The app's version name; "" when unknown. */
    public static String b(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
