/*
 * Serializable session record for the mobile service. It holds the server URL, token, user id,
 * name and ID card number as strings, plus the device seal used in the current operation. Every
 * field starts null and is filled by its setter. Nothing here validates the fields or ties them to
 * each other.
 */
package com.fenmevo.bean;

import java.io.Serializable;

/**
 * 手机端服务的登录信息与当前操作的设备印模
 */
public class MobileInfoBean implements Serializable {

    private String serverUrl;
    private String token;
    private String userId;
    private String name;
    private String idcard;
    /**
     * A nested MobileSealBeanS type that holds the one seal chosen for the current operation, not
     * the whole list.
     */
    private MobileSealBeanS.MobileSealBean mobileSealBean;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public MobileSealBeanS.MobileSealBean getMobileSealBean() {
        return mobileSealBean;
    }

    public void setMobileSealBean(MobileSealBeanS.MobileSealBean mobileSealBean) {
        this.mobileSealBean = mobileSealBean;
    }
}
