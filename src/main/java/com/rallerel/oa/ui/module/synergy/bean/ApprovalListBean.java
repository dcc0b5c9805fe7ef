/*
 * Describes one linked document by id, name, approval_title, a_type, ptype and android_url, all
 * plain strings with no logic.
 */
package com.rallerel.oa.ui.module.synergy.bean;


/**
 * 表单中关联的一个单据（审批、合同、项目等）：a_type 为 3 时以 android_url 打开网页
 */
public class ApprovalListBean {
    private String id;
    private String name;
    private String approval_title;
    /**
     * a_type is a String, so the type 3 test from the class note compares text, not an int.
     */
    private String a_type;
    private String ptype;
    /**
     * android_url is only a string; nothing here checks that it is a well-formed address.
     */
    private String android_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApproval_title() {
        return approval_title;
    }

    public void setApproval_title(String approval_title) {
        this.approval_title = approval_title;
    }

    public String getA_type() {
        return a_type;
    }

    public void setA_type(String a_type) {
        this.a_type = a_type;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }
}
