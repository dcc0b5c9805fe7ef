/*
 * Receives push-service callbacks: it stores the client id under the SPUtils key "cid" and turns
 * each transmitted message into an intent for HomeActivity. The payload bytes are read as UTF-8
 * JSON, and its fields are copied into string extras next to the fixed markers frompush "0" and
 * onlinepush 1. The remaining callbacks are left empty.
 */
package com.rallerel.oa.other.demo;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.rallerel.oa.homepage.HomeActivity;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 个推消息接收：保存 clientid；透传消息按其 id/pushtype 打开首页，由 PushHelp 跳转对应界面
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Appending "" turns a null client id into the text "null" instead of storing null.
        SPUtils.getInstance().put("cid", clientid + "");
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A message without a payload is dropped without opening anything.
        if (msg == null || msg.getPayload() == null) return;
        try {
            // A payload that is not a JSON object throws JSONException, which is caught below, so
            // nothing opens.
            JSONObject payload = new JSONObject(new String(msg.getPayload(), StandardCharsets.UTF_8));
            Intent intent = new Intent(context, HomeActivity.class);
            // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP reuses
            // HomeActivity when it is already on top instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("frompush", "0");
            // optString yields an empty string for any missing key, so every extra is present even
            // when the payload lacks it.
            intent.putExtra("id", payload.optString("id"));
            intent.putExtra("pushtype", payload.optString("pushtype"));
            intent.putExtra("is_details", payload.optString("is_details"));
            intent.putExtra("onlinepush", 1);
            intent.putExtra("uniapp_id", payload.optString("uniapp_id"));
            intent.putExtra("uniapp_wgt_url", payload.optString("uniapp_wgt_url"));
            intent.putExtra("uniapp_redirectPath", payload.optString("uniapp_redirectPath"));
            intent.putExtra("url", payload.optString("url"));
            intent.putExtra("title", payload.optString("title"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
