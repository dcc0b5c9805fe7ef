/*
 * Wraps the category list as code, msg and a list of TemplateListDir, each just a cate_id and
 * cate_name string pair.
 */
package com.rallerel.oa.ui.module.synergy;

import java.util.List;

/**
 * 模板分类
 */
public class TemplateListDirEntity {

    private int code;
    private String msg;
    /**
     * data has no initializer and is null until set.
     */
    private List<TemplateListDir> data;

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

    public List<TemplateListDir> getData() {
        return data;
    }

    public void setData(List<TemplateListDir> data) {
        this.data = data;
    }

    /**
     * 一个分类
     */
    public static class TemplateListDir {

        /**
         * TemplateListBean carries cate_id and cate_name fields too, so templates can be grouped
         * under these categories by comparing cate_id strings with equals.
         */
        private String cate_id;
        private String cate_name;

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
