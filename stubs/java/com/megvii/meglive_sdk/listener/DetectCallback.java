// Stand-in for the Megvii MegLive SDK's callback (the face-verification SDK can't be had here).
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
