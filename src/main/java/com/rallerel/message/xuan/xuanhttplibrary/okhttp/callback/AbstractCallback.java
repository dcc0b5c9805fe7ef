/*
 * Base for response callbacks: keeps the class that subclasses convert the response data into, and
 * receives either the raw body through onBody or a failure through onError.
 */
package com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback;

import okhttp3.Call;

/**
 * BaseCallback 与 ListCallback 的共同父类：按 clazz 解析响应体。
 */
public abstract class AbstractCallback<T> {
    protected final Class<T> mClazz;

    public AbstractCallback(Class<T> clazz) {
        mClazz = clazz;
    }

    /**
     * 在主线程上解析响应体并回调 onResponse
     */
    public abstract void onBody(String body);

    public abstract void onError(Call call, Exception e);
}
