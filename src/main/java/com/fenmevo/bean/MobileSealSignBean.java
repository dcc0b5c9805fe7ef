package com.fenmevo.bean;

import java.io.Serializable;

/**
 * Serializable bean grouping user image bytes, a seal name and type, a data-type code, a seal
 * image string, an applyId and a user certificate type, each set and read through plain accessors.
 */
public class MobileSealSignBean implements Serializable {
    /**
     * The image is held in two forms: sealUserImg as raw bytes and sealImg as a String. The bean
     * never converts one into the other.
     */
    private byte[] sealUserImg;//图片流
    private String sealName;
    private String sealType;
    /**
     * Being an int, it reads 0 until setSealDataType is called; every other field is null until
     * set.
     */
    private int sealDataType;
    private String sealImg;
    private String applyId;
    private String userCertType;

    public byte[] getSealUserImg() {
        return sealUserImg;
    }

    public void setSealUserImg(byte[] sealUserImg) {
        this.sealUserImg = sealUserImg;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public String getSealType() {
        return sealType;
    }

    public void setSealType(String sealType) {
        this.sealType = sealType;
    }

    public int getSealDataType() {
        return sealDataType;
    }

    public void setSealDataType(int sealDataType) {
        this.sealDataType = sealDataType;
    }

    public String getSealImg() {
        return sealImg;
    }

    public void setSealImg(String sealImg) {
        this.sealImg = sealImg;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getUserCertType() {
        return userCertType;
    }

    public void setUserCertType(String userCertType) {
        this.userCertType = userCertType;
    }
}
