package com.rallerel.message.sk.weichat.ui.message;

import android.content.Intent;
import android.text.TextUtils;

/**
 * 群聊。extras：userId（群 jid）、nickName（群名）、isGroupChat、group_join_notice；转发时还有 fromUserId、messageId
 */
public class MucChatActivity extends ChatActivity {

    @Override
    protected boolean readExtras(Intent intent) {
        mToUserId = intent.getStringExtra("userId");
        mTitle = intent.getStringExtra("nickName");
        mIsGroup = true;
        return !TextUtils.isEmpty(mToUserId);
    }
}
