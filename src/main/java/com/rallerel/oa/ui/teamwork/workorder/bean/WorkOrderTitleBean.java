/*
 * Holds the reply listing the tabs of the work order list. Each tab has a display name, a type
 * string and the btn_name that says which list it shows, next to the integer code and message.
 */
package com.rallerel.oa.ui.teamwork.workorder.bean;

import java.util.List;

/**
 * 工单列表的标签
 */
public class WorkOrderTitleBean {
    private int code;
    private String msg;
    /**
     * Stays null until setData is called. The tabs keep the order they were given in.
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
     * One tab. Its getters and setters are grouped differently from the field order, but each one
     * simply reads or writes its own field.
     */
    public static class DataBean {
        /**
         * The label and the type are separate strings; neither is parsed here.
         */
        private String name;
        private String type;
        /** Which list the tab shows: wait, deal, complete, comment or my. */
        private String btn_name;

        public String getBtn_name() {
            return btn_name;
        }

        public void setBtn_name(String btn_name) {
            this.btn_name = btn_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
