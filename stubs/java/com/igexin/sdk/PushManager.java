// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, a push service that can't be had
// here). It remembers the services the app names but never connects anywhere, so no client id is
// ever assigned and no push arrives.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushService;
    private Class<?> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        pushService = userPushService;
        Log.i(TAG, "initialize " + userPushService + ": no push service here");
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        intentService = userIntentService;
        Log.i(TAG, "registerPushIntentService " + userIntentService);
    }

    /** Null: no push service ever assigned a client id. */
    public String getClientid(Context context) {
        return null;
    }
}
