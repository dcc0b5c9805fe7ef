package com.huawei.a.a;

/**
 * Cached device id (h, c), package name (e(), b) and app version (f, e(String)).
 */
public class b {
    private static String deviceId = "";
    private static String packageName = "";
    private static String version = "";

    public static String h() {
        return deviceId;
    }

    public static void c(String value) {
        deviceId = value;
    }

    public static String e() {
        return packageName;
    }

    public static void b(String value) {
        packageName = value;
    }

    public static String f() {
        return version;
    }

    public static void e(String value) {
        version = value;
    }
}
