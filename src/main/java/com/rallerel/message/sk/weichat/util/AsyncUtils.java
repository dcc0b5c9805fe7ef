package com.rallerel.message.sk.weichat.util;

import android.util.Log;

import java.util.concurrent.Callable;

public class AsyncUtils {
    private static final String TAG = "AsyncUtils";

    public interface Function<T> {
        void apply(T t) throws Exception;
    }

    /**
     * 在线程池中执行任务，异常只记录日志
     */
    public static <T> void doAsync(final T ref, final Function<T> task) {
        ThreadManager.getPool().execute(() -> {
            try {
                task.apply(ref);
            } catch (Exception e) {
                Log.e(TAG, "doAsync", e);
            }
        });
    }

    /**
     * 在线程池中执行并等待结果，失败返回 null
     */
    public static <T> T forceAsync(Callable<T> callable) {
        try {
            return ThreadManager.getPool().submit(callable).get();
        } catch (Exception e) {
            Log.e(TAG, "forceAsync", e);
            return null;
        }
    }
}
