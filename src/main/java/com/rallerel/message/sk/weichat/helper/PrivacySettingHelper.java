/*
 * Reads the locally stored privacy settings into a Settings object; only the keepalive flag is
 * read, and it defaults to 0 when it was never stored.
 */
package com.rallerel.message.sk.weichat.helper;

import android.content.Context;

import com.rallerel.message.sk.weichat.util.PreferenceUtils;

/**
 * 隐私设置（本地保存）
 */
public class PrivacySettingHelper {

    public static Settings getPrivacySettings(Context ctx) {
        Settings settings = new Settings();
        settings.isKeepalive = PreferenceUtils.getInt(ctx, "privacy_is_keepalive", 0);
        return settings;
    }

    public static class Settings {
        /**
         * Written only by getPrivacySettings; no setter exists, so other classes can only read it.
         */
        private int isKeepalive;

        /**
         * 1 开启进程保活
         */
        public int getIsKeepalive() {
            return isKeepalive;
        }
    }
}
