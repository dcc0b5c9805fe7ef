/*
 * Plain holder for the server config: the API base URL, an address, a cluster flag, XMPP host,
 * domain and port, and the Android app URL and version. AppConfig.initConfig reads only apiUrl,
 * androidAppUrl and androidVersion from it.
 */
package com.rallerel.message.sk.weichat.bean;

public class ConfigBean {
    /**
     * May be null or lack a trailing slash; initConfig handles both.
     */
    private String apiUrl;
    private String address;
    /**
     * An int flag whose values nothing in this code interprets.
     */
    private int isOpenCluster;
    private String XMPPHost;
    private String XMPPDomain;
    /**
     * Stays 0 when never set.
     */
    private int xmppPort;
    private String androidAppUrl;
    private String androidVersion;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsOpenCluster() {
        return isOpenCluster;
    }

    public void setIsOpenCluster(int isOpenCluster) {
        this.isOpenCluster = isOpenCluster;
    }

    public String getAndroidAppUrl() {
        return androidAppUrl;
    }

    public void setAndroidAppUrl(String androidAppUrl) {
        this.androidAppUrl = androidAppUrl;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getXMPPHost() {
        return XMPPHost;
    }

    public void setXMPPHost(String XMPPHost) {
        this.XMPPHost = XMPPHost;
    }

    public String getXMPPDomain() {
        return XMPPDomain;
    }

    public void setXMPPDomain(String XMPPDomain) {
        this.XMPPDomain = XMPPDomain;
    }

    public int getXmppPort() {
        return xmppPort;
    }

    public void setXmppPort(int xmppPort) {
        this.xmppPort = xmppPort;
    }
}
