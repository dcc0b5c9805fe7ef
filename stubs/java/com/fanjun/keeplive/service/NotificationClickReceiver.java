// Stand-in for KeepLive's notification tap receiver (com.fanjun.keeplive): hands the tap to the app's listener.
package com.fanjun.keeplive.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fanjun.keeplive.KeepLive;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (KeepLive.foregroundNotification != null
                && KeepLive.foregroundNotification.getForegroundNotificationClickListener() != null) {
            KeepLive.foregroundNotification.getForegroundNotificationClickListener()
                    .foregroundNotificationClick(context, intent);
        }
    }
}
