/*
 * Serializable description of the certificate used for signing. signCertType decides which of the
 * other fields matters: base64 PFX data with its password, an EasySignSafetyObject, a
 * DriverSignObject or a CertContent account. Nothing here checks that the chosen type has its
 * matching field filled.
 */
package com.fenmevo.data;

import azt.com.bean.EasySignSafetyObject;

import com.fenmevo.bean.DriverSignObject;

import java.io.Serializable;

/**
 * 签章证书：1 PFX证书 2 服务端证书 3 手机盾 4 硬件授权 5 人脸识别证书
 */
public class SignCert implements Serializable {

    /**
     * -1 means no type has been chosen yet. The class comment lists 1 to 5 as the valid values.
     */
    private int signCertType = -1;
    private String signCertData;//PFX证书(base64)
    /**
     * Kept beside the PFX data in signCertData.
     */
    private String signCertPwd;
    private EasySignSafetyObject easySignSafetyObject;
    private DriverSignObject driverSignObject;
    private CertContent signCertContent;

    public int getSignCertType() {
        return signCertType;
    }

    public void setSignCertType(int signCertType) {
        this.signCertType = signCertType;
    }

    public String getSignCertData() {
        return signCertData;
    }

    public void setSignCertData(String signCertData) {
        this.signCertData = signCertData;
    }

    public String getSignCertPwd() {
        return signCertPwd;
    }

    public void setSignCertPwd(String signCertPwd) {
        this.signCertPwd = signCertPwd;
    }

    public EasySignSafetyObject getEasySignSafetyObject() {
        return easySignSafetyObject;
    }

    public void setEasySignSafetyObject(EasySignSafetyObject easySignSafetyObject) {
        this.easySignSafetyObject = easySignSafetyObject;
    }

    public DriverSignObject getDriverSignObject() {
        return driverSignObject;
    }

    public void setDriverSignObject(DriverSignObject driverSignObject) {
        this.driverSignObject = driverSignObject;
    }

    public CertContent getSignCertContent() {
        return signCertContent;
    }

    public void setSignCertContent(CertContent signCertContent) {
        this.signCertContent = signCertContent;
    }
}
