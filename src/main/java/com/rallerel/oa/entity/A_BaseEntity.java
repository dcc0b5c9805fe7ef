/*
 * Holds a single approval list, read and written through plain accessors with no default value, so
 * the getter returns null until the setter is called.
 */
package com.rallerel.oa.entity;

import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;

import java.util.List;

public class A_BaseEntity {
    private List<ApprovalListBean> approval_list;

    public List<ApprovalListBean> getApproval_list() {
        return approval_list;
    }

    public void setApproval_list(List<ApprovalListBean> approval_list) {
        this.approval_list = approval_list;
    }
}
