/*
 * Holds a project list response: a numeric code, a message and a data object whose list has one
 * ListBean per project. Each ListBean keeps the project's id, name, add time, user, avatar, status
 * name and status colour as plain strings, with no parsing or checking, so time formats and colour
 * values reach the caller exactly as they were set. Accessor names keep the underscored field
 * names, so renaming a field also means renaming its getter and setter.
 */
package com.rallerel.oa.ui.module.copyright.bean;

import java.util.List;

/**
 * 版权项目列表
 */
public class ProjectListBean {
    private int code;
    private String msg;
    /**
     * Stays null until setData is called; getData returns it as is, so callers must check it
     * before reading the list.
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
         * Null until setList is called, so a missing list and an empty one are different states
         * here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String item_name;
            private String add_time;
            private String item_user;
            private String user_avatar;
            private String item_status_name;
            /**
             * A colour kept as text; the bean does not parse it, so any format check falls to the
             * code that uses it.
             */
            private String status_color;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getItem_user() {
                return item_user;
            }

            public void setItem_user(String item_user) {
                this.item_user = item_user;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getItem_status_name() {
                return item_status_name;
            }

            public void setItem_status_name(String item_status_name) {
                this.item_status_name = item_status_name;
            }

            public String getStatus_color() {
                return status_color;
            }

            public void setStatus_color(String status_color) {
                this.status_color = status_color;
            }
        }
    }
}
