/*
 * Defines action strings for message UI refresh, unread-count update and unread reset, and sends
 * the refresh and reset actions as broadcasts. UpdateUnReadReceiver turns the reset action into a
 * red-point event.
 */
package com.rallerel.message.sk.weichat.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 消息列表/聊天界面刷新
 */
public class MsgBroadcast {
    public static final String ACTION_MSG_UI_UPDATE = "com.rallerel.oa.action.msg_ui_update";
    public static final String ACTION_MSG_NUM_UPDATE = "com.rallerel.oa.intent.action.msg_num_update";
    public static final String ACTION_MSG_NUM_RESET = "com.rallerel.oa.action.msg_num_reset";

    public static void broadcastMsgUiUpdate(Context ctx) {
        // setPackage limits delivery to receivers inside this app's own package; the reset sender
        // below does the same.
        ctx.sendBroadcast(new Intent(ACTION_MSG_UI_UPDATE).setPackage(ctx.getPackageName()));
    }

    /**
     * 未读数已变，重新计算红点
     */
    public static void broadcastMsgNumReset(Context ctx) {
        ctx.sendBroadcast(new Intent(ACTION_MSG_NUM_RESET).setPackage(ctx.getPackageName()));
    }
}
