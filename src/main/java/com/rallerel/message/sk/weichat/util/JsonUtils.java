package com.rallerel.message.sk.weichat.util;

import com.alibaba.fastjson.JSONObject;

public class JsonUtils {

    /**
     * 入群验证消息（type 916）的 objectId
     */
    public static String initJsonContent(String userId, String nickName, String roomJid, String isInvite, String reason) {
        JSONObject json = new JSONObject();
        json.put("userIds", userId);
        json.put("userNames", nickName);
        json.put("roomJid", roomJid);
        json.put("isInvite", isInvite);
        json.put("reason", reason);
        return json.toJSONString();
    }
}
