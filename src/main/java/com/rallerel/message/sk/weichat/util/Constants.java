package com.rallerel.message.sk.weichat.util;

public class Constants {
    /**
     * 连接因 end of document 异常关闭，重连时置位
     */
    public static boolean IS_CLOSED_ON_ERROR_END_DOCUMENT = false;
}
