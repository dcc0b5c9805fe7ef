/*
 * Stacks a single-line title over a 2 dp indicator bar and keeps the title, count and number
 * colour in fields, so updateTitle can rebuild the styled text whenever any of them changes.
 * setChecked switches colour, weight and indicator visibility, and setSpread switches the
 * indicator's width.
 */
package com.rallerel.oa.widget.horizontal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a HorizontalNavigationBar: the title with its count, and a line under it while
 * checked. Spread makes the line as wide as the tab, otherwise it is as wide as the title.
 */
public class HorizontalNavigationItemView extends LinearLayout {

    private static final int COLOR_CHECKED = Color.parseColor("#1E6FFF");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private TextView mTitleView;
    private View mIndicator;
    private String mTitle = "";
    private int mCount;
    private int mNumColor = Color.parseColor("#FF4040");
    private boolean mChecked;

    public HorizontalNavigationItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(2);
        setPadding(padding, 0, padding, 0);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setPadding(0, dp(10), 0, dp(8));
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mIndicator = new View(context);
        mIndicator.setBackgroundColor(COLOR_CHECKED);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(2)));
        // Every tab starts unchecked with a 24 dp indicator, so a bar need only call setChecked
        // and setSpread where it differs.
        setSpread(false);
        setChecked(false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setSpread(boolean spread) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        // MATCH_PARENT spans the tab inside its 2 dp side padding; otherwise a fixed 24 dp,
        // centred by the layout's horizontal gravity.
        params.width = spread ? LayoutParams.MATCH_PARENT : dp(24);
        mIndicator.setLayoutParams(params);
    }

    public void setChannelTitle(String title, int count) {
        // A null title is stored as empty so updateTitle can always build the text.
        mTitle = title == null ? "" : title;
        mCount = count;
        updateTitle();
    }

    /**
     * @param color a colour such as "#FF4040"; one that does not parse keeps the last colour.
     */
    public void setChannelNumColor(String color) {
        try {
            mNumColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title is rebuilt even when parsing fails, so the current count keeps showing in the
        // previous colour.
        updateTitle();
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        mTitleView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        mTitleView.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        // INVISIBLE keeps the indicator's 2 dp in the layout, so checked and unchecked tabs are
        // equally high and the row does not jump.
        mIndicator.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    public boolean isChecked() {
        return mChecked;
    }

    private void updateTitle() {
        SpannableStringBuilder text = new SpannableStringBuilder(mTitle);
        // A count of zero or below shows the bare title; otherwise only the bracketed count is
        // coloured, e.g. "Tasks" with 3 gives "Tasks(3)" with "(3)" in the number colour.
        if (mCount > 0) {
            int start = text.length();
            text.append("(").append(String.valueOf(mCount)).append(")");
            text.setSpan(new ForegroundColorSpan(mNumColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTitleView.setText(text);
    }
}
