/*
 * Turns unread-count broadcasts into EventRedPoint posts on the default EventBus; the reset action
 * and every other action take separate paths.
 */
package com.rallerel.message.sk.weichat.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallerel.message.sk.weichat.bean.EventRedPoint;

import de.greenrobot.event.EventBus;

/**
 * 未读数广播转成红点事件：更新为 type 0，重置为 type 2
 */
public class UpdateUnReadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MsgBroadcast.ACTION_MSG_NUM_RESET.equals(action)) {
            // A reset carries no counts, so both count arguments are 0.
            EventBus.getDefault().post(new EventRedPoint(2, 0, 0));
        } else if (action != null) {
            // Any non-null action other than reset is treated as an update, not only
            // ACTION_MSG_NUM_UPDATE. Missing operation or count extras default to 0.
            EventBus.getDefault().post(new EventRedPoint(0, intent.getIntExtra("operation", 0), intent.getIntExtra("count", 0)));
        }
    }
}
