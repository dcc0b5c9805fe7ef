package com.rallerel.message.sk.weichat.bean;

/**
 * IM 登录状态改变：0 登录，1 退出，2 其他设备登录，3 需要更新，4 放弃登录
 */
public class EventLoginOut {
    private int type;

    public EventLoginOut(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
