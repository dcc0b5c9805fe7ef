/*
 * Holds the three values of an uploading_file row (owner, recipient id and message id), each with
 * a plain getter and setter.
 */
package com.rallerel.message.sk.weichat.bean;

public class UploadingFile {
    private String ownerId;
    private String toUserId;
    private String msgId;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

}
