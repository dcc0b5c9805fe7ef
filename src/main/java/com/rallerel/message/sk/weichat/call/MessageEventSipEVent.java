/*
 * Event whose only content is a numeric signalling code in a public mutable field.
 */
package com.rallerel.message.sk.weichat.call;

/**
 * 通话信令：102 语音，112 视频，132 会议
 */
public class MessageEventSipEVent {
    public int number;

    public MessageEventSipEVent(int number) {
        this.number = number;
    }
}
