package com.rallerel.message.sk.weichat.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.message.sk.weichat.AppConfig;
import com.rallerel.message.sk.weichat.bean.ConfigBean;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.bean.message.ChatMessage;
import com.rallerel.message.sk.weichat.broadcast.MsgBroadcast;
import com.rallerel.message.sk.weichat.db.dao.ChatMessageDao;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.db.dao.UserDao;
import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;
import com.rallerel.message.sk.weichat.xmpp.CoreService;

import java.util.List;
import java.util.UUID;

/**
 * 当前 IM 用户、登录状态、服务器配置，以及对 CoreService（消息连接）的操作。
 */
public class CoreManager {
    private static final String KEY_LOGIN_USER_ID = "login_user_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_CONFIG_BEAN = "config_bean";

    private final Context mContext;

    public CoreManager(Context context) {
        mContext = context;
    }

    public static class SelfStatus {
        public String accessToken;
    }

    private static Context app() {
        return IMProxy.getInstance().getContext();
    }

    /**
     * 当前登录用户，没有时为 null
     */
    public static User getSelf() {
        String userId = PreferenceUtils.getString(app(), KEY_LOGIN_USER_ID);
        return TextUtils.isEmpty(userId) ? null : UserDao.getInstance().getUserByUserId(userId);
    }

    public static User requireSelf(Context ctx) {
        return getSelf();
    }

    public static SelfStatus getSelfStatus() {
        String token = PreferenceUtils.getString(app(), KEY_ACCESS_TOKEN);
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        SelfStatus status = new SelfStatus();
        status.accessToken = token;
        return status;
    }

    public static SelfStatus requireSelfStatus() {
        return getSelfStatus();
    }

    /**
     * 保存登录用户与令牌
     */
    public static void saveLogin(User user, String accessToken) {
        UserDao.getInstance().saveUser(user);
        PreferenceUtils.putString(app(), KEY_LOGIN_USER_ID, user.getUserId());
        PreferenceUtils.putString(app(), KEY_ACCESS_TOKEN, accessToken);
    }

    public static ConfigBean readConfigBean(Context ctx) {
        String json = PreferenceUtils.getString(ctx, KEY_CONFIG_BEAN);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, ConfigBean.class);
    }

    public static void saveConfigBean(ConfigBean bean) {
        PreferenceUtils.putString(app(), KEY_CONFIG_BEAN, JSON.toJSONString(bean));
    }

    /**
     * 取不到服务器配置时的默认配置：接口地址取自配置地址所在的目录
     */
    public static ConfigBean getDefaultConfig(Context ctx) {
        String url = AppConfig.readConfigUrl(ctx);
        if (TextUtils.isEmpty(url) || !url.endsWith(AppConfig.CONFIG_NAME)) {
            return null;
        }
        ConfigBean bean = new ConfigBean();
        bean.setApiUrl(url.substring(0, url.length() - AppConfig.CONFIG_NAME.length()));
        return bean;
    }

    public static AppConfig requireConfig(Context ctx) {
        ConfigBean bean = readConfigBean(ctx);
        if (bean == null) {
            bean = getDefaultConfig(ctx);
        }
        return AppConfig.initConfig(bean == null ? new ConfigBean() : bean);
    }

    public AppConfig getConfig() {
        return requireConfig(mContext);
    }

    /**
     * 更新当前用户的资料（登录的用户不变）
     */
    public void setSelf(User user) {
        User self = getSelf();
        if (self != null && self.getUserId().equals(user.getUserId())) {
            if (user.getPassword() == null) {
                user.setPassword(self.getPassword());
            }
            UserDao.getInstance().saveUser(user);
        }
    }

    /**
     * 在 XMPP 服务器上建群，返回新群的 jid（32 位十六进制）；未登录时返回 null
     */
    public String createMucRoom(String roomName) {
        CoreService service = CoreService.getInstance();
        return service == null ? null : service.createMucRoom(UUID.randomUUID().toString().replaceAll("-", ""));
    }

    public boolean isServiceReady() {
        return CoreService.getInstance() != null;
    }

    public boolean isLogin() {
        CoreService service = CoreService.getInstance();
        return service != null && service.isAuthenticated();
    }

    public void login() {
        User self = getSelf();
        if (self == null) {
            return;
        }
        ContextCompat.startForegroundService(mContext,
                CoreService.getIntent(mContext, self.getUserId(), self.getPassword(), self.getNickName()));
    }

    public void relogin() {
        login();
    }

    public void autoReconnect(Activity activity) {
        if (!isLogin()) {
            login();
        }
    }

    public void autoReconnectShowProgress(Activity activity) {
        autoReconnect(activity);
    }

    /**
     * 退出登录：断开连接并清除令牌与当前用户
     */
    public void logout() {
        disconnect();
        PreferenceUtils.putString(app(), KEY_ACCESS_TOKEN, "");
        PreferenceUtils.putString(app(), KEY_LOGIN_USER_ID, "");
    }

    public void disconnect() {
        CoreService service = CoreService.getInstance();
        if (service != null) {
            service.stopSelf();
        }
    }

    public void joinExistGroup() {
        User self = getSelf();
        if (self == null) {
            return;
        }
        List<Friend> rooms = FriendDao.getInstance().getAllRooms(self.getUserId());
        for (Friend room : rooms) {
            joinMucChat(room.getUserId(), room.getTimeSend());
        }
    }

    public void joinMucChat(String roomJid, long lastSeconds) {
        CoreService service = CoreService.getInstance();
        if (service != null) {
            service.joinMucChat(roomJid, lastSeconds);
        }
    }

    public void sendChatMessage(String toUserId, ChatMessage message) {
        send(toUserId, message, false);
    }

    public void sendMucChatMessage(String roomJid, ChatMessage message) {
        send(roomJid, message, true);
    }

    /**
     * 先存本地（发送中），再交给连接发送
     */
    private void send(String to, ChatMessage message, boolean isGroup) {
        User self = getSelf();
        if (self == null) {
            return;
        }
        message.setIsRead(true);
        if (ChatMessageDao.getInstance().saveNewSingleChatMessage(self.getUserId(), to, message)) {
            MsgBroadcast.broadcastMsgUiUpdate(mContext);
        }
        CoreService service = CoreService.getInstance();
        if (service != null && service.isAuthenticated()) {
            service.sendMessage(to, message, isGroup);
        } else {
            ChatMessageDao.getInstance().updateMessageState(self.getUserId(), to, message.getPacketId(), 2);
        }
    }
}
