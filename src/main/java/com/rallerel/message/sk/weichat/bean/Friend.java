/*
 * Holds one row of the friend table: a conversation that owner ownerId has with peer userId. For a
 * group, userId holds the room jid and roomFlag is 1. FriendDao fills every field from a cursor
 * column of the same name and writes each one back, so adding a field means adding a column and
 * both mappings. getShowName picks the label shown for the conversation.
 */
package com.rallerel.message.sk.weichat.bean;

import java.io.Serializable;

public class Friend implements Serializable {
    /**
     * Id of the signed-in user this local row belongs to; the table keeps (ownerId, userId)
     * unique.
     */
    private String ownerId;
    private String userId;
    private String nickName;
    private String remarkName;
    private String description;
    /**
     * 1 marks a group conversation, and the room queries in FriendDao filter on roomFlag = 1;
     * other rows keep 0.
     */
    private int roomFlag;
    private String roomId;
    private String roomCreateUserId;
    /**
     * Send time of the last message as a whole number; ChatMessageDao passes the message's double
     * time cast to long, and the conversation lists sort on it descending.
     */
    private long timeSend;
    /**
     * FriendDao.STATUS_SYSTEM (8) makes a row show in the message list even with no content;
     * addRooms gives new group rows STATUS_FRIEND (2).
     */
    private int status;
    /**
     * Raised by one per unread incoming message in updateFriendContent; markUserMessageRead and
     * resetFriendMessage set it to 0, and getMsgUnReadNumTotal sums it.
     */
    private int unReadNum;
    /**
     * getAllRooms lists only rows where this is 0.
     */
    private int groupStatus;
    private String privacy;
    private double chatRecordTimeOut;
    /**
     * Text of the last message; null or empty hides a non-system row from getNearlyFriendMsg.
     */
    private String content;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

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

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRoomFlag() {
        return roomFlag;
    }

    public void setRoomFlag(int roomFlag) {
        this.roomFlag = roomFlag;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomCreateUserId() {
        return roomCreateUserId;
    }

    public void setRoomCreateUserId(String roomCreateUserId) {
        this.roomCreateUserId = roomCreateUserId;
    }

    public long getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(long timeSend) {
        this.timeSend = timeSend;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public double getChatRecordTimeOut() {
        return chatRecordTimeOut;
    }

    public void setChatRecordTimeOut(double chatRecordTimeOut) {
        this.chatRecordTimeOut = chatRecordTimeOut;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 会话列表显示的名称：备注名优先
     */
    public String getShowName() {
        // An empty remark counts as unset, so remarkName "" falls back to nickName; if both are
        // unset the result is null.
        return remarkName != null && remarkName.length() > 0 ? remarkName : nickName;
    }

}
