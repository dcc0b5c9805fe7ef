/*
 * Holds a message-list reply: an int code, a msg text and a data list of MessageListBean entries.
 * Each entry carries text fields for its ids, title, types, creation time, sender, a url and three
 * uniapp fields. Every member is a plain getter or setter that checks nothing, and any field never
 * set reads back as null.
 */
package com.rallerel.oa.ui.module.announcement;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListEntity {
    private int code;
    private String msg;
    /**
     * Directly the list of messages, with no wrapping object; it may be null as well as empty, and
     * callers must allow for both.
     */
    private List<MessageListBean> data;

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

    public List<MessageListBean> getData() {
        return data;
    }

    public void setData(List<MessageListBean> data) {
        this.data = data;
    }

    /**
     * One message entry; every field is a String, including the ids and the time, so no number or
     * date parsing happens in this class and comparing ids means comparing text.
     */
    public static class MessageListBean {
        /**
         * A separate field from nid below; this class gives no link between the two values.
         */
        private String id;
        private String title;
        /**
         * Kept alongside message_type and type_name as three distinct text fields; none of them is
         * derived from another here.
         */
        private String a_type;
        private String create_time;
        private String message_type;
        private String nid;
        private String sender_name;
        private String type_name;
        /**
         * Stored as given; nothing here checks its form.
         */
        private String url;
        /**
         * The three uniapp fields are stored independently, so any one may be set while the others
         * stay null.
         */
        private String uniapp_id;
        private String uniapp_wgt_url;
        private String uniapp_redirectPath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getA_type() {
            return a_type;
        }

        public void setA_type(String a_type) {
            this.a_type = a_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getSender_name() {
            return sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUniapp_id() {
            return uniapp_id;
        }

        public void setUniapp_id(String uniapp_id) {
            this.uniapp_id = uniapp_id;
        }

        public String getUniapp_wgt_url() {
            return uniapp_wgt_url;
        }

        public void setUniapp_wgt_url(String uniapp_wgt_url) {
            this.uniapp_wgt_url = uniapp_wgt_url;
        }

        public String getUniapp_redirectPath() {
            return uniapp_redirectPath;
        }

        public void setUniapp_redirectPath(String uniapp_redirectPath) {
            this.uniapp_redirectPath = uniapp_redirectPath;
        }
    }
}
