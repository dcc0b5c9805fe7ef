/*
 * Groups a title, an integer type and a list of SynergyDetail.UserInfoBean entries for one log
 * entry, each stored and returned through plain accessors.
 */
package com.rallerel.oa.entity;

import com.rallerel.oa.ui.module.synergy.SynergyDetail.UserInfoBean;

import java.util.List;

public class LogCommonBean {

    /**
     * Null until setUser_info runs; the getter hands back the stored list itself.
     */
    private List<UserInfoBean> user_info;
    /**
     * Defaults to 0 when the bean is created without a type.
     */
    private int type;
    private String title;

    public List<UserInfoBean> getUser_info() {
        return user_info;
    }

    public void setUser_info(List<UserInfoBean> user_info) {
        this.user_info = user_info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
