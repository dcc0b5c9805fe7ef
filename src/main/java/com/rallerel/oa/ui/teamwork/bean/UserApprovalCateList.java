/*
 * Models the user's approval categories in two levels: code and msg around a list of DataBean
 * groups, each with type, type_id and type_name strings and a type_data list of TypeDataBean
 * entries that carry cate_id, title, an int count and a color string.
 */
package com.rallerel.oa.ui.teamwork.bean;

import java.util.List;

/**
 * 用户的审批分类
 */
public class UserApprovalCateList {
    private int code;
    private String msg;
    /**
     * data is null until set; callers must check it before iterating.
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

    public static class DataBean {
        private String type;
        private String type_id;
        private String type_name;
        /**
         * type_data has no initializer, so a group without it is null rather than empty.
         */
        private List<TypeDataBean> type_data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public List<TypeDataBean> getType_data() {
            return type_data;
        }

        public void setType_data(List<TypeDataBean> type_data) {
            this.type_data = type_data;
        }

        public static class TypeDataBean {
            private String cate_id;
            private String title;
            /**
             * count is an int, unlike the string counts in ApprovalCountBean, so it needs no
             * parsing; if never set it stays 0, which looks the same as a real zero.
             */
            private int count;
            /**
             * color is a raw string whose format is not checked here.
             */
            private String color;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
        }
    }
}
