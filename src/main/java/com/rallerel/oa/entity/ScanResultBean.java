/*
 * Wraps a scan response as a code, a message and one nested DataBean that carries two strings, a
 * jump type and its parameter text.
 */
package com.rallerel.oa.entity;

/**
 * 扫码结果：type 为跳转类型，detailPamara 为跳转参数（JSON 文本）
 */
public class ScanResultBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * type is kept as a String rather than a number, so code that compares it must use string
     * equality, not ==.
     */
    public static class DataBean {
        private String type;
        private String detailPamara;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDetailPamara() {
            return detailPamara;
        }

        public void setDetailPamara(String detailPamara) {
            this.detailPamara = detailPamara;
        }
    }
}
