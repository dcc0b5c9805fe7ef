/*
 * Shows a bottom-anchored dialog with a single wheel of strings and reports the selected index and
 * text on confirm. onCreate inflates the layout, binds the annotated views through ButterKnife and
 * loads the list into the wheel. Clicks on cancel and ensure both arrive at onViewClicked, which
 * tells them apart by view id. Views such as mWheelview stay null until onCreate has run, which
 * happens during the first show().
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.pl.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelViewDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    @BindView(R.id.wheelview)
    WheelView mWheelview;
    /**
     * Inflated with no parent, so the root's layout_ attributes are ignored; the window size is
     * set in show() instead.
     */
    private LinearLayout mContentview;
    Context mContext;
    private List<String> mList;
    /**
     * No-op default so confirm works before any listener is set; only setItemClikListener(null)
     * makes the null check below matter.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemEnsure(int position, String name) {

        }

        @Override
        public void onItemCancel(String name) {

        }
    };

    public WheelViewDialog(@NonNull Context context) {
        super(context, R.style.MyDialog03);
        mContext = context;
    }

    /**
     * Any List; onCreate copies it into an ArrayList if it is another type. The one-argument
     * constructor leaves it null.
     */
    public WheelViewDialog(@NonNull Context context, List<String> list) {
        super(context, R.style.MyDialog03);
        mContext = context;
        mList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentview = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.wheelview_layout_dialog, null);
        setContentView(mContentview);
        ButterKnife.bind(this, mContentview);
        initwheelview();
    }

    @Override
    public void show() {
        // Window attributes are changed only after super.show(), because the first show runs
        // onCreate and sets up the window.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;//底部
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

    private void initwheelview() {
        // For example, a list from Arrays.asList is not a java.util.ArrayList, so it takes the
        // copying branch and the wheel gets a new ArrayList with the same items.
        mWheelview.setData(mList == null || mList instanceof ArrayList
                ? (ArrayList<String>) mList : new ArrayList<String>(mList));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                if (mOnItemClikListener != null) {
                    // The current selection is read once for the index and again for its text, so
                    // both values describe the same row.
                    mOnItemClikListener.onItemEnsure(mWheelview.getSelected(), mWheelview.getItemText(mWheelview.getSelected()));
                }
                dismiss();
                break;
        }

    }

    /**
     * Needs mWheelview to be bound, so it works only after show() has run onCreate; before that
     * the field is null.
     */
    public void setDefaultChoose(int index) {
        mWheelview.setDefault(index);
    }

    public void setItemClikListener(OnItemClikListener listener) {
        mOnItemClikListener = listener;
    }

    public interface OnItemClikListener {
        void onItemEnsure(int position, String name);

        void onItemCancel(String name);
    }
}
