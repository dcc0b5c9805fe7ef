/*
 * Caches one Retrofit instance wired with the null-on-empty and string converters and RxJava2 call
 * adapters. It is rebuilt whenever a caller asks for a different OkHttpClient, so callers that
 * alternate between clients trigger a rebuild on each switch. Both methods lock the class, so the
 * cached field changes under one lock.
 */
package com.rallerel.oa.other.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求
 */
public class RetrofitUtil {


    /**
     * The instance last built; replaced whenever a different client is requested.
     */
    private static Retrofit retrofit;

    /**
     * 默认使用 ApiClient 提供的客户端
     */
    public static synchronized Retrofit getRetrofit() {
        // ApiClient.getClient() returns a cached instance, so repeated calls here reuse this
        // Retrofit.
        return getRetrofit(ApiClient.getClient());
    }

    public static synchronized Retrofit getRetrofit(OkHttpClient httpClient) {
        // Retrofit's callFactory() is the client given to client(), so this identity check detects
        // a different client.
        if (retrofit == null || retrofit.callFactory() != httpClient) {
            // Converters are tried in the order added, so NullOnEmptyConverterFactory gets the
            // first chance at each body.
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://203.0.113.10/")
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(new StringConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient)
                    .build();
        }
        return retrofit;
    }
}
