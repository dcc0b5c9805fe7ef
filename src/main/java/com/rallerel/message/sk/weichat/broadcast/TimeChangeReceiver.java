/*
 * Whatever action it receives, posts one EventBusCheckTime on the default EventBus, so subscribers
 * there react to the broadcast without registering receivers themselves.
 */
package com.rallerel.message.sk.weichat.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallerel.message.sk.weichat.bean.EventBusCheckTime;

import de.greenrobot.event.EventBus;

/**
 * 系统时间改变后重新校准服务器时间
 */
public class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new EventBusCheckTime());
    }
}
