/*
 * Carries one chat message between callers and the chat_message table.
 * ChatMessageDao.saveNewSingleChatMessage copies these fields into columns and adds the owner and
 * peer ids, which the message does not hold. Its query method builds a fresh instance for each
 * row. packetId identifies the message within a conversation.
 */
package com.rallerel.message.sk.weichat.bean.message;

public class ChatMessage {
    private int type;
    private String fromUserId;
    private String fromUserName;
    private String toUserId;
    private String content;
    /**
     * Must not be null when the message is saved, because the column is NOT NULL; a second save
     * with the same owner, peer and packetId is dropped.
     */
    private String packetId;
    /**
     * Stored as REAL. The conversation row gets this value cast to long, so 12.9 becomes 12 there.
     */
    private double doubleTimeSend;
    private int isEncrypt;
    private String objectId;
    private String filePath;
    /**
     * 0 sending, 1 delivered, 2 failed, as ChatMessageDao.updateMessageState documents.
     */
    private int messageState;
    /**
     * Ignored on save, because the DAO sets the isMySend column from whether fromUserId equals the
     * owner id; the value read back reflects that column.
     */
    private boolean isMySend;
    /**
     * When a message from someone else is saved with this false, the conversation's unread count
     * goes up by one.
     */
    private boolean isRead;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public double getDoubleTimeSend() {
        return doubleTimeSend;
    }

    public void setDoubleTimeSend(double doubleTimeSend) {
        this.doubleTimeSend = doubleTimeSend;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getMessageState() {
        return messageState;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public boolean getIsMySend() {
        return isMySend;
    }

    public void setIsMySend(boolean isMySend) {
        this.isMySend = isMySend;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

}
