/*
 * Serializable service configuration: a numeric service type plus URL, AES key, app credentials,
 * key pair, signature algorithm, mobile server address and protocol version. PostInfoUtils reads
 * appId, appToken, signType, version and userPrikey from the instance that
 * AZTPDFSignSDK.getServicLicense returns, both when it builds request strings and when it signs
 * them.
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 服务配置：签章服务(1)、印章服务(2)、手机端服务(3)
 */
public class DeployServicLicense implements Serializable {

    /**
     * Per the class comment, 1 is the signing service, 2 the seal service and 3 the mobile
     * service. It is 0 when never set.
     */
    private int serviceType;
    private String serviceUrl;
    private String aesSecretkey;
    private String appId;
    private String appToken;
    private String platPubkey;
    /**
     * getPostInfoSign uses the bytes of this string as the signing key and returns "0001" instead
     * of signing when it is null.
     */
    private String userPrikey;
    /**
     * Exactly "RSA" takes the RSA branch in getPostInfoSign, and any other non-null value takes
     * the other branch.
     */
    private String signType;//RSA、SM2
    private String mobileSever;
    /**
     * When this is null, PostInfoUtils sends "1.0".
     */
    private String version;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getAesSecretkey() {
        return aesSecretkey;
    }

    public void setAesSecretkey(String aesSecretkey) {
        this.aesSecretkey = aesSecretkey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getPlatPubkey() {
        return platPubkey;
    }

    public void setPlatPubkey(String platPubkey) {
        this.platPubkey = platPubkey;
    }

    public String getUserPrikey() {
        return userPrikey;
    }

    public void setUserPrikey(String userPrikey) {
        this.userPrikey = userPrikey;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getMobileSever() {
        return mobileSever;
    }

    public void setMobileSever(String mobileSever) {
        this.mobileSever = mobileSever;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
