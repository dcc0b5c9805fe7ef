package com.huawei.a.a;

/**
 * Per-app ids (b primary, a transformed, d secondary) for an app id and its signature, and which
 * kinds the app may collect (h, g, j). f checks that both are given.
 */
public class a {

    public static boolean f(String appId, String appSign) {
        return appId != null && appId.length() > 0 && appSign != null && appSign.length() > 0;
    }

    public static boolean h(String appId, String appSign) {
        return false;
    }

    public static boolean g(String appId, String appSign) {
        return false;
    }

    public static boolean j(String appId, String appSign) {
        return false;
    }

    public static String b(String appId, String appSign) {
        return h(appId, appSign) ? com.huawei.a.m.c.a(appId + appSign) : "";
    }

    public static String a(String appId, String appSign) {
        return g(appId, appSign) ? com.huawei.a.m.c.a(appSign + appId) : "";
    }

    public static String d(String appId, String appSign) {
        return j(appId, appSign) ? com.huawei.a.m.c.a(appId) : "";
    }
}
