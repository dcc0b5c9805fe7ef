/*
 * Wraps an upload reply as code, msg and one UploadFileBean.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

/**
 * 文件上传结果
 */
public class UploadFileEntity {
    private int code;
    private String msg;
    /**
     * data is a single bean rather than a list, so each reply describes one file; it is null until
     * set.
     */
    private UploadFileBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UploadFileBean getData() {
        return data;
    }

    public void setData(UploadFileBean data) {
        this.data = data;
    }
}
