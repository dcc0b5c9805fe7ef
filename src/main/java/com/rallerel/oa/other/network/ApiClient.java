/*
 * Lazily creates and caches the single OkHttpClient handed to RetrofitUtil. synchronized makes
 * concurrent first calls share one instance. Below API 21 it reuses HttpsClientCompat's client;
 * otherwise it builds a client with a BASIC-level logging interceptor, one-minute timeouts and
 * ProgressManager's progress hooks.
 */
package com.rallerel.oa.other.network;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.OkHttpClient;

public class ApiClient {

    /**
     * Null until the first getClient() call, then reused for the life of the process.
     */
    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getClient() {

        if (okHttpClient == null) {
            AMAHttpInterceptor interceptor = new AMAHttpInterceptor();
            interceptor.setLevel(AMAHttpInterceptor.Level.BASIC);

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(interceptor);
            //普通实现
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // On this branch the builder and BASIC interceptor above go unused.
                // HttpsClientCompat's own client logs at BODY level.
                okHttpClient = HttpsClientCompat.getClient();
            } else {
                // ProgressManager.with() installs its interceptor on the builder so uploads and
                // downloads can report progress.
                okHttpClient = ProgressManager.getInstance().with(
                        builder.readTimeout(1, TimeUnit.MINUTES)
                                .connectTimeout(1, TimeUnit.MINUTES)
                                .writeTimeout(1, TimeUnit.MINUTES)).build();
            }
        }


        return okHttpClient;
    }

}
