/*
 * Builds GET requests with query parameters, runs them on one shared OkHttpClient, and delivers
 * each outcome to an AbstractCallback on the main thread. get() returns a GetBuilder that collects
 * url and params, and build() fixes them into a RequestCall. execute() checks the url, appends the
 * params and enqueues the call, then posts either onBody with the response text or onError.
 */
package com.rallerel.message.xuan.xuanhttplibrary.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback.AbstractCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * IM 接口请求：HttpUtils.get().url(..).params(..).build().execute(callback)
 * 请求在 OkHttp 线程上执行，回调切回主线程。
 */
public class HttpUtils {
    /**
     * Created lazily by getClient and reused by every request, so all requests share its
     * connections and its 15-second connect and read timeouts.
     */
    private static OkHttpClient sClient;
    /**
     * Bound to the main looper; every callback below is posted through it, so onBody and onError
     * may touch views.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;
        private Map<String, String> params;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder params(Map<String, String> params) {
            // The map is stored by reference, not copied, so entries changed before execute runs
            // are the ones sent.
            this.params = params;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url, params);
        }
    }

    public static class RequestCall {
        private final String url;
        private final Map<String, String> params;

        RequestCall(String url, Map<String, String> params) {
            this.url = url;
            this.params = params;
        }

        public void execute(final AbstractCallback<?> callback) {
            HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
            if (httpUrl == null) {
                // 地址为空或不合法（如配置还未加载），按网络错误回调
                sMainHandler.post(() -> callback.onError(null, new IOException("bad url: " + url)));
                return;
            }
            HttpUrl.Builder builder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            Request request = new Request.Builder().url(builder.build()).get().build();
            getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sMainHandler.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status such as 404 becomes IOException "http 404" and goes
                            // to onError like a transport failure.
                            throw new IOException("http " + response.code());
                        }
                        // The body is read to a string here, on the OkHttp thread, because the
                        // finally block closes the response before the posted runnable runs.
                        String body = response.body().string();
                        sMainHandler.post(() -> {
                            try {
                                callback.onBody(body);
                            } catch (RuntimeException e) {
                                callback.onError(call, e);
                            }
                        });
                    } catch (IOException e) {
                        sMainHandler.post(() -> callback.onError(call, e));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
