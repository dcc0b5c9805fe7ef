/*
 * Describes one group room. FriendDao.addRooms turns each room into a friend row: jid becomes
 * userId, name becomes nickName, desc becomes description, id becomes roomId and userId becomes
 * roomCreateUserId. Of the remaining fields, only chatRecordTimeOut is copied along that path. The
 * int flags and talkTime are carried here but are not stored by it.
 */
package com.rallerel.message.sk.weichat.bean.message;

public class MucRoom {
    /**
     * Stored as Friend.roomId; getMucFriendByRoomId searches on this value, not on the jid.
     */
    private String id;
    /**
     * Becomes the friend row's userId, so addRooms uses it to find an existing row for the room
     * and the unique key allows one row per owner and jid.
     */
    private String jid;
    private String name;
    private String desc;
    /**
     * Stored on the friend row as roomCreateUserId.
     */
    private String userId;
    private int isNeedVerify;
    private int showRead;
    private int allowSendCard;
    private int allowConference;
    private int allowSpeakCourse;
    private long talkTime;
    /**
     * Copied unchanged into the friend row's REAL column by addRooms.
     */
    private double chatRecordTimeOut;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsNeedVerify() {
        return isNeedVerify;
    }

    public void setIsNeedVerify(int isNeedVerify) {
        this.isNeedVerify = isNeedVerify;
    }

    public int getShowRead() {
        return showRead;
    }

    public void setShowRead(int showRead) {
        this.showRead = showRead;
    }

    public int getAllowSendCard() {
        return allowSendCard;
    }

    public void setAllowSendCard(int allowSendCard) {
        this.allowSendCard = allowSendCard;
    }

    public int getAllowConference() {
        return allowConference;
    }

    public void setAllowConference(int allowConference) {
        this.allowConference = allowConference;
    }

    public int getAllowSpeakCourse() {
        return allowSpeakCourse;
    }

    public void setAllowSpeakCourse(int allowSpeakCourse) {
        this.allowSpeakCourse = allowSpeakCourse;
    }

    public long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(long talkTime) {
        this.talkTime = talkTime;
    }

    public double getChatRecordTimeOut() {
        return chatRecordTimeOut;
    }

    public void setChatRecordTimeOut(double chatRecordTimeOut) {
        this.chatRecordTimeOut = chatRecordTimeOut;
    }

}
