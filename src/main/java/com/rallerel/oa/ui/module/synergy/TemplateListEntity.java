/*
 * Wraps a template list reply as code, msg and a list of TemplateListBean.
 * SearchTemplateListEntity extends this class without adding anything, so a field change here also
 * changes how search replies are read.
 */
package com.rallerel.oa.ui.module.synergy;

import java.util.List;

/**
 * 表单模板列表；tpl_type 为 1 的模板打开 third_url
 */
public class TemplateListEntity {

    private int code;
    private String msg;
    /**
     * data is null until set; a caller must check it before iterating.
     */
    private List<TemplateListBean> data;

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

    public List<TemplateListBean> getData() {
        return data;
    }

    public void setData(List<TemplateListBean> data) {
        this.data = data;
    }

    /**
     * 一个模板
     */
    public static class TemplateListBean {

        private String tpl_id;
        private String tpl_name;
        /**
         * tpl_type is a String, so the type test from the class note compares text such as "1",
         * not an int.
         */
        private String tpl_type;
        private String third_url;
        /**
         * Each template repeats its category's cate_id and cate_name, which match the fields of
         * TemplateListDirEntity.TemplateListDir.
         */
        private String cate_id;
        private String cate_name;

        public String getTpl_id() {
            return tpl_id;
        }

        public void setTpl_id(String tpl_id) {
            this.tpl_id = tpl_id;
        }

        public String getTpl_name() {
            return tpl_name;
        }

        public void setTpl_name(String tpl_name) {
            this.tpl_name = tpl_name;
        }

        public String getTpl_type() {
            return tpl_type;
        }

        public void setTpl_type(String tpl_type) {
            this.tpl_type = tpl_type;
        }

        public String getThird_url() {
            return third_url;
        }

        public void setThird_url(String third_url) {
            this.third_url = third_url;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }
    }
}
