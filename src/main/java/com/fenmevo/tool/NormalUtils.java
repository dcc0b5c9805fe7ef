/*
 * Static string helpers for null-or-empty tests and a random identifier.
 */
package com.fenmevo.tool;

import java.util.UUID;

/**
 * 普通的工具类
 */

public class NormalUtils {

    /**
     * 判断字符串是否为空
     *
     * @return false:不为空，true：为空
     */
    public static boolean stringIsNull(String str) {
        if (str == null || str.equals("")) {
            return true;
        }
        return false;
    }

    //判断是否存在为空的
    public static boolean checkIsEmpty(String... str) {
        for (String s : str) {
            // Returns true on the first null or zero-length argument, and false when there are no
            // arguments.
            if (s == null || s.length() < 1 || s.isEmpty() || s.equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 生成一个UUID，去除-
     */
    public static String generateUUID() {
        // Removing the four hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
