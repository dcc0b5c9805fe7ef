/*
 * Event carrying the IM message type to open; getOaType checks the RouteUtil constants in turn.
 */
package com.rallerel.message.sk.bridge.event;

import com.rallerel.message.sk.bridge.RouteUtil;

/**
 * 打开 OA 消息分类页。messageType 是 IM 系统号（RouteUtil 的 100000xx），
 * getOaType 换成 OA 推送的消息类型（PushHelp 的 "1".."9"）。
 */
public class OpenMessage {
    private String messageType;

    public OpenMessage(String messageType) {
        this.messageType = messageType;
    }

    public String getOaType() {
        // The constants go first in equals, so a null messageType falls through every branch
        // without throwing.
        if (RouteUtil.GG_MESSAGE_TYPE.equals(messageType)) {
            return "1";
        } else if (RouteUtil.XT_MESSAGE_TYPE.equals(messageType)) {
            return "2";
        } else if (RouteUtil.SYS_MESSAGE_TYPE.equals(messageType)) {
            return "3";
        } else if (RouteUtil.MEETING_MESSAGE_TYPE.equals(messageType)) {
            return "4";
        } else if (RouteUtil.JD_MESSAGE_TYPE.equals(messageType)) {
            return "5";
        } else if (RouteUtil.WORK_ORDER_MESSAGE_TYPE.equals(messageType)) {
            return "6";
        } else if (RouteUtil.FORM_DESIGN_MESSAGE_TYPE.equals(messageType)) {
            return "7";
        } else if (RouteUtil.HR_MESSAGE_TYPE.equals(messageType)) {
            return "8";
        } else if (RouteUtil.UNI_APP_MESSAGE_TYPE.equals(messageType)) {
            return "9";
        }
        // Any unmatched value, null included, is returned as given, so callers may get an IM
        // number back instead of an OA type.
        return messageType;
    }
}
