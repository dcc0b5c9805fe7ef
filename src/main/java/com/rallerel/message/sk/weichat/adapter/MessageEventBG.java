package com.rallerel.message.sk.weichat.adapter;

/**
 * 应用切换前后台：flag 为 true 表示回到前台
 */
public class MessageEventBG {
    public boolean flag;

    public MessageEventBG(boolean flag) {
        this.flag = flag;
    }
}
