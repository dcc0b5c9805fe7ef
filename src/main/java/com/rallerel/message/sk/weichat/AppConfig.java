/*
 * Derives the IM endpoint URLs. The config URL is stored in preferences from the OA host, and the
 * saved hosturl serves as a fallback. initConfig turns the apiUrl of a fetched ConfigBean into a
 * set of absolute endpoint strings.
 */
package com.rallerel.message.sk.weichat;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.message.sk.weichat.bean.ConfigBean;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;

/**
 * IM 接口地址。IM 服务与 OA 服务同一地址，接口在 /im/ 下，配置在 /im/config。
 */
public class AppConfig {
    private static final String KEY_CONFIG_URL = "config_url";
    public static final String IM_PATH = "/im/";
    public static final String CONFIG_NAME = "config";

    public String apiUrl;
    public String ROOM_ADD;
    public String ROOM_MEMBER_UPDATE;
    public String ROOM_GET;
    public String ROOM_JOIN;
    public String ROOM_LIST_HIS;
    public String GET_CURRENT_TIME;
    public String USER_GET_URL;
    public String USER_LOGOUT;
    public String EMPTY_SERVER_MESSAGE;
    public String ADD_FRIENDS;
    public String OPEN_MEET;
    public String androidAppUrl;
    public String androidVersion;

    /**
     * 由 OA 服务地址（如 http://host:port）得出配置地址并保存；空地址清除
     */
    public static void saveConfigUrl(Context ctx, String oaHostUrl) {
        PreferenceUtils.putString(ctx, KEY_CONFIG_URL, TextUtils.isEmpty(oaHostUrl) ? "" : oaHostUrl + IM_PATH + CONFIG_NAME);
    }

    /**
     * 已保存的配置地址，没有时用当前 OA 服务地址（hosturl）
     */
    public static String readConfigUrl(Context ctx) {
        String url = PreferenceUtils.getString(ctx, KEY_CONFIG_URL);
        if (TextUtils.isEmpty(url)) {
            // hosturl comes from the default SPUtils store, not from PreferenceUtils, so two
            // stores feed this URL; when both are empty the result is empty.
            String host = SPUtils.getInstance().getString("hosturl", "");
            url = TextUtils.isEmpty(host) ? "" : host + IM_PATH + CONFIG_NAME;
        }
        return url;
    }

    public static AppConfig initConfig(ConfigBean bean) {
        AppConfig config = new AppConfig();
        String api = bean.getApiUrl() == null ? "" : bean.getApiUrl();
        if (!api.isEmpty() && !api.endsWith("/")) {
            api = api + "/";
        }
        config.apiUrl = api;
        config.ROOM_ADD = api + "room/add";
        config.ROOM_MEMBER_UPDATE = api + "room/member/update";
        config.ROOM_GET = api + "room/get";
        config.ROOM_JOIN = api + "room/join";
        config.ROOM_LIST_HIS = api + "room/list/his";
        config.GET_CURRENT_TIME = api + "getCurrentTime";
        config.USER_GET_URL = api + "user/get";
        config.USER_LOGOUT = api + "user/logout";
        config.EMPTY_SERVER_MESSAGE = api + "tigase/emptyMyMsgs";
        config.ADD_FRIENDS = api + "friends/add";
        config.OPEN_MEET = api + "open/meet";
        // These two are copied as they are and may be null.
        config.androidAppUrl = bean.getAndroidAppUrl();
        config.androidVersion = bean.getAndroidVersion();
        return config;
    }
}
