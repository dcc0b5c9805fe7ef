/*
 * Runs as a singleton. After init registers it on the default EventBus, it opens the call screen
 * on the main thread for each incoming MessageEventSipPreview. release unregisters it and clears
 * the CoreManager, so any event that still arrives is ignored.
 */
package com.rallerel.message.sk.weichat.call;

import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 音视频通话调度：收到来电预览事件时打开通话界面
 */
public class AudioOrVideoController {
    private static AudioOrVideoController sInstance;
    private CoreManager mCoreManager;

    /**
     * synchronized, so threads calling at the same time share one instance.
     */
    public static synchronized AudioOrVideoController getInstance() {
        if (sInstance == null) {
            sInstance = new AudioOrVideoController();
        }
        return sInstance;
    }

    public void init(CoreManager coreManager) {
        mCoreManager = coreManager;
        // The isRegistered check lets init be called again, for example with a new CoreManager,
        // without registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mCoreManager = null;
    }

    /**
     * 200 语音来电，201 视频来电，202 会议邀请
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageEventSipPreview preview) {
        // Skips the event before init, after release, and when there is no signed-in user.
        if (mCoreManager == null || CoreManager.getSelf() == null) {
            return;
        }
        // 200 maps to 1 and 201 to 2. Any other number, 202 included, maps to 3, which
        // Jitsi_connecting_second treats as a voice conference.
        int type = preview.number == 200 ? 1 : preview.number == 201 ? 2 : 3;
        Jitsi_connecting_second.start(Utils.getApp(), preview.userId, CoreManager.getSelf().getUserId(), type);
    }
}
