/*
 * Holds a relative-selection list response as a numeric code, a message and a list of
 * CommonRelativeData items, each read and written only through plain getters and setters.
 */
package com.rallerel.oa.entity;

import java.util.List;

/**
 * 关联选择列表
 */
public class CommonRelativeBean {

    private int code;
    private String msg;
    private List<CommonRelativeData> data;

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

    public List<CommonRelativeData> getData() {
        return data;
    }

    public void setData(List<CommonRelativeData> data) {
        this.data = data;
    }
}
