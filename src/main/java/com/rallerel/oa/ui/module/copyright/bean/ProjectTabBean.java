/*
 * Holds a response listing project status tabs: a code, a message and a list of DataBean entries,
 * each with a display name, a count, a colour string and a status string. data stays null until
 * setData is called.
 */
package com.rallerel.oa.ui.module.copyright.bean;

import java.util.List;

/**
 * 版权项目状态标签
 */
public class ProjectTabBean {
    private int code;
    private String msg;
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

    public static class DataBean {
        private String name;
        /**
         * An int, so a count that was never set reads as 0 rather than null.
         */
        private int count;
        private String color;
        private String status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
