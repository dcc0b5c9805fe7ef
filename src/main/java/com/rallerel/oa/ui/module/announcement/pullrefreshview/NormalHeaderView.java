/*
 * Fills the pull-down header with one centered grey TextView and maps BaseHeaderView's states to
 * its text. BaseHeaderView decides the states and the height; this class only supplies the trigger
 * height and the label for each state.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.BaseHeaderView;

/**
 * 文字提示的下拉刷新头部
 */
public class NormalHeaderView extends BaseHeaderView {

    private final TextView mTextView;

    public NormalHeaderView(Context context) {
        this(context, null);
    }

    public NormalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created after super(), since the base constructor never calls onStateChange, so the view
        // exists before any state text is set.
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mTextView, lp);
        // Called directly because BaseHeaderView.setState only fires onStateChange on a change,
        // and the start state is already NONE, so without this the text would stay empty until the
        // first pull.
        onStateChange(NONE);
    }

    @Override
    protected int getTriggerHeight() {
        // 60dp in pixels, truncated by the cast: at density 3.0 this is 180, at density 1.33 it is
        // 79.8, giving 79.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onStateChange(int state) {
        switch (state) {
            case LOOSENT_O_REFRESH:
                mTextView.setText("松开刷新");
                break;
            case REFRESHING:
                mTextView.setText("正在刷新...");
                break;
            // Covers both NONE and PULLING, so either shows the pull-down prompt.
            default:
                mTextView.setText("下拉刷新");
                break;
        }
    }
}
