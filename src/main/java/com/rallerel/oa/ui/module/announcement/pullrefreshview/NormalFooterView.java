/*
 * Fills the pull-up footer with one centered grey TextView and maps BaseFooterView's states to its
 * text. BaseFooterView decides the states and the height; this class only supplies the trigger
 * height and the label for each state.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.BaseFooterView;

/**
 * 文字提示的上拉加载尾部
 */
public class NormalFooterView extends BaseFooterView {

    private final TextView mTextView;

    public NormalFooterView(Context context) {
        this(context, null);
    }

    public NormalFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        // Created after super(), since the base constructor never calls onStateChange, so the view
        // exists before any state text is set.
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mTextView, lp);
        // Called directly because BaseFooterView.setState only fires onStateChange on a change,
        // and the start state is already NONE, so without this the text would stay empty until the
        // first pull.
        onStateChange(NONE);
    }

    @Override
    protected int getTriggerHeight() {
        // 60dp in pixels, truncated by the cast: at density 2.0 this is 120, at density 1.33 it is
        // 79.8, giving 79.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onStateChange(int state) {
        switch (state) {
            case LOOSENT_O_LOAD:
                mTextView.setText("松开加载更多");
                break;
            case LOADING:
                mTextView.setText("正在加载...");
                break;
            // Covers both NONE and PULLING, so either shows the pull-up prompt.
            default:
                mTextView.setText("上拉加载更多");
                break;
        }
    }
}
