/*
 * A dialog anchored to the bottom of the screen with three buttons: cancel, ensure and give up.
 * Each button calls its matching listener method with an empty string and then dismisses the
 * dialog. A no-op listener is installed in the constructor, so clicks are handled safely before
 * setItemClikListener is called. The views are bound in onCreate, which Dialog runs on the first
 * show, before show adjusts the window.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class SynergyOutboxDialog extends Dialog {

    Context mContext;
    private LinearLayout contentView;

    /**
     * Starts as a no-op; setting it to null is tolerated, because each click checks for null
     * before calling it.
     */
    private OnItemClikListener mOnItemClikListener;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    @BindView(R.id.tv_giveup)
    TextView mTvGive;

    public SynergyOutboxDialog(@NonNull Context context) {
        super(context, R.style.MyDialog04);
        mOnItemClikListener = new OnItemClikListener() {
            @Override
            public void onItemCancel(String any) {

            }

            @Override
            public void onItemEnsure(String any) {

            }

            @Override
            public void onItemGiveUp(String str) {

            }
        };
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the layout root becomes the dialog content directly.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.synerg_outbox_layout_dialog, null);
        setContentView(contentView);
        ButterKnife.bind(this,contentView);
    }

    @Override
    public void show() {
        // super.show creates the dialog first, so the window and its attributes exist when they
        // are changed below.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Anchored to the bottom at full width and content height; the decor padding is zeroed so
        // the width reaches the screen edges.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure, R.id.tv_giveup})
    public void onViewClicked(View view) {
        // Every branch passes an empty string and dismisses after the callback, so the listener
        // runs while the dialog is still showing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemCancel("");
                }
                dismiss();
                break;
            case R.id.tv_ensure:
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemEnsure("");
                }
                dismiss();
                break;
            case R.id.tv_giveup:
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemGiveUp("");
                }
                dismiss();
                break;
        }
    }


    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    /**
     * The string argument is always empty for all three methods when called from this dialog.
     */
    public interface OnItemClikListener {
        void onItemCancel(String str);

        void onItemEnsure(String str);

        void onItemGiveUp(String str);
    }

}
