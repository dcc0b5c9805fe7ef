package com.rallerel.oa.ui.module.synergy.bean;

/**
 * 签章 SDK 返回的结果；logcat 是 SignLogcat 的 JSON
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
