/*
 * Holds a reply whose "data" object is one user, read into a ContractBean, alongside the integer
 * code and message.
 */
package com.rallerel.oa.ui.teamwork.workorder.bean;

import com.google.gson.annotations.SerializedName;
import com.rallerel.oa.ui.module.addressbook.ContractBean;

/**
 * 用户信息，data 为用户
 */
public class UserInfo {
    private int code;
    private String msg;
    /**
     * Gson's SerializedName binds the JSON key "data" to this field, so the Java name can differ
     * from the key. Renaming the field does not change what is read, but changing the annotation
     * does.
     */
    @SerializedName("data")
    private ContractBean contractBean;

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

    public ContractBean getContractBean() {
        return contractBean;
    }

    public void setContractBean(ContractBean contractBean) {
        this.contractBean = contractBean;
    }
}
