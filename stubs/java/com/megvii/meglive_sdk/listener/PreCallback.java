// Stand-in for the Megvii MegLive SDK's callback (the face-verification SDK can't be had here).
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String bizToken, int errorCode, String errorMessage);
}
