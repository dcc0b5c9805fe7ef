/*
 * Shows a bottom-anchored dialog with a wheel date picker and reports the chosen date on confirm.
 * A constructor picks the wheel type, and onCreate inflates the layout and configures the wheel
 * with it. The wheel's change callback keeps mDate current. The ensure button hands mDate to both
 * listeners, as a formatted string to one and as a Date to the other, then dismisses. Cancel only
 * dismisses.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.rallerel.oa.widget.wheel.WheelTime;

import java.util.Date;

public class TimeChooseDialog extends Dialog {
    WheelTime mTimePicker;
    TextView mTvEnsure;
    TextView mTvCancel;
    Context mContext;
    /**
     * No-op default, so the ensure handler can call it without a null check when no caller has
     * registered one.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemClik(String date) {

        }
    };
    private OnItemClik02Listener mOnItemClik02Listener = new OnItemClik02Listener() {
        @Override
        public void onItemClik(Date date) {

        }
    };
    private WheelTime.Type mType = WheelTime.Type.YEAR_MONTH_DAY;
    /**
     * Starts as the construction time and changes only when the wheel reports a new date, so
     * confirming without scrolling returns this instant.
     */
    private Date mDate = new Date();

    public TimeChooseDialog(@NonNull Context context) {
        super( context, R.style.MyDialog03);
        mContext=context;
    }

    public TimeChooseDialog(@NonNull Context context, WheelTime.Type type ) {
        super( context, R.style.MyDialog03);
        mContext=context;
        mType = type;
    }

    /**
     * The wheel reads the type only in onCreate. A call after the dialog has first been shown
     * changes the string format at confirm but not the wheel itself.
     */
    public void setmType(WheelTime.Type type) {
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timechoose_layout_dialog);
        mTimePicker = findViewById(R.id.timePicker);
        mTvEnsure = findViewById(R.id.tv_ensure);
        mTvCancel = findViewById(R.id.tv_cancel);
        initwheelview(mTimePicker);
    }

    private void initwheelview(WheelTime wheelTime) {
        wheelTime.setScrollDay(true);
        wheelTime.setType(mType);
        wheelTime.setShowOnlyOneMonth(false);
        wheelTime.setOnTimeChangeListener(new WheelTime.OnTimeChangeListener() {
            @Override
            public void onTimeChange(Date date) {
                mDate = date ;
            }
        });

        mTvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type ALL is formatted with dateToStringHs; every other type uses dateToString.
                String date = mType == WheelTime.Type.ALL?ConvertUtil.dateToStringHs(mDate):ConvertUtil.dateToString(mDate);
                mOnItemClikListener.onItemClik(date);
                // Both listeners fire on every confirm, each getting the same mDate.
                mOnItemClik02Listener.onItemClik(mDate);
                dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // onCreate runs inside the first super.show(), so the window is fully set up only after
        // this call and the attributes below are applied on top of it.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;//底部
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

    /**
     * The two overloads are independent: registering one replaces only that listener and leaves
     * the other as it was.
     */
    public void setItemClikListener(OnItemClikListener listener) {
        mOnItemClikListener = listener;
    }
    public void setItemClikListener(OnItemClik02Listener listener) {
        mOnItemClik02Listener = listener;
    }

    public interface OnItemClikListener {
        void onItemClik(String date);
    }
    public interface OnItemClik02Listener {
        void onItemClik(Date date);
    }
}
