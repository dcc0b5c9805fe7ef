/*
 * Shows a centred, full-width update prompt with a title, content and three buttons. onCreate
 * inflates update_layout_dialog and binds the views. Each button click calls the matching
 * OnItemClikListener callback with an empty string and then dismisses the dialog. Callers set the
 * text through setTvTitle and setTvContent, which need the views bound in onCreate.
 */
package com.rallerel.oa.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
 * 升级提示
 *
 */
public class UpdateDialog extends Dialog {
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
    Context mContext;
    /**
     * 事件监听接口
     */
    public interface OnItemClikListener {
        void onItemEnsure(String s);
        void onItemCancel(String s);
        void onItemDelay(String s);
    }

    /**
     * A no-op default so that clicks work before setItemClikListener is called.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemEnsure(String s) {

        }

        @Override
        public void onItemCancel(String s) {


        }

        @Override
        public void onItemDelay(String s) {

        }
    };

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.MyDialog04);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root of update_layout_dialog must be a LinearLayout, or this cast throws.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.update_layout_dialog, null);
        setContentView(contentView);
        // Until this runs, the TextView fields are null. Dialog calls onCreate on the first show()
        // or create(), so setTvTitle and setTvContent must come after that.
        ButterKnife.bind(this,contentView);
    }
    @Override
    public void show() {
        // Attributes are changed after super.show(), once onCreate has run. Clearing the decor
        // view's padding lets MATCH_PARENT span the full screen width.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.tv_download, R.id.tv_delay, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // With setItemClikListener(null), a click only closes the dialog.
        if (mOnItemClikListener == null) {
            dismiss();
            return;
        }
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
        // Dismissal follows the callback, so the listener runs while the dialog is still showing.
        dismiss();
    }
    public void setItemClikListener(OnItemClikListener listener) {
        mOnItemClikListener = listener;
    }
    public void setTvTitle(String title){
        // For "abc", the title reads "新版本可用(abc)".
        mTvTitle.setText("新版本可用("+title+")");
    }
    public void setTvContent(String content){
        mTvContent.setText(content);
    }
}
