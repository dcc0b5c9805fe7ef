/*
 * Holds one approval row as string fields from the server plus a client-side checked flag. It is
 * Serializable, so a row can be put into an Intent or Bundle whole; because no serialVersionUID is
 * declared, the JVM derives one from the class shape, and adding or removing a field changes it.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import java.io.Serializable;

/**
 * 审批列表的一项；checked 为批量处理中的勾选状态
 */
public class SynergListBean implements Serializable {
    private String id;
    private String nid;
    private String title;
    private String url;
    private String a_type;
    private String create_time;
    private String user_name;
    private String user_avatar;
    /**
     * is_finish, is_quick, is_urgent_state and exception_state are strings rather than booleans,
     * so callers test them by comparing text, and a missing key leaves them null.
     */
    private String is_finish;
    private String is_quick;
    private String is_urgent_state;
    private String exception_state;
    /**
     * checked defaults to false and is written only through setChecked in this class; as a
     * non-transient field it is also carried along when the row is serialized.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getA_type() {
        return a_type;
    }

    public void setA_type(String a_type) {
        this.a_type = a_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public String getIs_quick() {
        return is_quick;
    }

    public void setIs_quick(String is_quick) {
        this.is_quick = is_quick;
    }

    public String getIs_urgent_state() {
        return is_urgent_state;
    }

    public void setIs_urgent_state(String is_urgent_state) {
        this.is_urgent_state = is_urgent_state;
    }

    public String getException_state() {
        return exception_state;
    }

    public void setException_state(String exception_state) {
        this.exception_state = exception_state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
