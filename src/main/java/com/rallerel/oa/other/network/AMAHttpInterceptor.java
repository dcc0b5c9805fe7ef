/*
 * Logs every request that passes through OkHttp: the method and URL before it is sent, then the
 * status code, URL and elapsed milliseconds once the chain returns. The response body is logged
 * only when the level is BODY.
 */
package com.rallerel.oa.other.network;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络日志：BASIC 记录请求行与响应码和耗时，BODY 另记录响应体。
 */
public class AMAHttpInterceptor implements Interceptor {

    public enum Level {
        BASIC,
        BODY
    }

    /**
     * BASIC is the default, so body logging happens only after setLevel(Level.BODY).
     */
    private Level level = Level.BASIC;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.d("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The nanosecond difference is integer-divided into whole milliseconds, so 2,500,000 ns is
        // logged as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        LogUtils.d("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        if (level == Level.BODY) {
            // peekBody 读取副本，原响应体仍可被调用方读取
            LogUtils.d(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
