/*
 * Sends the group-list refresh action as a broadcast limited to this app's package, so only its
 * own receivers get it.
 */
package com.rallerel.message.sk.weichat.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 群组列表刷新
 */
public class MucgroupUpdateUtil {
    public static final String ACTION_UPDATE = "com.rallerel.oa.action.muc_group_update";

    public static void broadcastUpdateUi(Context ctx) {
        ctx.sendBroadcast(new Intent(ACTION_UPDATE).setPackage(ctx.getPackageName()));
    }
}
