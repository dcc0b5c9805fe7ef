/*
 * Builds a horizontal row in code: a single-line name that ellipsizes in the middle, and a red
 * delete label that stays hidden until bindData shows it. Both taps go to one FileItemClick
 * callback, which may be set before or after binding; while it is null, taps do nothing.
 */
package com.rallerel.oa.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.oa.entity.FileItemBean;

/**
 * One attachment row of a form: the file name, and a delete button when the row may be removed.
 * A tap on the row reports onItemClick, a tap on the delete button onItemCancel.
 */
public class ItemFileLayout extends LinearLayout {

    private TextView mTvName;
    private TextView mTvCancel;
    private FileItemClick mFileItemClick;

    public ItemFileLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(6);
        setPadding(0, padding, 0, padding);
        mTvName = new TextView(context);
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvName.setTextColor(Color.parseColor("#4d77f1"));
        mTvName.setSingleLine(true);
        mTvName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // Zero width with weight 1 gives the name all space the delete label leaves, so a long
        // name is cut instead of pushing the label off the row.
        addView(mTvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTvCancel = new TextView(context);
        mTvCancel.setText("删除");
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvCancel.setTextColor(Color.parseColor("#FF4040"));
        mTvCancel.setPadding(dp(12), 0, dp(4), 0);
        mTvCancel.setVisibility(GONE);
        addView(mTvCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Setting a click listener makes the row clickable; bindData's setClickable(canEdit) then
        // decides whether row taps are reported.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFileItemClick != null) mFileItemClick.onItemClick();
            }
        });
        // The delete label has its own listener, so a tap on it reports only onItemCancel, and it
        // still works when canEdit made the row unclickable.
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFileItemClick != null) mFileItemClick.onItemCancel();
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the bean's text; the row is clickable when canEdit, the delete button shows when
     * isShowCancel.
     */
    public ItemFileLayout bindData(FileItemBean bean) {
        mTvName.setText(bean.text);
        setClickable(bean.canEdit);
        mTvCancel.setVisibility(bean.isShowCancel ? VISIBLE : GONE);
        // Returns this so a caller can bind and add the row in one expression.
        return this;
    }

    public void setFileItemClick(FileItemClick fileItemClick) {
        mFileItemClick = fileItemClick;
    }

    public interface FileItemClick {
        void onItemClick();

        void onItemCancel();
    }
}
