/*
 * Static table of UI strings, filled once when the class loads.
 */
package com.rallerel.message.sk.weichat.db;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面文字，按 key 取（只有中文）
 */
public class InternationalizationHelper {
    /**
     * Written only in the static block and read afterwards.
     */
    private static final Map<String, String> sTexts = new HashMap<>();

    static {
        sTexts.put("NEW_FRIEND_CHAT", "你们已经是好友了，开始聊天吧");
        sTexts.put("JXMessageObject_GroupChat", "创建了群聊");
        sTexts.put("SELECT_CONTANTS", "选择联系人");
        sTexts.put("JX_VoiceChat", "语音通话");
        sTexts.put("JX_VideoChat", "视频通话");
        sTexts.put("JXSip_invite", "邀请您");
        sTexts.put("JX_Send", "发送");
    }

    public static String getString(String key) {
        String text = sTexts.get(key);
        // An unknown key comes back as itself, so a missing entry shows its key instead of null.
        return text == null ? key : text;
    }
}
