/*
 * Serializable set of signing parameters whose constructor trims the ids and normalises the
 * position mode before any getter reads it. For mode 3 the position string is parsed into page, x
 * and y. A mode-2 position string that is empty and a malformed mode-3 position string both fall
 * back to mode 1. signWay is not a constructor argument and stays 0 unless setSignWay is called.
 */
package com.fenmevo.bean;

import java.io.Serializable;
import java.util.regex.Pattern;

public class AztViewerSignatureBean implements Serializable {
    private String appid;//分配给应用的id
    private String license;//分配给应用的key
    private String serviceUrl;//回调地址
    private String useId;//分配给用户的用户id
    private String userType;//用户类型：1自然人认证，2法人认证
    private String signer = "";//签章认证人姓名
    private String certData;//证书数据
    private String certPassword;//证书密码
    private int signType;// 1:电子名章 2:手写签字 3:电子印章
    private int positionType;//1页面中央，2当前鼠标/手指点击位置，3套打
    private String positionStr;//套打模式下，此参数表示"&"分隔的字串，21&23&52
    /**
     * The preset 150 never survives construction, because the only constructor overwrites it with
     * its limitHeight argument.
     */
    private int limitHeight = 150;
    /**
     * page, x and y stay 0 unless the constructor parses a valid mode-3 position string or a
     * setter changes them.
     */
    private int page = 0;//  页码；
    private int x = 0;//  x坐标；负数表示相对页面尾部坐标
    private int y = 0;//  y坐标；负数表示相对页面尾部坐标
    private int signWay = 0;//   0在线接口点击签名 1关键字识别
    private int sealType;//1本地PDF印章  2电子印章
    private byte[] sealImg;//图片数据流



    /**
     * trim is called on appid, license, serviceUrl, useId and positionStr, so each must be
     * non-null. userType, signer, certData and certPassword are stored as given.
     */
    public AztViewerSignatureBean(String appid, String license, String serviceUrl, String useId, String userType, String signer, String certData, String certPassword, int signType, int positionType, String positionStr, int limitHeight, int sealType, byte[] sealImg) {
        this.appid = appid.trim();
        this.license = license.trim();
        this.serviceUrl = serviceUrl.trim();
        this.useId = useId.trim();
        this.userType = userType;
        this.signer = signer;
        this.certData = certData;
        this.certPassword = certPassword;
        this.signType = signType;
        this.positionType = positionType;
        this.positionStr = positionStr.trim();
        this.limitHeight = limitHeight;
        // Example: "21&23&52" gives page 21, x 23, y 52. "21&0&52" and "21&23" both switch to mode
        // 1 and leave page, x and y at 0. A non-numeric part reaches Integer.parseInt and throws
        // NumberFormatException out of the constructor.
        if (this.positionType == 3) {
            Pattern p = Pattern.compile("&");
            // Pattern.split drops trailing empty strings, so "21&23&" yields two parts and is
            // treated as malformed.
            String[] array = p.split(this.positionStr);
            if (array.length != 3) {
                this.positionType = 1;
            } else {
                // Only the x part is compared with "0"; a page or y of 0 is accepted.
                if (array[1].equals("0")) {
                    this.positionType = 1;
                } else {
                    this.page = Integer.parseInt(array[0]);
                    this.x = Integer.parseInt(array[1]);
                    this.y = Integer.parseInt(array[2]);
                }
            }
        } else if (this.positionType == 2) {//另自定义模式,但如果自定义数据是空的，则改回居中模式
            // A positionStr made only of whitespace also lands here, because it was trimmed above.
            if (this.positionStr.equals("") || this.positionStr == null) {
                this.positionType = 1;
            }
        }
        this.sealType = sealType;
        this.sealImg = sealImg;
    }

    public int getSignWay() {
        return signWay;
    }

    public void setSignWay(int signWay) {
        this.signWay = signWay;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getUseId() {
        return useId;
    }

    public void setUseId(String useId) {
        this.useId = useId;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getPositionType() {
        return positionType;
    }

    /**
     * The setters bypass the constructor's normalisation, so setPositionType(3) neither parses
     * positionStr nor updates page, x and y.
     */
    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public String getPositionStr() {
        return positionStr;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }

    public int getLimitHeight() {
        return limitHeight;
    }

    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getSealType() {
        return sealType;
    }

    public void setSealType(int sealType) {
        this.sealType = sealType;
    }

    public byte[] getSealImg() {
        return sealImg;
    }

    public void setSealImg(byte[] sealImg) {
        this.sealImg = sealImg;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getCertData() {
        return certData;
    }

    public void setCertData(String certData) {
        this.certData = certData;
    }

    public String getCertPassword() {
        return certPassword;
    }

    public void setCertPassword(String certPassword) {
        this.certPassword = certPassword;
    }
}
