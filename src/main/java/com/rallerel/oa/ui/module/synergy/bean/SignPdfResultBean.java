/*
 * Holds a single string, logcat; this class does no parsing, so converting it is left to the
 * caller.
 */
package com.rallerel.oa.ui.module.synergy.bean;

/**
 * 签章阅读器保存后的回传结果，logcat 为签章日志（SignLogcat 的 JSON）
 */
public class SignPdfResultBean {

    private String logcat;

    public String getLogcat() {
        return logcat;
    }

    public void setLogcat(String logcat) {
        this.logcat = logcat;
    }
}
