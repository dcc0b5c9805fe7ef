/*
 * Mirrors a three-level server reply: a code and message, a list of categories, and in each
 * category a list of apps. It has no logic; every getter returns the stored reference as is, and
 * every setter replaces it. The field names keep the server's snake_case, so a name-based JSON
 * mapper such as Gson fills them only when names and keys match exactly. Renaming a field, or its
 * getter, without matching the JSON key leaves the value unset.
 */
package com.rallerel.oa.ui.workplace.bean;

import java.util.List;

/**
 * 工作台应用，按分类分组
 */
public class WorkbenchAppListBean {
    /**
     * A primitive int: when the reply has no code, this reads as 0 and not as null.
     */
    private int code;
    private String msg;
    /**
     * Null until set. getData returns this same list object, so adding or removing through it
     * changes the bean.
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
     * One category: its id and title, plus the apps listed under it.
     */
    public static class DataBean {
        private String type;
        private String app_cate_id;
        private String app_cate_title;
        /**
         * May be null or empty for a category with no apps; callers iterating it should check
         * first.
         */
        private List<AppCateDataBean> app_cate_data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getApp_cate_id() {
            return app_cate_id;
        }

        public void setApp_cate_id(String app_cate_id) {
            this.app_cate_id = app_cate_id;
        }

        public String getApp_cate_title() {
            return app_cate_title;
        }

        public void setApp_cate_title(String app_cate_title) {
            this.app_cate_title = app_cate_title;
        }

        public List<AppCateDataBean> getApp_cate_data() {
            return app_cate_data;
        }

        public void setApp_cate_data(List<AppCateDataBean> app_cate_data) {
            this.app_cate_data = app_cate_data;
        }

        /**
         * One app tile. Every flag and count here is a String, so comparisons must be string
         * comparisons and numeric use needs parsing.
         */
        public static class AppCateDataBean {
            private String workbench_app_id;
            private String title;
            private String icon_url;
            /**
             * Held as text, not boolean, so a check like equals on a literal decides it and null
             * matches nothing.
             */
            private String is_enable;
            private String is_third;
            private String third_url;
            private String is_uniapp;
            private String uniapp_id;
            private String uniapp_wgt_url;
            private String uniapp_type;
            /**
             * Kept as a string; comparing two versions as strings goes character by character, not
             * by numeric parts.
             */
            private String uniapp_version;
            private String workbench_app_type;
            /**
             * A number carried as text; parsing it can fail on null or empty values.
             */
            private String message_count;

            public String getWorkbench_app_id() {
                return workbench_app_id;
            }

            public void setWorkbench_app_id(String workbench_app_id) {
                this.workbench_app_id = workbench_app_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getIs_enable() {
                return is_enable;
            }

            public void setIs_enable(String is_enable) {
                this.is_enable = is_enable;
            }

            public String getIs_third() {
                return is_third;
            }

            public void setIs_third(String is_third) {
                this.is_third = is_third;
            }

            public String getThird_url() {
                return third_url;
            }

            public void setThird_url(String third_url) {
                this.third_url = third_url;
            }

            public String getIs_uniapp() {
                return is_uniapp;
            }

            public void setIs_uniapp(String is_uniapp) {
                this.is_uniapp = is_uniapp;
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

            public String getUniapp_type() {
                return uniapp_type;
            }

            public void setUniapp_type(String uniapp_type) {
                this.uniapp_type = uniapp_type;
            }

            public String getUniapp_version() {
                return uniapp_version;
            }

            public void setUniapp_version(String uniapp_version) {
                this.uniapp_version = uniapp_version;
            }

            public String getWorkbench_app_type() {
                return workbench_app_type;
            }

            public void setWorkbench_app_type(String workbench_app_type) {
                this.workbench_app_type = workbench_app_type;
            }

            public String getMessage_count() {
                return message_count;
            }

            public void setMessage_count(String message_count) {
                this.message_count = message_count;
            }
        }
    }
}
