/*
 * Request to send a join-verification message, holding the group creator's id, the group's JID and
 * the reason. All three are fixed at construction.
 */
package com.rallerel.message.sk.weichat.bean;

/**
 * 向群主发送入群验证消息
 */
public class EventSendVerifyMsg {
    private String createUserId;
    private String groupJid;
    private String reason;

    public EventSendVerifyMsg(String createUserId, String groupJid, String reason) {
        this.createUserId = createUserId;
        this.groupJid = groupJid;
        this.reason = reason;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getGroupJid() {
        return groupJid;
    }

    public String getReason() {
        return reason;
    }
}
