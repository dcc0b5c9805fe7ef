package com.rallerel.message.sk.weichat.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.weichat.adapter.MessageEventBG;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;

import de.greenrobot.event.EventBus;

/**
 * IM 模块的全局状态
 */
public class IMProxy {
    private static IMProxy sInstance;

    /**
     * 是否开启集群（服务器配置 isOpenCluster）
     */
    public boolean IS_OPEN_CLUSTER;
    /**
     * 最近创建/加入的群 jid，失败时为 "compatible"
     */
    public String mRoomKeyLastCreate = "compatible";
    /**
     * 用户状态：1 已退出，3 放弃登录，4 其他设备登录，6 已登录
     */
    public int mUserStatus;
    public boolean mUserStatusChecked;
    private boolean mForeground = true;
    private Application mWatchedApp;

    public static synchronized IMProxy getInstance() {
        if (sInstance == null) {
            sInstance = new IMProxy();
        }
        return sInstance;
    }

    public Context getContext() {
        return Utils.getApp();
    }

    /**
     * 应用切到前台/后台时发出 MessageEventBG
     */
    public synchronized void watchAppStatus(Application app) {
        if (mWatchedApp == app) {
            return;
        }
        mWatchedApp = app;
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                EventBus.getDefault().post(new MessageEventBG(true));
            }

            @Override
            public void onBackground(Activity activity) {
                EventBus.getDefault().post(new MessageEventBG(false));
            }
        });
    }

    public void appBackstage(boolean foreground) {
        mForeground = foreground;
    }

    /**
     * 保存群的成员权限，按 jid 存
     */
    public void saveGroupPartStatus(String jid, int showRead, int allowSendCard, int allowConference, int allowSpeakCourse, long talkTime) {
        Context ctx = getContext();
        PreferenceUtils.putBoolean(ctx, "is_show_read" + jid, showRead == 1);
        PreferenceUtils.putBoolean(ctx, "is_send_card" + jid, allowSendCard == 1);
        PreferenceUtils.putBoolean(ctx, "is_allow_conference" + jid, allowConference == 1);
        PreferenceUtils.putBoolean(ctx, "is_allow_speak_course" + jid, allowSpeakCourse == 1);
        PreferenceUtils.putString(ctx, "talk_time" + jid, String.valueOf(talkTime));
    }
}
