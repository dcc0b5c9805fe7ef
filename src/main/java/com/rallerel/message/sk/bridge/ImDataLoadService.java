/*
 * Fetches the app's server configuration on an IntentService worker and stores it. startLoadConfig
 * sends an intent carrying the config action, and onHandleIntent runs initConfig only for that
 * action, which issues an HTTP GET to the configured URL. On result code 1 with data, the returned
 * ConfigBean is saved, its cluster address is written to preferences, and the cluster flag on
 * IMProxy is set. On any other response or an error, the previously saved config is read back
 * instead. setConfig then falls back to a default config when nothing was found.
 */
package com.rallerel.message.sk.bridge;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.message.cjt2325.cameralibrary.util.LogUtil;
import com.rallerel.message.sk.weichat.AppConfig;
import com.rallerel.message.sk.weichat.Reporter;
import com.rallerel.message.sk.weichat.bean.ConfigBean;
import com.rallerel.message.sk.weichat.helper.DialogHelper;
import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;
import com.rallerel.message.sk.weichat.util.TimeUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.oa.im.R;

import java.util.HashMap;

import okhttp3.Call;

public class ImDataLoadService extends IntentService {
    /**
     * Only intents carrying this action start a config load.
     */
    private static final String ACTION_INIT = "com.oa.im.action.config";
    private String TAG = "ConfigService";

    public ImDataLoadService() {
        super("ConfigService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent, or one with any other action, does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT.equals(action)) {
                initConfig();
            }
        }
    }


    @Override
    public void onCreate() {
        LogUtils.e(TAG, "onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG, "onDestroy");
        super.onDestroy();
    }


    /**
     * Failures from startService are caught and only printed, so callers never see an exception
     * from starting the load.
     */
    public static void startLoadConfig(Context context) {

        Intent intent = new Intent(context, ImDataLoadService.class);
        intent.setAction(ACTION_INIT);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initConfig() {
        getConfig();
    }


    /**
     * Sends a GET with an empty parameter map to the URL read from AppConfig. Both callbacks end
     * in setConfig, each passing either the fresh server config or the stored one.
     */
    private void getConfig() {
        String uri = AppConfig.readConfigUrl(Utils.getApp());
        HashMap<String, String> params = new HashMap<>();
        // Records the URL used, so reports can show which config endpoint was queried.
        Reporter.putUserData("configUrl", uri);
        HttpUtils.get()
                .url(uri)
                .params(params)
                .build()
                .execute(new BaseCallback<ConfigBean>(ConfigBean.class) {
                             @Override
                             public void onResponse(ObjectResult<ConfigBean> result) {

                                 ConfigBean configBean;
                                 if (result != null) {
                                     // Server time is handed to TimeUtils for any non-null result,
                                     // even a failed one, which is why this runs before the
                                     // success check.
                                     TimeUtils.responseTime(result.getCurrentTime());
                                 }

                                 // There are three outcomes. Code 1 with data uses the server
                                 // config. Data with any other code, or a missing result or data,
                                 // falls back to the stored config.
                                 if (result != null && result.getData() != null) {
                                     if (result.getResultCode() == 1) {
                                         //成功
                                         LogUtils.e("zq", "获取网络配置成功，使用服务端返回的配置并更新本地配置");
                                         configBean = result.getData();
                                         // 保存服务端返回的集群地址
                                         if (!TextUtils.isEmpty(configBean.getAddress()))
                                             PreferenceUtils.putString(Utils.getApp(), "cluster_area", configBean.getAddress());

                                         CoreManager.saveConfigBean(configBean);
                                         // Cluster mode is on only when isOpenCluster is exactly
                                         // 1; for example, 0 or 2 both turn it off.
                                         IMProxy.getInstance().IS_OPEN_CLUSTER = configBean.getIsOpenCluster() == 1;

                                     } else {
                                         // 请求失败
                                         LogUtil.e("zq", "获取网络配置失败，使用已经保存了的配置");
                                         configBean = CoreManager.readConfigBean(Utils.getApp());
                                     }
                                 } else {
                                     // 网络操作错误
                                     LogUtil.e("zq", "获取网络配置失败，使用已经保存了的配置");
                                     configBean = CoreManager.readConfigBean(Utils.getApp());
                                 }
                                 setConfig(configBean);
                             }

                             @Override
                             public void onError(Call call, Exception e) {
                                 // Transport errors take the same fallback path as a failed
                                 // response.
                                 Log.e("zq", "获取网络配置失败，使用已经保存了的配置");
                                 ConfigBean configBean = CoreManager.readConfigBean(Utils.getApp());
                                 setConfig(configBean);
                             }
                         }

                );


    }

    /**
     * The argument may be null when no config was ever saved. In that case getDefaultConfig is
     * tried: a non-null default is saved so later fallback reads find it, and a null default shows
     * a failure tip and returns. A non-null argument is only logged here.
     */
    private void setConfig(ConfigBean result) {

        ConfigBean configBean = result;
        if (configBean == null) {

            //获取不到配置
            configBean = CoreManager.getDefaultConfig(this);
            if (configBean == null) {
                DialogHelper.tip(this, getString(R.string.tip_get_config_failed));
                return;
            } else {
                CoreManager.saveConfigBean(configBean);
            }
        }
        LogUtils.e(TAG, configBean);

    }
}
