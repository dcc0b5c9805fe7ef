/*
 * Builds the call screen in code, with no layout resource: a title, a state line and a hang-up
 * button on a dark background. Everything it shows comes from the starting intent's extras. Only
 * the hang-up button reacts to input, and it closes the screen.
 */
package com.rallerel.message.sk.weichat.call;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通话界面。音视频由 Jitsi 会议服务提供，此处只有呼叫状态与挂断（没有 Jitsi 引擎）。
 * extras：isvoice、isTalk、fromuserid、touserid、username、meetUrl
 */
public class Jitsi_pre extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing isvoice counts as voice and a missing isTalk as a one-to-one call.
        boolean isVoice = getIntent().getBooleanExtra("isvoice", true);
        boolean isTalk = getIntent().getBooleanExtra("isTalk", false);
        String name = getIntent().getStringExtra("username");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(0x2b, 0x2f, 0x3a));

        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        // An empty or missing username falls back to the generic call title.
        // Jitsi_connecting_second sets no username, so the calls it opens show that title.
        title.setText(TextUtils.isEmpty(name) ? "通话" : name);
        root.addView(title);

        TextView state = new TextView(this);
        state.setTextColor(Color.LTGRAY);
        // isTalk wins over isvoice: a conference always shows the in-meeting text. Otherwise the
        // text says a voice or video call is waiting to be answered.
        state.setText(isTalk ? "会议中" : (isVoice ? "语音通话 等待对方接听…" : "视频通话 等待对方接听…"));
        root.addView(state);

        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setTextColor(Color.WHITE);
        hangUp.setBackgroundColor(Color.rgb(0xe5, 0x39, 0x35));
        // Hanging up only finishes this activity; the listener sends nothing anywhere.
        hangUp.setOnClickListener(v -> finish());
        root.addView(hangUp);
        setContentView(root);
    }
}
