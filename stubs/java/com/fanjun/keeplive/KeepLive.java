// Stand-in for the KeepLive process keeper (com.fanjun.keeplive, not served by any registry): starts a
// foreground service that shows the given notification, tells the KeepLiveService when it is working
// and when it stops, and hands notification taps to the click listener.
package com.fanjun.keeplive;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;
import com.fanjun.keeplive.service.LocalService;

public final class KeepLive {

    public enum RunMode {
        /** Power saving: only the foreground service. */
        ENERGY,
        /** Aggressive keeping alive; here the same foreground service. */
        ROGUE
    }

    public static ForegroundNotification foregroundNotification;
    public static KeepLiveService keepLiveService;
    public static RunMode runMode;

    private KeepLive() {
    }

    public static void startWork(Application application, RunMode mode, ForegroundNotification notification,
                                 KeepLiveService service) {
        runMode = mode;
        foregroundNotification = notification;
        keepLiveService = service;
        Intent intent = new Intent(application, LocalService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent);
        } else {
            application.startService(intent);
        }
    }
}
