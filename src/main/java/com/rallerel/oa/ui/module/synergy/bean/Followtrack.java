/*
 * Wraps the follow and urgent state reply as code, msg and a DataBean holding two string states.
 */
package com.rallerel.oa.ui.module.synergy.bean;

/**
 * 关注、加急状态
 */
public class Followtrack {
    private int code;
    private String msg;
    /**
     * data is null until set, so read it only after checking.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * is_tack_state and is_urgent_state are strings, not booleans, so callers compare their
         * text; SynergListBean has an is_urgent_state string of the same name.
         */
        private String is_tack_state;
        private String is_urgent_state;

        public String getIs_tack_state() {
            return is_tack_state;
        }

        public void setIs_tack_state(String is_tack_state) {
            this.is_tack_state = is_tack_state;
        }

        public String getIs_urgent_state() {
            return is_urgent_state;
        }

        public void setIs_urgent_state(String is_urgent_state) {
            this.is_urgent_state = is_urgent_state;
        }
    }
}
