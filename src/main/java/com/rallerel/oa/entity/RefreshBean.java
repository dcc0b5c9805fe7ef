/*
 * Wraps a status code, a message and a SynergyItemBean list, the list being the form items to
 * redraw once a submission returns.
 */
package com.rallerel.oa.entity;

import java.util.List;

/**
 * 表单某项提交后刷新的表单项
 */
public class RefreshBean {

    private int code;
    private String msg;
    private List<SynergyItemBean> data;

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

    public List<SynergyItemBean> getData() {
        return data;
    }

    public void setData(List<SynergyItemBean> data) {
        this.data = data;
    }
}
