/*
 * Shows an update prompt as a centered dialog with download, later and cancel buttons, each
 * reported to a listener before the dialog closes. The layout is inflated and its views bound in
 * onCreate, which Android runs on the first show() or create(), so setTvTitle, setTvContent and
 * setForce reach null views if called earlier. onCreate applies the global force-update flag, and
 * a later setForce call overrides it.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NewUpdateDialog extends Dialog {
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
     * Starts as a listener with empty methods, so a click only dismisses the dialog until
     * setItemClikListener installs a real one.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemEnsure(String msg) {

        }

        @Override
        public void onItemDelay(String msg) {

        }

        @Override
        public void onItemCancel(String msg) {

        }
    };

    public NewUpdateDialog(@NonNull Context context) {
        super(context, R.style.MyDialog04);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.new_update_layout_dialog, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // With a forced update the later button is removed, and neither back press nor outside
        // taps can close the dialog, so only the download or cancel button closes it.
        setForce(Constants.isForceUpdate);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show() so they apply to the window that now
        // exists; the 602 by 580 design units are converted to pixels through AutoSize.
        super.show();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = AutoSizeUtils.mm2px(getContext(), 602);
        layoutParams.height = AutoSizeUtils.mm2px(getContext(), 580);
        // Zeroing the decor view padding lets the content use the whole computed width and height.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    @OnClick({R.id.tv_download, R.id.tv_delay, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Only reached if null was passed to setItemClikListener; the dialog then just closes.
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
        // Dismissal follows the callback for every bound button, so a listener cannot keep the
        // dialog open.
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

    public void setTvTitle(String version) {
        // For version "2.1" the title reads 新版本可用(2.1).
        mTvTitle.setText(String.format("新版本可用(%s)", version));
    }

    public void setForce(boolean isForce) {
        if (isForce) {
            mTvDelay.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {
            mTvDelay.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
    }

    public void setTvContent(String note) {
        // A null or empty note keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(note)) {
            mTvContent.setText(note);
        }

    }
}
