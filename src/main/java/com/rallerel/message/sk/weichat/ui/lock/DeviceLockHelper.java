package com.rallerel.message.sk.weichat.ui.lock;

import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;

/**
 * 设备锁（进入应用的密码）
 */
public class DeviceLockHelper {
    private static final String KEY_PASSWORD = "device_lock_password";

    public static void clearPassword() {
        PreferenceUtils.putString(IMProxy.getInstance().getContext(), KEY_PASSWORD, "");
    }
}
