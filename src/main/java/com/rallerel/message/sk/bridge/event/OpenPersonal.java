/*
 * Event naming the user whose profile page should open.
 */
package com.rallerel.message.sk.bridge.event;

/**
 * 打开个人信息页
 */
public class OpenPersonal {
    public String userId;

    public OpenPersonal(String userId) {
        this.userId = userId;
    }
}
