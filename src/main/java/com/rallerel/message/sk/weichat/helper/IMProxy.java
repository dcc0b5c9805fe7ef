/*
 * Process-wide singleton holding IM state that other code reads and writes directly: the cluster
 * flag, the last room key, and the user status with its checked flag. watchAppStatus hooks into
 * one Application. Its lifecycle callbacks keep a weak reference to the latest created or resumed
 * activity, and a utilcode listener posts MessageEventBG on EventBus when the app enters the
 * foreground or background. saveGroupPartStatus stores a group's permission flags in preferences
 * under keys suffixed with the jid.
 */
package com.rallerel.message.sk.weichat.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.weichat.adapter.MessageEventBG;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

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
    /**
     * Set to true by LoginHelper whenever a status check finishes with an answer, or when there is
     * no self status at all.
     */
    public boolean mUserStatusChecked;
    /**
     * Starts true; appBackstage is the only shown writer.
     */
    private boolean mForeground = true;
    /**
     * Lets a repeat call with the same Application return early, so its callbacks are not
     * registered twice.
     */
    private Application mWatchedApp;
    /**
     * Weak, so the tracked activity can still be garbage collected; it is empty until the first
     * activity is created.
     */
    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);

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
     * 最近一个回到前台的界面（给等待框、对话框用），没有时为 null
     */
    public Activity getTopActivity() {
        return mTopActivity.get();
    }

    /**
     * 应用切到前台/后台时发出 MessageEventBG；并记下前台的界面
     */
    public synchronized void watchAppStatus(Application app) {
        // The check is by identity, so passing a different Application object registers a second
        // set of callbacks.
        if (mWatchedApp == app) {
            return;
        }
        mWatchedApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Both creation and resume overwrite the reference, so the activity that resumed
                // last is the one returned.
                mTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the one being tracked, so destroying
                // a background activity keeps the current one.
                if (mTopActivity.get() == activity) {
                    mTopActivity.clear();
                }
            }
        });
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
        // Each key is a prefix followed by the jid; for example, jid "r1" gives "is_show_read" +
        // "r1". A flag is stored as true only when its value is exactly 1, and talkTime is stored
        // as a string.
        PreferenceUtils.putBoolean(ctx, "is_show_read" + jid, showRead == 1);
        PreferenceUtils.putBoolean(ctx, "is_send_card" + jid, allowSendCard == 1);
        PreferenceUtils.putBoolean(ctx, "is_allow_conference" + jid, allowConference == 1);
        PreferenceUtils.putBoolean(ctx, "is_allow_speak_course" + jid, allowSpeakCourse == 1);
        PreferenceUtils.putString(ctx, "talk_time" + jid, String.valueOf(talkTime));
    }
}
