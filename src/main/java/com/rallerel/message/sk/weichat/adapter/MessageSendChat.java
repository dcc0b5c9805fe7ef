/*
 * Event carrying one chat message and its target. isGroup marks whether it goes to a group rather
 * than to one user.
 */
package com.rallerel.message.sk.weichat.adapter;

import com.rallerel.message.sk.weichat.bean.message.ChatMessage;

/**
 * 请求 HomeActivity 通过 CoreManager 发送一条消息
 */
public class MessageSendChat {
    public boolean isGroup;
    public String toUserId;
    public ChatMessage chat;

    public MessageSendChat(boolean isGroup, String toUserId, ChatMessage chat) {
        this.isGroup = isGroup;
        this.toUserId = toUserId;
        this.chat = chat;
    }
}
