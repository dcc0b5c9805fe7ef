package com.huawei.a.d;

import android.content.Context;

/**
 * Provider of identifiers: a() primary id, a(String) its transform, b() and c() further ids, d() the
 * flags (4, 2, 1) of the ids that are enabled.
 */
public abstract class c {

    public abstract String a();

    public abstract String a(String content);

    public abstract String b();

    public abstract String c();

    public abstract int d();

    public com.huawei.a.c.a a(Context context) {
        String id = a();
        return new com.huawei.a.c.a(id, id == null ? b() : a(id), c(), d());
    }
}
