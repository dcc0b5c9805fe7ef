/*
 * Carries the boot-image check response: enable and force-update flags kept as strings, a ts
 * number, text and placement fields, a user record and a list of CRM entries. Only getters are
 * exposed, so this class lets callers read the values but not change them.
 */
package com.rallerel.oa.entity;

import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.crm.bean.CrmBean;

import java.util.List;

/**
 * 启动页配置（/api/check/bootImage）
 */
public class BootImage {

    private String is_enable;
    private int ts;
    private String data;
    private String boot_text;
    private String top;
    private String align;
    private String is_force_update;
    private ContractBean user_info;
    private List<CrmBean> crmBeans;

    public String getIs_enable() {
        return is_enable;
    }

    public int getTs() {
        return ts;
    }

    public String getData() {
        return data;
    }

    public String getBoot_text() {
        return boot_text;
    }

    public String getTop() {
        return top;
    }

    public String getAlign() {
        return align;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public ContractBean getUser_info() {
        return user_info;
    }

    public List<CrmBean> getCrmBeans() {
        return crmBeans;
    }
}
