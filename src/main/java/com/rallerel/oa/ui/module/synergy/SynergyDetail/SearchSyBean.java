/*
 * Wraps approval search results as code, msg and a list of SynergListBean, so each result carries
 * the same fields, checked flag included, as a row of the approval list.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import java.util.List;

/**
 * 审批搜索结果
 */
public class SearchSyBean {
    private int code;
    private String msg;
    private List<SynergListBean> data;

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

    public List<SynergListBean> getData() {
        return data;
    }

    public void setData(List<SynergListBean> data) {
        this.data = data;
    }
}
