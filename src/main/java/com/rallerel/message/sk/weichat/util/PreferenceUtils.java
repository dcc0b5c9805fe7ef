package com.rallerel.message.sk.weichat.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static final String NAME = "im_preferences";

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context ctx, String key, String value) {
        sp(ctx).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        sp(ctx).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context ctx, String key) {
        return sp(ctx).getString(key, "");
    }

    public static int getInt(Context ctx, String key, int def) {
        return sp(ctx).getInt(key, def);
    }
}
