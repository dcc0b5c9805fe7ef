package com.rallerel.message.sk.weichat.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static ExecutorService sPool;

    public static synchronized ExecutorService getPool() {
        if (sPool == null) {
            sPool = Executors.newCachedThreadPool();
        }
        return sPool;
    }
}
