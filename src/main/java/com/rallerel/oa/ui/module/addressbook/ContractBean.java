/*
 * Represents one person as a Serializable record: identity strings, contact and job fields, a
 * per-department list of ExtraBean, plus a selection flag and session strings. ExtraBean is also
 * Serializable, so a bean with its extra list can be written whole as long as the list
 * implementation is serializable. Every member is a plain getter or setter with no checks.
 */
package com.rallerel.oa.ui.module.addressbook;

import java.io.Serializable;

import java.util.List;

/**
 * 人员（通讯录、登录用户）；checked 为选择列表中的勾选状态，cid、oatoken、sysversion、version 为打开小程序时带上的登录信息
 */
public class ContractBean implements Serializable {
    /**
     * id and uid are separate strings; nothing in this class keeps them equal or derives one from
     * the other.
     */
    private String id;
    private String uid;
    private String name;
    private String avatar;
    private String mobile;
    private String email;
    private String emp_no;
    private String position;
    private String department_name;
    /**
     * Held as text rather than a number; parse it before any arithmetic.
     */
    private String join_days;
    private String profile_url;
    private String token;
    private int time;
    /**
     * position and department_name above are single values beside this list; nothing here keeps
     * them in step with its entries.
     */
    private List<ExtraBean> extra;
    /**
     * A plain non-transient field, so Java serialization carries it: a bean passed on keeps its
     * tick state, and a newly built bean starts unchecked.
     */
    private boolean checked;
    private String cid;
    /**
     * token and oatoken are distinct fields; setting one leaves the other unchanged.
     */
    private String oatoken;
    private String sysversion;
    private String version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmp_no() {
        return emp_no;
    }

    public void setEmp_no(String emp_no) {
        this.emp_no = emp_no;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getJoin_days() {
        return join_days;
    }

    public void setJoin_days(String join_days) {
        this.join_days = join_days;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<ExtraBean> getExtra() {
        return extra;
    }

    public void setExtra(List<ExtraBean> extra) {
        this.extra = extra;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOatoken() {
        return oatoken;
    }

    public void setOatoken(String oatoken) {
        this.oatoken = oatoken;
    }

    public String getSysversion() {
        return sysversion;
    }

    public void setSysversion(String sysversion) {
        this.sysversion = sysversion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
