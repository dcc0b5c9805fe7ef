/*
 * Translates LoginHelper's login-state actions into EventLoginOut posts on the default EventBus,
 * numbered 0 to 4 in the order of the checks. An action that matches none of them posts nothing.
 */
package com.rallerel.message.sk.weichat.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallerel.message.sk.weichat.bean.EventLoginOut;
import com.rallerel.message.sk.weichat.helper.LoginHelper;

import de.greenrobot.event.EventBus;

/**
 * 登录状态广播转成 EventLoginOut：0 登录，1 退出，2 其他设备登录，3 需要更新，4 放弃登录
 */
public class UserLogInOutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int type;
        // Comparing from the constant side means a null action fails each check instead of
        // throwing.
        if (LoginHelper.ACTION_LOGIN.equals(action)) {
            type = 0;
        } else if (LoginHelper.ACTION_LOGOUT.equals(action)) {
            type = 1;
        } else if (LoginHelper.ACTION_CONFLICT.equals(action)) {
            type = 2;
        } else if (LoginHelper.ACTION_NEED_UPDATE.equals(action)) {
            type = 3;
        } else if (LoginHelper.ACTION_LOGIN_GIVE_UP.equals(action)) {
            type = 4;
        } else {
            // Unmatched or null actions stop here, so EventLoginOut never carries a type outside 0
            // to 4.
            return;
        }
        EventBus.getDefault().post(new EventLoginOut(type));
    }
}
