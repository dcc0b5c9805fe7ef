/*
 * A radio button that resizes its compound drawables to a square and can draw a red dot of 4 dp
 * radius near the top drawable's right edge. setDrawableSize stores the size and applies it to the
 * drawables. setShowSmallDot turns the dot on or off and redraws. onDraw paints the dot over the
 * normal rendering and uses the stored size when there is no top drawable.
 */
package com.rallerel.oa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Bottom-tab radio button: its top drawable can be sized, and a small red dot at the drawable's
 * upper right corner marks unread items.
 */
public class AppRadioButton extends AppCompatRadioButton {

    /**
     * Fallback width for placing the dot when there is no top drawable.
     */
    private int mDrawableSize;
    private boolean mShowSmallDot;
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AppRadioButton(Context context) {
        this(context, null);
    }

    public AppRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public AppRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dot colour, set once; the dot is always this red.
        mDotPaint.setColor(Color.parseColor("#FF3B30"));
    }

    /**
     * Makes each compound drawable a size by size square.
     */
    public void setDrawableSize(int size) {
        mDrawableSize = size;
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // setCompoundDrawables keeps the bounds as they are, so they must be set here, or
                // drawables without bounds draw at zero size.
                drawable.setBounds(0, 0, size, size);
            }
        }
        // Set again so the view measures and lays out with the new bounds.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void setShowSmallDot(boolean showSmallDot) {
        mShowSmallDot = showSmallDot;
        // Triggers onDraw so the dot appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowSmallDot) return;
        // 4 dp converted to pixels, e.g. 12 px at a density of 3.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        Drawable top = getCompoundDrawables()[1];
        int size = top != null ? top.getBounds().width() : mDrawableSize;
        // The view's centre plus half the icon width, which is the icon's right edge for a centred
        // top icon: a width of 200 and size 48 give 124.
        float cx = getWidth() / 2f + size / 2f;
        float cy = getPaddingTop() + radius;
        // Clamped so the dot stays inside the view: a width of 40, size 48 and radius 8 give cx
        // 44, drawn at 32.
        canvas.drawCircle(Math.min(cx, getWidth() - radius), cy, radius, mDotPaint);
    }
}
