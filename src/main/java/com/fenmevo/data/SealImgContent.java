/*
 * Serializable lookup criteria for a server-side seal. The constructor fixes name, ID number and
 * seal type, and seal nature, user id and password are optional setters. Every field is a string,
 * including sealType, where "1" means unit and "2" means personal.
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 服务端印章的查找条件：名称、证件号、印章类型(1单位 2个人)，或用户id与签章密码
 */
public class SealImgContent implements Serializable {

    private String user_name;
    private String user_idNumber;
    private String sealType;
    /**
     * The constructor does not set this, so it stays null unless setSeal_nature is called.
     */
    private String seal_nature;
    private String user_id;
    private String user_pwd;

    public SealImgContent(String user_name, String user_idNumber, String sealType) {
        this.user_name = user_name;
        this.user_idNumber = user_idNumber;
        this.sealType = sealType;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_idNumber() {
        return user_idNumber;
    }

    public String getSealType() {
        return sealType;
    }

    public String getSeal_nature() {
        return seal_nature;
    }

    public void setSeal_nature(String seal_nature) {
        this.seal_nature = seal_nature;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_pwd() {
        return user_pwd;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }
}
