/*
 * Serializable account for a signing certificate. The user id and password are fixed at
 * construction. The face-auth account and password are optional, set afterwards, and stay null for
 * certificates that do not use them.
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 签章证书账户：用户id与签章密码，人脸认证证书另需认证账户
 */
public class CertContent implements Serializable {

    private String user_id;
    private String user_pwd;
    /**
     * Set only for face-recognition certificates and read back through getFaceAuthAccount.
     */
    private String faceAuthAccount;
    private String faceAuthPwd;

    public CertContent(String user_id, String user_pwd) {
        this.user_id = user_id;
        this.user_pwd = user_pwd;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_pwd() {
        return user_pwd;
    }

    public String getFaceAuthAccount() {
        return faceAuthAccount;
    }

    public void setFaceAuthAccount(String faceAuthAccount) {
        this.faceAuthAccount = faceAuthAccount;
    }

    public String getFaceAuthPwd() {
        return faceAuthPwd;
    }

    public void setFaceAuthPwd(String faceAuthPwd) {
        this.faceAuthPwd = faceAuthPwd;
    }
}
