/*
 * Returns fixed key strings. Changing one leaves values saved under the old key unread and
 * uncleared.
 */
package com.rallerel.oa.utils;

/**
 * 记住密码用到的 SP 键：登录页写入和回填，清除缓存时删除。
 */
public class PassWordHelp {

    public static String getUserNameKey() {
        return "remember_username";
    }

    public static String getPassWordKey() {
        return "remember_password";
    }

    public static String getSaveKey() {
        return "remember_save";
    }
}
