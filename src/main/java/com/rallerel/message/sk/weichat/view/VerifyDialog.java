/*
 * Builds, in code, a dialog with a fixed title, one text field showing the caller's hint, and
 * cancel and send buttons. Both buttons dismiss the dialog first and then report to the listener,
 * and send passes the typed text. setVerifyClickListener must run before the dialog is first
 * shown, since onCreate reads the hint only once.
 */
package com.rallerel.message.sk.weichat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.message.sk.weichat.helper.IMProxy;

/**
 * 输入入群理由的验证对话框
 */
public class VerifyDialog extends Dialog {
    private String mHint;
    private VerifyClickListener mListener;

    public interface VerifyClickListener {
        void cancel();

        void send(String text);
    }

    /**
     * When the given context is not an Activity and a top activity exists, the dialog attaches to
     * that activity; with no top activity the given context is kept as it is.
     */
    public VerifyDialog(Context context) {
        // Application Context 没有窗口，改用最上层的 Activity
        super(context instanceof Activity || IMProxy.getInstance().getTopActivity() == null ? context : IMProxy.getInstance().getTopActivity());
    }

    public void setVerifyClickListener(String hint, VerifyClickListener listener) {
        mHint = hint;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels and truncated, e.g. density 2.75 gives 44 px.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText("群聊邀请需要群主确认");
        root.addView(title);
        final EditText input = new EditText(getContext());
        input.setHint(mHint);
        root.addView(input);
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            dismiss();
            // A null listener is allowed; the buttons then only close the dialog.
            if (mListener != null) {
                mListener.cancel();
            }
        });
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.send(input.getText().toString());
            }
        });
        buttons.addView(cancel);
        buttons.addView(send);
        root.addView(buttons);
        setContentView(root);
    }
}
