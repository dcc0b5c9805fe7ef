/*
 * Holds the reply for the announcement list: an integer code, a message and a list of
 * announcements. Each announcement carries its id, title, content, department, creation time and
 * read count, all as strings.
 */
package com.rallerel.oa.ui.workbench;

import java.util.List;

/**
 * 公告列表
 */
public class AnounceListEntity {
    private int code;
    private String msg;
    /**
     * Stays null until setData is called. The announcements keep the order they were given in.
     */
    private List<AnnounceListBean> data;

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

    public List<AnnounceListBean> getData() {
        return data;
    }

    public void setData(List<AnnounceListBean> data) {
        this.data = data;
    }

    /**
     * One announcement. Every field, including the time and the read count, is a string as
     * received.
     */
    public static class AnnounceListBean {
        private String id;
        private String title;
        private String content;
        private String department;
        /**
         * Creation time is an unparsed string, so ordering by time needs parsing first.
         */
        private String create_time;
        /**
         * The read count is a string, not a number. Adding to it or comparing it numerically needs
         * Integer parsing first, and that fails on a non-numeric value.
         */
        private String read_num;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }
    }
}
