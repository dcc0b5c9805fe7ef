package com.huawei.a.d;

import android.content.Context;

/**
 * Provider of identifiers: a() primary id, a(String) the provider's transform of it, b() and c()
 * further ids, d() the flags (4, 2, 1) of the ids that are enabled.
 */
public abstract class c {

    public abstract String a();

    public abstract String a(String content);

    public abstract String b();

    public abstract String c();

    public abstract int d();

    public com.huawei.a.c.a a(Context context) {
        return new com.huawei.a.c.a(a(a()), b(), c(), d());
    }
}
