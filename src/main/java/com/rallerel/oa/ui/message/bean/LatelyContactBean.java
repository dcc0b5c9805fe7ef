/*
 * Holds one reply: an int code, a message and a list of ContractBean people, with plain getters
 * and setters and no logic.
 */
package com.rallerel.oa.ui.message.bean;

import com.rallerel.oa.ui.module.addressbook.ContractBean;

import java.util.List;

/**
 * 最近联系人
 */
public class LatelyContactBean {
    private int code;
    private String msg;
    /**
     * Null unless set; setData stores the given list itself.
     */
    private List<ContractBean> data;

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

    public List<ContractBean> getData() {
        return data;
    }

    public void setData(List<ContractBean> data) {
        this.data = data;
    }
}
