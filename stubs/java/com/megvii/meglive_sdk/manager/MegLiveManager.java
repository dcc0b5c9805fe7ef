// Stand-in for the Megvii MegLive SDK (its cloud service, native detector and licence can't be had
// here): preparation always ends with the SDK's licence error, so no detection starts.
package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    private static final MegLiveManager INSTANCE = new MegLiveManager();
    /** The SDK's code for a licence it can't verify. */
    static final int ERROR_LICENSE = 6000;
    private int verticalDetectionType;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        callback.onPreStart();
        callback.onPreFinish(bizToken, ERROR_LICENSE, "人脸识别服务授权验证失败");
    }

    public void setVerticalDetectionType(int type) {
        this.verticalDetectionType = type;
    }

    public void startDetect(DetectCallback callback) {
        callback.onDetectFinish(null, ERROR_LICENSE, "人脸识别服务授权验证失败", null);
    }
}
