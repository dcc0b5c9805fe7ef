package com.huawei.a.a;

/**
 * Device-wide ids (p primary, o transformed, q secondary) and whether each kind is enabled
 * (m, l, n). No id is collected unless enabled, and none is enabled here.
 */
public class d {
    private static boolean primaryEnabled;
    private static boolean transformedEnabled;
    private static boolean secondaryEnabled;

    public static String p() {
        return primaryEnabled ? com.huawei.a.d.a.a().d() : "";
    }

    public static String o() {
        return transformedEnabled ? com.huawei.a.m.c.a(com.huawei.a.d.a.a().d()) : "";
    }

    public static String q() {
        return secondaryEnabled ? com.huawei.a.d.a.a().e() : "";
    }

    public static boolean m() {
        return primaryEnabled;
    }

    public static boolean l() {
        return transformedEnabled;
    }

    public static boolean n() {
        return secondaryEnabled;
    }
}
