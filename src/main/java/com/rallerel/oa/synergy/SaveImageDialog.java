/*
 * Shows a confirm/cancel dialog at the bottom of the screen and tells a listener which button was
 * pressed before it closes. onCreate inflates the layout and binds the two buttons. show then
 * resizes the window. Each click goes through onViewClicked, which calls the listener and
 * dismisses.
 */
package com.rallerel.oa.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;

public class SaveImageDialog extends Dialog {
    private LinearLayout contentView;
    Context mContext;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    public SaveImageDialog(@NonNull Context context) {
        super(context, R.style.MyDialog04);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.save_image_dialog, null);
        setContentView(contentView);
        // Binding runs after setContentView so the tv_cancel and tv_ensure views exist under
        // contentView.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), once the window exists. The dialog
        // then spans the full width, sits at the bottom and is as tall as its content.
        super.show();
        //设置窗口宽高
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing the decor view's own padding lets the content fill the full width set below.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }

    @OnClick({R.id.tv_ensure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                // Both buttons pass an empty string to the listener and always dismiss, whether or
                // not a listener is set.
                if (mOnItemClikListener != null) mOnItemClikListener.onItemEnsure("");
                dismiss();
                break;
            case R.id.tv_cancel:
                if (mOnItemClikListener != null) mOnItemClikListener.onItemCancel("");
                dismiss();
                break;
        }
    }

    /**
     * Starts as a no-op listener so clicks work before setItemClikListener is called. A null
     * passed to the setter is handled by the checks in onViewClicked.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemEnsure(String string) {

        }

        @Override
        public void onItemCancel(String string) {

        }
    };

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemEnsure(String string);
        void onItemCancel(String string);
    }
}
