/*
 * Shows a dialog built from new_update_layout_dialog: onCreate inflates the layout, sets it as
 * content and binds the views with ButterKnife, and show widens the window to full width, centred.
 * Taps on the three action views go through onViewClicked, which calls the matching listener
 * method and then dismisses. The title and content setters write to bound views, so they depend on
 * onCreate having run.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;

/**
 * Centred prompt with a title, a text and three actions (ensure, delay, cancel), laid out like
 * NewUpdateDialog; every action closes the dialog after notifying the listener.
 */
public class CenterDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_download)
    TextView mTvDownload;
    @BindView(R.id.tv_delay)
    TextView mTvDelay;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private LinearLayout contentView;

    private OnItemClikListener mOnItemClikListener;

    public CenterDialog(@NonNull Context context) {
        // Uses the MyDialog04 style for the window.
        super(context, R.style.MyDialog04);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and cast to LinearLayout, so the layout's root must be a
        // LinearLayout.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.new_update_layout_dialog, null);
        setContentView(contentView);
        // Binding runs after setContentView, so the @BindView fields and the @OnClick handler
        // attach to the views of contentView.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(); it makes the dialog span the screen width, only as tall as its
        // content and centred.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.tv_download, R.id.tv_delay, R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (mOnItemClikListener != null) {
            // Each action passes an empty message; the view id alone tells the three apart.
            switch (view.getId()) {
                case R.id.tv_download:
                    mOnItemClikListener.onItemEnsure("");
                    break;
                case R.id.tv_delay:
                    mOnItemClikListener.onItemDelay("");
                    break;
                case R.id.tv_cancel:
                    mOnItemClikListener.onItemCancel("");
                    break;
                default:
                    break;
            }
        }
        // Runs even when no listener is set, so every action closes the dialog.
        dismiss();
    }

    public interface OnItemClikListener {
        void onItemEnsure(String msg);

        void onItemDelay(String msg);

        void onItemCancel(String msg);
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    /**
     * Views are bound in onCreate, so call these only after the dialog has been shown.
     */
    public void setTvTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTvContent(String content) {
        // Null or empty content leaves the text the view already shows.
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
    }
}
