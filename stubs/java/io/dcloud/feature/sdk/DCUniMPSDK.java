// Stand-in for the DCloud uni-app mini-program runtime's DCUniMPSDK (io.dcloud, a host runtime that
// can't be had here). The runtime is never initialized here (the app calls no initialize), so it
// releases no package, knows no version, and starting a mini program fails as the real SDK does when
// it is not initialized. Calls are logged; the event callback is kept but no mini program sends events.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

import io.dcloud.common.DHInterface.ICallBack;

import org.json.JSONObject;

public class DCUniMPSDK {

    private static final String TAG = "DCUniMPSDK";
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private IOnUniMPEventCallBack eventCallBack;

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return false;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** The version of a released mini program: none is ever released here. */
    public JSONObject getAppVersionInfo(String appid) {
        return null;
    }

    /** Answers -1 (failure) through the callback: there is no runtime to release the package into. */
    public void releaseWgtToRunPathFromePath(String appid, String wgtPath, ICallBack callBack) {
        Log.w(TAG, "releaseWgtToRunPathFromePath " + appid + " " + wgtPath + ": no uni-app runtime");
        if (callBack != null) {
            callBack.onCallBack(-1, "uni-app runtime not initialized");
        }
    }

    public void startApp(Context context, String appid, Class<?> splashClass, String redirectPath,
                         JSONObject arguments) throws Exception {
        Log.w(TAG, "startApp " + appid + " " + redirectPath + ": no uni-app runtime");
        throw new IllegalStateException("uni-app runtime not initialized");
    }

    /** False: no mini program is ever open here. */
    public boolean closeCurrentApp() {
        return false;
    }
}
