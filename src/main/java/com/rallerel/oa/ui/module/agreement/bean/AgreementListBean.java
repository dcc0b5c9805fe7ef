/*
 * Models a contract-list reply in three layers: code and msg, a DataBean holding the list, and
 * ListBean rows with id, title, create_time, user_name and user_avatar, all Strings.
 */
package com.rallerel.oa.ui.module.agreement.bean;

import java.util.List;

/**
 * 合同列表
 */
public class AgreementListBean {
    private int code;
    private String msg;
    /**
     * Getters return fields as stored, with no empty defaults, so reading getData().getList()
     * needs a null check at each level.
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
         * setList stores the given list itself, so later changes to it show through getList.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so rows can be built without an enclosing AgreementListBean.
         */
        public static class ListBean {
            private String id;
            private String title;
            /**
             * Text; no date format is assumed or checked here.
             */
            private String create_time;
            private String user_name;
            private String user_avatar;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }
        }
    }
}
