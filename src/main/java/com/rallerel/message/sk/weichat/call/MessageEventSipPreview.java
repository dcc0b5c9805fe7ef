/*
 * Event bundling a code, a caller id, a voice flag and a Friend. AudioOrVideoController reads only
 * number and userId from it when it opens the call screen.
 */
package com.rallerel.message.sk.weichat.call;

import com.rallerel.message.sk.weichat.bean.Friend;

/**
 * 显示来电预览
 */
public class MessageEventSipPreview {
    public int number;
    public String userId;
    public boolean isVoice;
    public Friend friend;

    public MessageEventSipPreview(int number, String userId, boolean isVoice, Friend friend) {
        this.number = number;
        this.userId = userId;
        this.isVoice = isVoice;
        this.friend = friend;
    }
}
