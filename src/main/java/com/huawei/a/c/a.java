package com.huawei.a.c;

/**
 * Identifiers of one app or device, as gathered by com.huawei.a.d.c: a() the primary id after the
 * provider's transform, b() and c() the further ids and d() the flags of the enabled ids.
 */
public class a {
    private final String a;
    private final String b;
    private final String c;
    private final int d;

    public a(String a, String b, String c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public String a() {
        return a;
    }

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }

    public int d() {
        return d;
    }
}
