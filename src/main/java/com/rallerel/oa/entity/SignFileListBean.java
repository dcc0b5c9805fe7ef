/*
 * Carries a signing response: a code, a message and a DataBean with the attachments waiting to be
 * signed plus the settings an electronic-seal service needs. DataBean pairs those service settings
 * (app id and token, keys, sign type, version, service URL and type) with the signer's name and id
 * card number and the organization's name and number. Every DataBean field is a String or a list
 * with a matching getter and setter, so each one is null until it is set.
 */
package com.rallerel.oa.entity;

import com.rallerel.oa.ui.module.announcement.AttachmentListBean;

import java.util.List;

/**
 * 待签署文件列表和电子签章服务的配置
 */
public class SignFileListBean {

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
        /**
         * The files to sign, as AttachmentListBean entries; the list is null until set, so check
         * it before iterating.
         */
        private List<AttachmentListBean> attachment_list_sign;
        /**
         * Held as a String exactly as given; this class does no decoding, trimming or format
         * checking on it.
         */
        private String aesSecretKey;
        private String appid;
        private String appToken;
        /**
         * platPubKey and userPriKey are stored as opaque strings; nothing here parses or validates
         * them.
         */
        private String platPubKey;
        private String signType;
        private String userPriKey;
        private String version;
        /**
         * serviceUrl and serviceType together say where and how the signing service is reached;
         * neither is checked for format.
         */
        private String serviceUrl;
        private String serviceType;
        /**
         * The signer's identity starts here: user name and id card number, followed by the
         * organization's name and number.
         */
        private String username;
        private String idcard_no;
        private String organization_name;
        private String organization_no;

        public List<AttachmentListBean> getAttachment_list_sign() {
            return attachment_list_sign;
        }

        public void setAttachment_list_sign(List<AttachmentListBean> attachment_list_sign) {
            this.attachment_list_sign = attachment_list_sign;
        }

        public String getAesSecretKey() {
            return aesSecretKey;
        }

        public void setAesSecretKey(String aesSecretKey) {
            this.aesSecretKey = aesSecretKey;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getAppToken() {
            return appToken;
        }

        public void setAppToken(String appToken) {
            this.appToken = appToken;
        }

        public String getPlatPubKey() {
            return platPubKey;
        }

        public void setPlatPubKey(String platPubKey) {
            this.platPubKey = platPubKey;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public String getUserPriKey() {
            return userPriKey;
        }

        public void setUserPriKey(String userPriKey) {
            this.userPriKey = userPriKey;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }
            public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIdcard_no() {
            return idcard_no;
        }

        public void setIdcard_no(String idcard_no) {
            this.idcard_no = idcard_no;
        }

        public String getOrganization_name() {
            return organization_name;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }

        public String getOrganization_no() {
            return organization_no;
        }

        public void setOrganization_no(String organization_no) {
            this.organization_no = organization_no;
        }
    }
}
