package com.huawei.a.c;

/**
 * Identifiers of one app or device, as gathered by com.huawei.a.d.c: a() is the primary id, b() the
 * id after the provider's transform, c() the secondary id and d() the flags of the enabled ids.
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
