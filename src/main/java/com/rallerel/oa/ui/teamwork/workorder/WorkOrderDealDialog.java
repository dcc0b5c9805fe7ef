/*
 * Shows a dialog with one text field and two buttons, used to enter a note for a work order.
 * Tapping the confirm button passes the typed text to the listener's onItemEnsure, and tapping
 * cancel calls onItemCancel with an empty string; both buttons then close the dialog. The views
 * exist only after onCreate has run, which the first call to show() triggers. After that, show()
 * empties the field and sizes the window.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.SynergPostScriptDialog;

/**
 * 工单接单、处理完成、附言时填写说明的对话框，确定时把填写的文字交给监听
 */
public class WorkOrderDealDialog extends Dialog {

    /**
     * Stays null until setItemClikListener is called. Each tap reads it at that moment, so it can
     * be set before or after the dialog is shown.
     */
    private SynergPostScriptDialog.OnItemClikListener mOnItemClikListener;
    /**
     * Assigned only in onCreate, so it is null until the dialog has been shown once.
     */
    private EditText mEtContent;

    public WorkOrderDealDialog(@NonNull Context context) {
        super(context, R.style.MyDialog04);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so its root layout params are dropped; show()
        // sets the window size instead.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.work_order_deal_dialog, null);
        setContentView(contentView);
        mEtContent = (EditText) contentView.findViewById(R.id.et_content);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClikListener != null) {
                    // The raw text is passed on untrimmed and may be an empty string.
                    mOnItemClikListener.onItemEnsure(mEtContent.getText().toString());
                }
                // The dialog closes even when no listener is set.
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClikListener != null) {
                    // Cancel passes an empty string, not what the user typed.
                    mOnItemClikListener.onItemCancel("");
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // This must run before the field is touched, because Dialog.show() calls onCreate on the
        // first show, and onCreate is what creates mEtContent.
        super.show();
        // 每次打开都是空的输入框
        mEtContent.setText("");
        // The attributes are applied after showing: the window is centred, fills the screen width
        // and is as tall as its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setItemClikListener(SynergPostScriptDialog.OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }
}
