/*
 * Holds the server reply for the approval counters: a status code, a message and a data block. The
 * data block stores five parallel categories, each with a count and a colour. Every field is a
 * plain string or int read through a getter and written through a setter, with no validation or
 * conversion.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

/**
 * 审批类型
 */

public class ApprovalTypeCount {

    /**
     * Status code of the reply, kept as an int with no check on its value.
     */
    private int code;
    private String msg;
    /**
     * Payload with the per-category counts and colours; it stays null unless setData is called.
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

    /**
     * Each category (need, dealt, create, outbox, ready_commit) has a matching count field and
     * colour field, so adding a category means adding both.
     */
    public static class DataBean {

        /**
         * Counts are stored as strings, so a caller that needs a number must parse them and handle
         * null or non-numeric text itself.
         */
        private String need_count;
        private String dealt_count;
        private String create_count;
        private String outbox_count;
        private String ready_commit_count;
        /**
         * Colours are kept as raw strings with no format check; whoever reads them decides how to
         * interpret them.
         */
        private String need_color;
        private String dealt_color;
        private String create_color;
        private String outbox_color;
        private String ready_commit_color;

        public String getNeed_color() {
            return need_color;
        }

        public void setNeed_color(String need_color) {
            this.need_color = need_color;
        }

        public String getDealt_color() {
            return dealt_color;
        }

        public void setDealt_color(String dealt_color) {
            this.dealt_color = dealt_color;
        }

        public String getCreate_color() {
            return create_color;
        }

        public void setCreate_color(String create_color) {
            this.create_color = create_color;
        }

        public String getOutbox_color() {
            return outbox_color;
        }

        public void setOutbox_color(String outbox_color) {
            this.outbox_color = outbox_color;
        }

        public String getReady_commit_color() {
            return ready_commit_color;
        }

        public void setReady_commit_color(String ready_commit_color) {
            this.ready_commit_color = ready_commit_color;
        }

        public String getNeed_count() {
            return need_count;
        }

        public void setNeed_count(String need_count) {
            this.need_count = need_count;
        }

        public String getDealt_count() {
            return dealt_count;
        }

        public void setDealt_count(String dealt_count) {
            this.dealt_count = dealt_count;
        }

        public String getCreate_count() {
            return create_count;
        }

        public void setCreate_count(String create_count) {
            this.create_count = create_count;
        }

        public String getOutbox_count() {
            return outbox_count;
        }

        public void setOutbox_count(String outbox_count) {
            this.outbox_count = outbox_count;
        }

        public String getReady_commit_count() {
            return ready_commit_count;
        }

        public void setReady_commit_count(String ready_commit_count) {
            this.ready_commit_count = ready_commit_count;
        }
    }
}
