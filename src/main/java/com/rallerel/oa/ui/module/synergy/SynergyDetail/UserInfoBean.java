/*
 * Holds one person's entry as string fields: identity (uid, name, avatar), what they did
 * (action_name, action_color, remark) and three time strings. It is Serializable, so entries can
 * travel in a Bundle or Intent extra.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import java.io.Serializable;

/**
 * 审批记录、知会中的一个人
 */
public class UserInfoBean implements Serializable {
    private String uid;
    private String name;
    private String avatar;
    private String action_name;
    /**
     * action_color is a string; turning it into a color needs parsing by the caller, which fails
     * on text in an unexpected format.
     */
    private String action_color;
    private String remark;
    /**
     * time, create_time and update_time are three independent strings; nothing here fills one from
     * another or parses them.
     */
    private String time;
    private String create_time;
    private String update_time;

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

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getAction_color() {
        return action_color;
    }

    public void setAction_color(String action_color) {
        this.action_color = action_color;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
