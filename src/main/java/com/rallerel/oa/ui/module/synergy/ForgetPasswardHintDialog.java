/*
 * A centered, full-width dialog that inflates a hint layout, binds its title and cancel views with
 * ButterKnife, and closes when the cancel text is tapped. Dialog runs onCreate the first time the
 * dialog is shown or created. Only then are the views bound, so setTvTitle must come after show;
 * before that, mTvTitle is still null.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;

public class ForgetPasswardHintDialog extends Dialog{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemEnsure(String name) {
        }

        @Override
        public void onItemCancel(String name) {
        }
    };

    Context mContext ;
    private LinearLayout contentView;

    public ForgetPasswardHintDialog(@NonNull Context context) {
        super(context, R.style.MyDialog04);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's own layout params are dropped and the window
        // size set in show decides the dialog's width instead.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.forget_passward_hint_layout_dialog, null);
        setContentView(contentView);
        // Binding against contentView lets ButterKnife find tv_title and tv_cancel inside the
        // inflated layout, fill mTvTitle and mTvCancel, and wire the cancel click to
        // onViewClicked.
        ButterKnife.bind(this,contentView);
    }

    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show and pushed back with setAttributes, which
        // makes the shown window re-lay out with the new gravity and size.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        //使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding removes the inset around the content, so MATCH_PARENT
        // reaches the screen edges.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(attributes);
    }

    public interface OnItemClikListener {
        void onItemEnsure(String name);
        void onItemCancel(String name);
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    public void setItemClikListener(OnItemClikListener listener){
        mOnItemClikListener = listener;
    }

    public void setTvTitle(String title){
        mTvTitle.setText(title);
    }

}
