/*
 * Shows a bottom-anchored dialog with a date wheel that reports the chosen date when confirmed.
 * onCreate inflates the layout and sets up the wheel with the type given at construction. Every
 * wheel change is kept in mDate, and the confirm button sends it to both listeners, first as text
 * and then as a Date, before closing. Cancel just closes.
 */
package com.rallerel.oa.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.wheel.ConvertUtil;
import com.rallerel.oa.wheel.WheelTime;

import java.util.Date;

public class TimeChooseDialog extends Dialog {


    WheelTime mTimePicker;
    TextView mTvEnsure;
    TextView mTvCancel;
    /**
     * Year-month-day unless the two-argument constructor passes another type.
     */
    private WheelTime.Type mType = WheelTime.Type.YEAR_MONTH_DAY;
    Context mContext;
    /**
     * Starts at the moment of construction; if the wheel is never moved, confirming returns that
     * time.
     */
    private Date mDate = new Date();
    /**
     * No-op defaults let the confirm handler call both listeners without null checks; setting one
     * leaves the other as a no-op.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemClik(String itemText) {

        }
    };
    private OnItemClik02Listener mOnItemClik02Listener = new OnItemClik02Listener() {
        @Override
        public void onItemClik(Date date) {

        }
    };


    public TimeChooseDialog(@NonNull Context context) {
        super(context, R.style.MyDialog03);
        mContext = context;
    }

    public TimeChooseDialog(@NonNull Context context, WheelTime.Type type) {
        super(context, R.style.MyDialog03);
        mContext = context;
        mType = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timechoose_layout_dialog);
        mTimePicker = (WheelTime) findViewById(R.id.timePicker);
        mTvEnsure = (TextView) findViewById(R.id.tv_ensure);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);

        initwheelview(mTimePicker);
    }


    private void initwheelview(WheelTime mTimePicker) {
        // The type must be set before onCreate runs, because the wheel reads mType only here.
        mTimePicker.setScrollDay(true);
        mTimePicker.setType(mType);
        mTimePicker.setShowOnlyOneMonth(false);
        mTimePicker.setOnTimeChangeListener(new WheelTime.OnTimeChangeListener() {
            @Override
            public void onTimeChange(Date date) {
                mDate = date;
            }
        });
        mTvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listeners get the same mDate: the string listener first, then the Date
                // listener, and only then does the dialog close.
                String dataStr = ConvertUtil.dateToString(mDate);
                mOnItemClikListener.onItemClik(dataStr);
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
        super.show();
        // Applied after super.show() so the window exists. The dialog then sits at the bottom,
        // fills the width, wraps its height and loses the decor view's padding.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wl);


    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        mOnItemClikListener = onItemClikListener;
    }

    /**
     * The overload is picked by the listener's type; each call replaces only its own slot.
     */
    public void setItemClikListener(OnItemClik02Listener onItemClikListener) {
        mOnItemClik02Listener = onItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(String itemText);
    }

    public interface OnItemClik02Listener {
        void onItemClik(Date date);
    }

}
