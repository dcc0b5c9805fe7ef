/*
 * Folds long text to three lines with an ellipsis and draws its own toggle label under the text
 * instead of using a child view. onMeasure lays out the full text at the content width to decide
 * whether folding is needed and, if so, adds one line of height for the label. onDraw paints the
 * label at the bottom right, and onTouchEvent claims gestures that start on the label, leaving all
 * others to the normal TextView handling.
 */
package com.rallerel.oa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A TextView that folds long text to COLLAPSED_LINES lines. When the text is longer, a "展开" /
 * "收起" label under it unfolds or folds it; other taps reach the view's own click listener.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean mCollapsed = true;
    private boolean mCollapsible;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mLabelPressed;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLabelPaint.setColor(Color.parseColor("#4d77f1"));
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    public void toggle() {
        mCollapsed = !mCollapsed;
        // Integer.MAX_VALUE lifts the line limit when unfolded; requestLayout is needed because
        // the height changes, and onMeasure then decides again whether the label is drawn.
        setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        requestLayout();
        invalidate();
    }

    private int labelHeight() {
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        mCollapsible = false;
        if (width > 0 && !TextUtils.isEmpty(getText())) {
            // Builds the layout from the whole text without a line limit, so it sees the real line
            // count even while only three lines show; e.g. five lines at this width make the view
            // collapsible.
            StaticLayout full = StaticLayout.Builder.obtain(getText(), 0, getText().length(), getPaint(), width).build();
            mCollapsible = full.getLineCount() > COLLAPSED_LINES;
        }
        // When the parent fixes the height nothing is added, so the label shares the space the
        // text already has.
        if (mCollapsible && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + labelHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mCollapsible) return;
        mLabelPaint.setTextSize(getTextSize());
        String label = mCollapsed ? "展开" : "收起";
        // Right-aligned to the inner edge, with the baseline raised by the descent so the glyphs
        // end at the bottom padding.
        float x = getWidth() - getPaddingRight() - mLabelPaint.measureText(label);
        canvas.drawText(label, x, getHeight() - getPaddingBottom() - mLabelPaint.getFontMetrics().descent, mLabelPaint);
    }

    private boolean inLabel(MotionEvent event) {
        // The hit area is a label-high strip above the bottom padding across the whole right half,
        // wider than the drawn label.
        return mCollapsible && event.getY() >= getHeight() - getPaddingBottom() - labelHeight()
                && event.getX() >= getWidth() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Consuming DOWN on the label keeps the gesture here; events in between are swallowed,
            // and the toggle fires only if the finger is still over the label on UP.
            case MotionEvent.ACTION_DOWN:
                mLabelPressed = inLabel(event);
                if (mLabelPressed) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (mLabelPressed) {
                    mLabelPressed = false;
                    if (inLabel(event)) toggle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mLabelPressed = false;
                break;
            default:
                if (mLabelPressed) return true;
        }
        return super.onTouchEvent(event);
    }
}
