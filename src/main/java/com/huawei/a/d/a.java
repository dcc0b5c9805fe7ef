/*
 * A lazily created shared instance holds the application context and offers lookups and string
 * operations built on static helpers. The context must be set through a(Context) before any method
 * that passes appContext on, and only the first context given is kept. Several getters read a
 * value from a static getter first, derive it from the context only when that value is empty, and
 * then pass it to a static setter. Two nested subclasses of c supply values from parameterless
 * static calls or from an app id and sign, and the methods that build them call their a(Context).
 */
package com.huawei.a.d;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.a.k.e.e;

public class a {
    /**
     * Shared instance, created on the first call to a() while the class lock is held.
     */
    private static a instance;
    private Context appContext;

    public static a a() {
        synchronized (a.class) {
            if (instance == null) {
                instance = new a();
            }
            return instance;
        }
    }

    /**
     * Builds an a_2 from the given id and sign and lets it produce its result from the stored
     * context.
     */
    public com.huawei.a.c.a a(String appId, String appSign) {
        return new a_2(appId, appSign).a(appContext);
    }

    /**
     * Only the first call stores a context; later calls are ignored. Methods that use appContext
     * before this call see null.
     */
    public void a(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public Pair<String, String> b(String appId, String appSign) {
        // When the static check on the id and sign fails, an empty pair is returned and the stored
        // values are not touched.
        if (com.huawei.a.a.a.f(appId, appSign)) {
            String sharedPrefAoaid = com.huawei.a.e.a.a().f().n();
            String sharedPrefGuid = com.huawei.a.e.a.a().f().o();
            // The stored pair is returned only when both values are non-empty; if either is empty,
            // both are derived again from the context and passed to k and l.
            if (!TextUtils.isEmpty(sharedPrefAoaid) && !TextUtils.isEmpty(sharedPrefGuid)) {
                return new Pair<>(sharedPrefAoaid, sharedPrefGuid);
            }
            Pair<String, String> aoaidAndGuid = com.huawei.a.c.c.g(appContext);
            com.huawei.a.e.a.a().f().k(aoaidAndGuid.first);
            com.huawei.a.e.a.a().f().l(aoaidAndGuid.second);
            return aoaidAndGuid;
        }
        return new Pair<>("", "");
    }

    public com.huawei.a.c.a b() {
        return new b().a(appContext);
    }


    public String c() {
        return b().b();
    }

    public String c(String key, String contentWithPlain) {
        return d.b(key, contentWithPlain);
    }

    public String d() {
        // An empty value from the static getter leads to derivation from the context, and the new
        // value is passed to the static setter before it is returned.
        String deviceId = com.huawei.a.a.b.h();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = e.c(appContext);
            com.huawei.a.a.b.c(deviceId);
        }
        return deviceId;
    }

    public String d(String content, String secret) {
        return d.a(appContext, content, secret);
    }

    /**
     * Follows the same read-then-derive pattern, falling back to the context's package name;
     * appContext is dereferenced directly here.
     */
    public String e() {
        String packageName = com.huawei.a.a.b.e();
        if (TextUtils.isEmpty(packageName)) {
            packageName = this.appContext.getPackageName();
            com.huawei.a.a.b.b(packageName);
        }
        return packageName;
    }

    public String e(String key, String contentWithPlain) {
        return d.b(appContext, key, contentWithPlain);
    }

    /**
     * Follows the same pattern, with the value derived from the context by a.c.c.b when the getter
     * returns an empty value.
     */
    public String f() {
        String version = com.huawei.a.a.b.f();
        if (TextUtils.isEmpty(version)) {
            version = com.huawei.a.c.c.b(appContext);
            com.huawei.a.a.b.e(version);
        }
        return version;
    }

    public String f(String contentWithPlain, String securityKey) {
        return d.a(contentWithPlain, securityKey);
    }

    public boolean g(String hashedContent, String contentWithPlain) {
        return d.c(hashedContent, contentWithPlain);
    }

    /**
     * Variant whose values come from parameterless static calls; its a(String) returns the input
     * unchanged.
     */
    private static class b extends c {

        @Override
        public String a() {
            return com.huawei.a.a.d.p();
        }

        @Override
        public String a(String contentWithHash) {
            return contentWithHash;
        }

        @Override
        public String b() {
            return com.huawei.a.a.d.o();
        }

        @Override
        public String c() {
            return com.huawei.a.a.d.q();
        }

        @Override
        public int d() {
            // Three checks set separate bits 4, 2 and 1. For example, if only the first and third
            // checks are true, the result is 4 | 1 = 5.
            int status = 0;
            if (com.huawei.a.a.d.m()) {
                status = status | 4;
            }
            if (com.huawei.a.a.d.l()) {
                status = status | 2;
            }
            if (com.huawei.a.a.d.n()) {
                status = status | 1;
            }
            return status;
        }
    }

    /**
     * Variant whose values are computed from the id and sign it was built with.
     */
    private static class a_2 extends c {
        String appId;
        String appSign;

        public a_2(String appId, String appSign) {
            this.appId = appId;
            this.appSign = appSign;
        }

        @Override
        public String a() {
            return com.huawei.a.a.a.b(appId, appSign);
        }

        @Override
        public String a(String contentWithHash) {
            return com.huawei.a.m.c.a(contentWithHash);
        }

        @Override
        public String b() {
            return com.huawei.a.a.a.a(appId, appSign);
        }

        @Override
        public String c() {
            return com.huawei.a.a.a.d(appId, appSign);
        }

        @Override
        public int d() {
            // Uses the same bit layout as b.d(), but each check takes the id and sign.
            int status = 0;
            if (com.huawei.a.a.a.h(appId, appSign)) {
                status = status | 4;
            }
            if (com.huawei.a.a.a.g(appId, appSign)) {
                status = status | 2;
            }
            if (com.huawei.a.a.a.j(appId, appSign)) {
                status = status | 1;
            }
            return status;
        }
    }
}
