/*
 * Serializable description of the seal image and where to stamp it. sealImgType picks the image
 * source: base64 data in sealImgData, or a server seal or signature looked up through
 * sealImgContent. sealPositionType picks the placement: manual, a keyword in sealPositonContent,
 * or a page with coordinates. All of these are plain fields with setters, and none of them are
 * cross-checked here.
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 签章图片：1 本地图片 2 服务端印章 3 服务端个人签名；位置：1 手动 2 关键字 3 坐标(页码&x&y)
 */
public class SignSealImg implements Serializable {

    /**
     * -1 until set, meaning no image source has been chosen.
     */
    private int sealImgType = -1;
    private String sealSigner;
    private String sealImgData;//图片(base64)
    /**
     * Defaults to 0, which is none of the documented values 1 to 3.
     */
    private int sealPositionType;
    /**
     * For keyword placement this holds the keyword. For coordinate placement the class comment
     * gives the form page&x&y, for example "2&100&300".
     */
    private String sealPositonContent;
    private int sealSignType;
    /**
     * Separate int page and coordinates, each 0 until set.
     */
    private int page;
    private int x;
    private int y;
    private SealImgContent sealImgContent;

    public int getSealImgType() {
        return sealImgType;
    }

    public void setSealImgType(int sealImgType) {
        this.sealImgType = sealImgType;
    }

    public String getSealSigner() {
        return sealSigner;
    }

    public void setSealSigner(String sealSigner) {
        this.sealSigner = sealSigner;
    }

    public String getSealImgData() {
        return sealImgData;
    }

    public void setSealImgData(String sealImgData) {
        this.sealImgData = sealImgData;
    }

    public int getSealPositionType() {
        return sealPositionType;
    }

    public void setSealPositionType(int sealPositionType) {
        this.sealPositionType = sealPositionType;
    }

    public String getSealPositonContent() {
        return sealPositonContent;
    }

    public void setSealPositonContent(String sealPositonContent) {
        this.sealPositonContent = sealPositonContent;
    }

    public int getSealSignType() {
        return sealSignType;
    }

    public void setSealSignType(int sealSignType) {
        this.sealSignType = sealSignType;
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

    public SealImgContent getSealImgContent() {
        return sealImgContent;
    }

    public void setSealImgContent(SealImgContent sealImgContent) {
        this.sealImgContent = sealImgContent;
    }
}
