/*
 * Holds a reply whose data is a list of problem types for a work order, each with an id and a type
 * name, next to the integer code and message.
 */
package com.rallerel.oa.ui.teamwork.workorder.bean;

import java.util.List;

/**
 * 工单问题类型
 */
public class WorkTypeBean {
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
     * One problem type: its id and its display name, both strings.
     */
    public static class DataBean {
        private String work_type_id;
        private String type_name;

        public String getWork_type_id() {
            return work_type_id;
        }

        public void setWork_type_id(String work_type_id) {
            this.work_type_id = work_type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
