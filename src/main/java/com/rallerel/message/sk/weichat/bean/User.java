/*
 * Holds one row of the user table, with the nickname, password and telephone as plain strings;
 * NewFriendMessage.createLocalMessage reads only its userId.
 */
package com.rallerel.message.sk.weichat.bean;

public class User {
    /**
     * Primary key of the user table, so there is one row per id.
     */
    private String userId;
    private String nickName;
    private String password;
    private String telephone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
