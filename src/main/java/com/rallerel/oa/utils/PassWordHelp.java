package com.rallerel.oa.utils;

/**
 * 记住密码：登录页保存账号、密码和“记住密码”勾选状态所用的SP键
 */

public class PassWordHelp {

    private static final String USER_NAME_KEY = "remember_username";
    private static final String PASS_WORD_KEY = "remember_password";
    private static final String SAVE_KEY = "remember_checked";

    /**
     * 保存的账号
     */
    public static String getUserNameKey() {
        return USER_NAME_KEY;
    }

    /**
     * 保存的密码
     */
    public static String getPassWordKey() {
        return PASS_WORD_KEY;
    }

    /**
     * 是否记住密码
     */
    public static String getSaveKey() {
        return SAVE_KEY;
    }
}
