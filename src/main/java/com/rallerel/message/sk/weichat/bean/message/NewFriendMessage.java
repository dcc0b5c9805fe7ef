/*
 * Holds one new-friend record for the new_friend table. There are no setters, so the fields of a
 * built instance come only from createLocalMessage; the getters are read-only views.
 */
package com.rallerel.message.sk.weichat.bean.message;

import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.util.TimeUtils;

/**
 * 新朋友记录：ownerId 为当前用户，userId 为对方
 */
public class NewFriendMessage {
    private String ownerId;
    private String userId;
    private String nickName;
    private int type;
    private String content;
    private long timeSend;

    /**
     * 本地生成的一条新朋友记录（不经服务器）
     */
    public static NewFriendMessage createLocalMessage(User self, int type, String content, String toUserId, String toUserName) {
        NewFriendMessage message = new NewFriendMessage();
        // self must not be null, or this call throws before anything is set.
        message.ownerId = self.getUserId();
        message.userId = toUserId;
        message.nickName = toUserName;
        message.type = type;
        message.content = content;
        // Stamped when the record is created, using TimeUtils.sk_time_current_time.
        message.timeSend = TimeUtils.sk_time_current_time();
        return message;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getTimeSend() {
        return timeSend;
    }
}
