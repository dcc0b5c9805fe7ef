/*
 * Starts the call screen with the room id and caller id, plus voice and conference flags derived
 * from the numeric type.
 */
package com.rallerel.message.sk.weichat.call;

import android.content.Context;
import android.content.Intent;

/**
 * 接入通话（来电或会议）。type 1 语音，2 视频，3 语音会议，4 视频会议。
 */
public class Jitsi_connecting_second extends Jitsi_pre {

    public static void start(Context ctx, String objectId, String userId, int type) {
        Intent intent = new Intent(ctx, Jitsi_connecting_second.class);
        intent.putExtra("room", objectId);
        intent.putExtra("fromuserid", userId);
        // Types 1 and 3 give isvoice true and 2 and 4 give false; only 3 and 4 set isTalk, so any
        // other type gives a video one-to-one call.
        intent.putExtra("isvoice", type == 1 || type == 3);
        intent.putExtra("isTalk", type == 3 || type == 4);
        // Needed when ctx is not an Activity, as with the application context that
        // AudioOrVideoController passes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
