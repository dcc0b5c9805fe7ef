/*
 * Shows a full-window dialog anchored to the bottom with options to pick a photo, take a photo,
 * upload an attachment, or cancel. Clicks reach onViewClicked through ButterKnife, and it forwards
 * each one to the registered OnItemClikListener. The isShow flag, set through setUpLoadFile,
 * decides whether the upload option is visible. show reads that flag after sizing the window, so
 * it should be set before show is called.
 */
package com.rallerel.oa.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;

public class UpLoadFileDailog extends Dialog {
    Activity mContext;
    private FrameLayout contentView;
    private OnItemClikListener mOnItemClikListener;
    /**
     * Defaults to false, so the upload option stays hidden unless setUpLoadFile(true) is called.
     */
    private boolean isShow;

    public UpLoadFileDailog(@NonNull Activity context) {
        super(context, R.style.MyDialog04);
        mContext = context;
    }

    public void setUpLoadFile(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so its root layout params are not applied, and
        // the cast fails unless the root is a FrameLayout.
        contentView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.ppwindow_photo_layout, null);
        setContentView(contentView);
        // Binding must follow setContentView, since it looks up the clickable views inside
        // contentView and fails if any of them is missing.
        ButterKnife.bind(this, contentView);
        init();
    }

    private void init() {
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void showKeyboard(EditText editText) {
        // A null EditText is ignored, and no focus change or keyboard request happens.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void show() {
        super.show();
        //设置宽度全屏，要设置在show的后面
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // The window fills the screen in both directions.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Clearing the decor view's padding lets the content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
        if (contentView == null) {
            return;
        }
        // The visibility is applied again on every show, so changing isShow between two shows
        // takes effect the next time.
        if (isShow) {
            contentView.findViewById(R.id.tv_attachment_upload).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.tv_attachment_upload).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_choose_photo, R.id.tv_take_photo, R.id.tv_attachment_upload, R.id.tv_cancel, R.id.view_blank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_photo://从相册获取
                // With no listener set, this returns before dismiss, so the dialog stays open.
                if (mOnItemClikListener == null) {
                    return;
                }
                mOnItemClikListener.onSelectPhoto();
                dismiss();
                break;
            case R.id.tv_take_photo://拍照
                if (mOnItemClikListener == null) {
                    return;
                }
                mOnItemClikListener.onTakePhoto();
                dismiss();
                break;
            case R.id.view_blank://空白处，快捷退出窗体
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            // Unlike the photo actions, this does not dismiss the dialog, so it remains visible
            // after the listener runs.
            case R.id.tv_attachment_upload:
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.upLoadFile();
                }
                break;
        }
    }

    /**
     * Can be called at any time, because each click reads the field when it happens; passing null
     * leaves only the cancel and blank-area clicks working.
     */
    public void setItemClikListener(OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }

    public interface OnItemClikListener {
        /**
         * 拍照
         */
        void onTakePhoto();

        /**
         * 从相册选取
         */
        void onSelectPhoto();

        /**
         * 附件上传
         */
        void upLoadFile();
    }
}
