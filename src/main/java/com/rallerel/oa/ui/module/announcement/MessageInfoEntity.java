/*
 * Holds a notice-detail reply: an int code and msg around one MessageInfoBean, which carries the
 * title, creation time, department, category name, content text and a list of attachments.
 * Attachments reuse AttachmentListBean, so each one also has the locally set filePath and pagetype
 * fields. Every member is a plain accessor; nothing is checked, copied or converted.
 */
package com.rallerel.oa.ui.module.announcement;

import java.util.List;

/**
 * 公告详情
 */
public class MessageInfoEntity {
    private int code;
    private String msg;
    private MessageInfoBean data;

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

    public MessageInfoBean getData() {
        return data;
    }

    public void setData(MessageInfoBean data) {
        this.data = data;
    }

    /**
     * The notice itself; every field is text except the attachment list, and any field never set
     * stays null.
     */
    public static class MessageInfoBean {
        private String title;
        /**
         * Kept as a string, so no date parsing or time-zone handling happens here.
         */
        private String create_time;
        private String department;
        private String cate_name;
        /**
         * Held as one unchanged string; how it is rendered is left to the caller.
         */
        private String content;
        /**
         * May be null rather than empty when a notice has no attachments set, so callers should
         * test for null before iterating.
         */
        private List<AttachmentListBean> attachment_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AttachmentListBean> getAttachment_list() {
            return attachment_list;
        }

        public void setAttachment_list(List<AttachmentListBean> attachment_list) {
            this.attachment_list = attachment_list;
        }
    }
}
