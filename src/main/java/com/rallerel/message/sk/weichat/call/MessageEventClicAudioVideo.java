/*
 * Event holding the clicked ChatMessage and the isauido kind flag; the constructor takes the
 * message first, then the flag.
 */
package com.rallerel.message.sk.weichat.call;

import com.rallerel.message.sk.weichat.bean.message.ChatMessage;

/**
 * 点击了会议邀请消息：isauido 0 语音会议，1 视频会议
 */
public class MessageEventClicAudioVideo {
    public int isauido;
    public ChatMessage event;

    public MessageEventClicAudioVideo(ChatMessage event, int isauido) {
        this.event = event;
        this.isauido = isauido;
    }
}
