/*
 * Derives the IM login from the OA login values kept in SPUtils: userid, username, mobile and
 * oatoken. prepareUser turns them into the current User through CoreManager.saveLogin, and
 * isUserValidation checks a user against the stored id and token. checkStatusForUpdate asks the
 * server, records the outcome in IMProxy's mUserStatus and mUserStatusChecked, and sends a
 * broadcast limited to this app. getLogInOutActionFilter collects every action these broadcasts
 * can carry.
 */
package com.rallerel.message.sk.weichat.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * IM 登录状态。IM 账号就是 OA 账号：OA 登录保存的 userid/username/mobile 与令牌 oatoken。
 */
public class LoginHelper {
    public static final String ACTION_LOGIN = "com.rallerel.oa.action.login";
    public static final String ACTION_LOGOUT = "com.rallerel.oa.action.logout";
    public static final String ACTION_CONFLICT = "com.rallerel.oa.action.conflict";
    public static final String ACTION_NEED_UPDATE = "com.rallerel.oa.action.need_update";
    public static final String ACTION_LOGIN_GIVE_UP = "com.rallerel.oa.action.login_give_up";

    /**
     * Called only when the request fails at the network level, so the caller can retry.
     */
    public interface OnCheckedFailedListener {
        void onCheckFailed();
    }

    /**
     * Builds a new filter on every call, covering all five actions.
     */
    public static IntentFilter getLogInOutActionFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN);
        filter.addAction(ACTION_LOGOUT);
        filter.addAction(ACTION_CONFLICT);
        filter.addAction(ACTION_NEED_UPDATE);
        filter.addAction(ACTION_LOGIN_GIVE_UP);
        return filter;
    }

    /**
     * IM 用户有效：就是当前登录的 OA 用户，且令牌是本次登录的
     */
    public static boolean isUserValidation(User user) {
        // A null user or an empty id is rejected before preferences are read.
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            return false;
        }
        SPUtils sp = SPUtils.getInstance();
        CoreManager.SelfStatus status = CoreManager.getSelfStatus();
        // Both parts must hold: the id equals the stored "userid", and the CoreManager self status
        // exists and its token equals the stored "oatoken". After a new OA login with a new token,
        // an older status no longer matches, and the result is false.
        return user.getUserId().equals(sp.getString("userid", ""))
                && status != null && status.accessToken.equals(sp.getString("oatoken", ""));
    }

    /**
     * 用 OA 登录信息建立 IM 当前用户
     */
    public static void prepareUser(Context ctx, CoreManager coreManager) {
        SPUtils sp = SPUtils.getInstance();
        String userId = sp.getString("userid", "");
        String token = sp.getString("oatoken", "");
        // Nothing is saved without a stored userid, but an empty token is still saved.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        User user = new User();
        user.setUserId(userId);
        user.setNickName(sp.getString("username", ""));
        user.setTelephone(sp.getString("mobile", ""));
        // 消息连接用令牌登录
        user.setPassword(token);
        CoreManager.saveLogin(user, token);
    }

    /**
     * 向 IM 服务器确认会话：有效则状态 6 并广播登录；令牌无效则状态 3 并广播退出；网络失败回调 listener 以便重试
     */
    public static void checkStatusForUpdate(final Activity activity, CoreManager coreManager, final OnCheckedFailedListener listener) {
        CoreManager.SelfStatus status = CoreManager.getSelfStatus();
        // With no self status, no request is made: the user is recorded as status 3 and a logout
        // is broadcast at once.
        if (status == null) {
            IMProxy.getInstance().mUserStatusChecked = true;
            IMProxy.getInstance().mUserStatus = 3;
            broadcast(activity, ACTION_LOGOUT);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The token is sent as access_token to the USER_GET_URL from the CoreManager config.
        params.put("access_token", status.accessToken);
        HttpUtils.get().url(coreManager.getConfig().USER_GET_URL)
                .params(params)
                .build()
                .execute(new BaseCallback<User>(User.class) {
                    @Override
                    public void onResponse(ObjectResult<User> result) {
                        // Any server answer marks the status as checked; a network error leaves
                        // both fields as they were.
                        IMProxy.getInstance().mUserStatusChecked = true;
                        if (result.getResultCode() == 1) {
                            IMProxy.getInstance().mUserStatus = 6;
                            broadcastLogin(activity);
                        } else {
                            IMProxy.getInstance().mUserStatus = 3;
                            broadcast(activity, ACTION_LOGOUT);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // listener must not be null, since it is called without a check.
                        listener.onCheckFailed();
                    }
                });
    }

    public static void broadcastLogin(Context ctx) {
        broadcast(ctx, ACTION_LOGIN);
    }

    private static void broadcast(Context ctx, String action) {
        // setPackage limits delivery to receivers in this app.
        ctx.sendBroadcast(new Intent(action).setPackage(ctx.getPackageName()));
    }
}
