// Stand-in for KeepLive's foreground service (com.fanjun.keeplive): shows the keeper's notification
// while it runs and reports working/stopped to the app's KeepLiveService.
package com.fanjun.keeplive.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;

/**
 * Posts the keeper's notification and reports onWorking, unlike KeepLive's own service, which also
 * plays silent audio and binds a guard service in a second process; here neither happens.
 */
public class LocalService extends Service {

    private static final String CHANNEL_ID = "keeplive";
    private static final int NOTIFICATION_ID = 13691;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ForegroundNotification fn = KeepLive.foregroundNotification;
        if (fn != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, fn.getTitle(),
                        NotificationManager.IMPORTANCE_LOW));
            }
            Intent click = new Intent(this, NotificationClickReceiver.class);
            int piFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(fn.getTitle())
                    .setContentText(fn.getDescription())
                    .setSmallIcon(fn.getIconRes())
                    .setOngoing(true)
                    .setContentIntent(PendingIntent.getBroadcast(this, 0, click, piFlags))
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        if (KeepLive.keepLiveService != null) {
            KeepLive.keepLiveService.onWorking();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (KeepLive.keepLiveService != null) {
            KeepLive.keepLiveService.onStop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
