/*
 * Shows a full-width wheel picker over a list of strings, anchored to the bottom of the screen.
 * The list given to the constructor goes to the WheelView in onCreate, after the views are bound.
 * Ensure reports the selected index and its text to OnItemClikListener and then dismisses; cancel
 * only dismisses. setDefaultChoose works only once onCreate has bound mWheelview.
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
import com.pl.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 *  滚轮选择
 *
 */
public class WheelViewDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    @BindView(R.id.wheelview)
    WheelView mWheelview;
    private LinearLayout mContentview;
    Context mContext;
    /**
     * Any List; initwheelview copies it into an ArrayList if it is another type. The one-argument
     * constructor leaves it null.
     */
    private List<String>mList;
    /**
     * 事件监听接口
     */
    public interface OnItemClikListener {
        /**
         * position is the wheel's selected index, and s is the text at that index.
         */
        void onItemEnsure(int position,String s);
        void onItemCancel(String s);
    }
    /**
     * A no-op default so that ensure works before setItemClikListener is called.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemEnsure(int position,String s) {

        }
        @Override
        public void onItemCancel(String s) {

        }
    };
    public WheelViewDialog(@NonNull Context context) {
        super(context, R.style.MyDialog03);
        this.mContext=context;
    }

    public WheelViewDialog(@NonNull Context context, List<String> list) {
        super(context, R.style.MyDialog03);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with mContext, the context passed to the constructor. The layout root must be a
        // LinearLayout, or this cast throws.
        mContentview = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.wheelview_layout_dialog, null);
        setContentView(mContentview);
        ButterKnife.bind(this,mContentview);
        // Runs after bind, since it writes to mWheelview.
        initwheelview();
    }
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clearing the decor padding together with MATCH_PARENT lets the picker span the screen
        // width along the bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
    /**
     * A null mList goes to setData as it is; only non-null lists of another type are copied.
     */
    private void initwheelview() {
        // Copies the list given to the constructor into an ArrayList if it is another List type.
        mWheelview.setData(mList == null || mList instanceof ArrayList
                ? (ArrayList<String>) mList : new ArrayList<String>(mList));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        // Cancel dismisses without calling onItemCancel.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                if (mOnItemClikListener != null){
                    // getSelected is read twice, giving the index and the text of the same item.
                    mOnItemClikListener.onItemEnsure(mWheelview.getSelected(),mWheelview.getItemText(mWheelview.getSelected()));
                }
                dismiss();
                break;
            default:
                break;
        }
    }
    public void setDefaultChoose(int position){
        mWheelview.setDefault(position);
    }
    public void setItemClikListener(OnItemClikListener listener) {
        mOnItemClikListener = listener;
    }
}
