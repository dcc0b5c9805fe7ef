/*
 * Holds a reply whose data is a list of departments, each with an id and a name, next to the usual
 * integer code and message.
 */
package com.rallerel.oa.ui.teamwork.workorder.bean;

import java.util.List;

/**
 * 工单可选部门
 */
public class DepartmentBean {
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so check it before iterating.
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
     * One department: its id and its display name, both kept as strings.
     */
    public static class DataBean {
        private String department_id;
        private String department_name;

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }
    }
}
