/*
 * Wraps search results as code, msg and a list of DataBean, each a flat set of string fields for
 * one found approval.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import java.util.List;

/**
 * 审批搜索结果（搜索框里的协同一栏）
 */
public class SearchSynEntity {

    private int code;
    private String msg;
    /**
     * data has no initializer, so it is null until set; an empty result and a missing list are
     * different cases for a caller.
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
     * 搜到的一条审批
     */
    public static class DataBean {

        /**
         * These fields match SynergListBean's id, nid, title, url, a_type, create_time and
         * user_name, but this type is not Serializable and has no avatar, state or checked fields,
         * so it cannot stand in for a list row without copying.
         */
        private String id;
        private String title;
        /**
         * create_time is kept as text and never parsed here, so any date ordering falls to the
         * caller.
         */
        private String create_time;
        private String url;
        private String a_type;
        private String user_name;
        private String nid;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getA_type() {
            return a_type;
        }

        public void setA_type(String a_type) {
            this.a_type = a_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }
    }
}
