/*
 * Models a template-detail response used to start a new form: a code, a message and a DataBean
 * with the title, flow path text and its URL, a temporary approval id, attachments and the list of
 * form items. Gson's @SerializedName maps the JSON key items onto synergyItemBeans, so the Java
 * name can differ from the name in the JSON. Every other field depends on its Java name matching
 * the JSON key, which is why they keep underscore names such as flow_path_url.
 */
package com.rallerel.oa.entity;

import com.google.gson.annotations.SerializedName;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;

import java.util.List;

/**
 * 模板详情（新建表单）：标题、流程、临时审批 id、附件和表单项
 */
public class SynergyEntity {

    private int code;
    private String msg;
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

        private String title;
        private String flow_path;
        private String flow_path_url;
        private String tmp_approval_id;
        private List<AttachmentListBean> attachment_list;
        /**
         * Without this annotation Gson would look for a key named synergyItemBeans, and the list
         * would stay null for responses that use items.
         */
        @SerializedName("items")
        private List<SynergyItemBean> synergyItemBeans;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFlow_path() {
            return flow_path;
        }

        public void setFlow_path(String flow_path) {
            this.flow_path = flow_path;
        }

        public String getFlow_path_url() {
            return flow_path_url;
        }

        public void setFlow_path_url(String flow_path_url) {
            this.flow_path_url = flow_path_url;
        }

        public String getTmp_approval_id() {
            return tmp_approval_id;
        }

        public void setTmp_approval_id(String tmp_approval_id) {
            this.tmp_approval_id = tmp_approval_id;
        }

        public List<AttachmentListBean> getAttachment_list() {
            return attachment_list;
        }

        public void setAttachment_list(List<AttachmentListBean> attachment_list) {
            this.attachment_list = attachment_list;
        }

        public List<SynergyItemBean> getSynergyItemBeans() {
            return synergyItemBeans;
        }

        public void setSynergyItemBeans(List<SynergyItemBean> synergyItemBeans) {
            this.synergyItemBeans = synergyItemBeans;
        }
    }
}
