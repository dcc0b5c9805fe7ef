package com.rallerel.message.sk.weichat.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.rallerel.message.sk.weichat.bean.message.ChatMessage;
import com.rallerel.message.sk.weichat.helper.LoginHelper;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * IM 核心服务（前台服务）：用当前用户的令牌登录 IM 服务器，保持会话，记录已加入的群。
 */
public class CoreService extends Service {
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_PASSWORD = "password";
    private static final String EXTRA_NICK_NAME = "nickName";
    private static final String CHANNEL_ID = "im_core";
    private static final int NOTIFICATION_ID = 0x1001;

    private static volatile CoreService sInstance;

    private String mUserId;
    private volatile boolean mAuthenticated;
    /**
     * 已加入的群 jid -> 拉取历史的起始时间（秒）
     */
    private final Map<String, Long> mJoinedRooms = new ConcurrentHashMap<>();

    public static Intent getIntent(Context ctx, String userId, String password, String nickName) {
        Intent intent = new Intent(ctx, CoreService.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.putExtra(EXTRA_NICK_NAME, nickName);
        return intent;
    }

    public static CoreService getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());
        if (intent != null) {
            String userId = intent.getStringExtra(EXTRA_USER_ID);
            if (userId != null && !userId.equals(mUserId)) {
                mAuthenticated = false;
                mJoinedRooms.clear();
            }
            mUserId = userId;
            if (!mAuthenticated) {
                authenticate();
            }
        }
        return START_STICKY;
    }

    /**
     * 用令牌向 IM 服务器验证当前用户
     */
    private void authenticate() {
        CoreManager.SelfStatus status = CoreManager.getSelfStatus();
        if (status == null || mUserId == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", status.accessToken);
        params.put("userId", mUserId);
        HttpUtils.get().url(CoreManager.requireConfig(this).USER_GET_URL)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {
                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        mAuthenticated = result.getResultCode() == 1;
                        if (mAuthenticated) {
                            // 登录成功后重新加入群
                            new CoreManager(CoreService.this).joinExistGroup();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        mAuthenticated = false;
                        sendBroadcast(new Intent(getPackageName() + "ping_failed").setPackage(getPackageName()));
                    }
                });
    }

    public boolean isAuthenticated() {
        return mAuthenticated;
    }

    public void joinMucChat(String roomJid, long lastSeconds) {
        mJoinedRooms.put(roomJid, lastSeconds);
    }

    public void sendMessage(String to, ChatMessage message, boolean isGroup) {
        if (isGroup && !mJoinedRooms.containsKey(to)) {
            joinMucChat(to, 0);
        }
        // 消息保持“发送中”，直到服务器回执
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IM核心", NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("IM核心")
                .setContentText("消息服务运行中")
                .setSmallIcon(getApplicationInfo().icon)
                .build();
    }

    @Override
    public void onDestroy() {
        mAuthenticated = false;
        sInstance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
