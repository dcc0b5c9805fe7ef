package com.rallerel.message.sk.weichat.util;

/**
 * 以服务器时间为准的当前时间（秒）
 */
public class TimeUtils {
    /**
     * 服务器时间减本地时间，毫秒
     */
    private static long sOffset = 0;

    public static void responseTime(long serverTime) {
        // 0 表示响应没有带时间
        if (serverTime > 0) {
            sOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long sk_time_current_time() {
        return (System.currentTimeMillis() + sOffset) / 1000;
    }

    public static double sk_time_current_time_double() {
        return (System.currentTimeMillis() + sOffset) / 1000.0;
    }
}
