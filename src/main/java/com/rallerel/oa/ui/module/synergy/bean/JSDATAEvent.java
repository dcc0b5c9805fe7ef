/*
 * Event object that carries an item name, a type string and a list of approval beans together. The
 * list is stored and returned as the same reference, so changes a receiver makes to it are visible
 * to the sender.
 */
package com.rallerel.oa.ui.module.synergy.bean;

import java.util.List;

public class JSDATAEvent {
    private String itemName;
    private String mF_type;
    private List<ApprovalListBean> billBeans;

    public JSDATAEvent(String itemName, String mF_type, List<ApprovalListBean> billBeans) {
        this.mF_type = mF_type;
        this.billBeans = billBeans;
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getmF_type() {
        return mF_type;
    }

    public void setmF_type(String mF_type) {
        this.mF_type = mF_type;
    }

    public List<ApprovalListBean> getBillBeans() {
        return billBeans;
    }

    public void setBillBeans(List<ApprovalListBean> billBeans) {
        this.billBeans = billBeans;
    }
}
