/*
 * Lazily builds and caches an OkHttpClient with a BODY-level logging interceptor, one-minute read,
 * connect and write timeouts, and ProgressManager progress tracking. ApiClient uses it below API
 * 21. synchronized makes concurrent first calls share one instance.
 */
package com.rallerel.oa.other.network;

import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.OkHttpClient;

public class HttpsClientCompat {
    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getClient() {
        if (okHttpClient == null) {
            AMAHttpInterceptor interceptor = new AMAHttpInterceptor();
            // BODY level logs full request and response bodies, more than ApiClient's BASIC level.
            interceptor.setLevel(AMAHttpInterceptor.Level.BODY);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder
                    .readTimeout(1, TimeUnit.MINUTES)
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .addInterceptor(interceptor);

            // Built once; later calls return the same instance.
            okHttpClient = ProgressManager.getInstance().with(builder)
                    .build();
        }

        return okHttpClient;
    }
}
