/*
 * Holds a reply listing the people a work order can be handed to, each with a user id and a user
 * name, next to the integer code and message.
 */
package com.rallerel.oa.ui.teamwork.workorder.bean;

import java.util.List;

/**
 * 工单可转交的人
 */
public class WorkOrderPeopleBean {
    private int code;
    private String msg;
    /**
     * Stays null until setData is called.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One person: a user id and a display name, both strings.
     */
    public static class DataBean {
        private String user_id;
        private String user_name;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
