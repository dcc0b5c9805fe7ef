/*
 * Folds a FrameLayout between the full height of its content and a fixed collapsed height by
 * rewriting the height in its layout params. initExpand must run first: it stores the collapsed
 * height, measures the content and sets the starting height without animation. toggleExpand then
 * flips the state, re-measures when opening, animates from the current height and tells the
 * listener at once, before the animation ends. One ValueAnimator is kept, so a new toggle cancels
 * the running one.
 */
package com.rallerel.oa.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel that folds: expanded it is as high as its content, collapsed as high as the height
 * given to initExpand. toggleExpand animates between the two and reports the new state.
 */
public class ExpandLayout extends FrameLayout {

    private boolean isExpand = true;
    private int collapseHeight;
    private int viewHeight;
    /**
     * Animation length in milliseconds; a new value applies from the next toggle.
     */
    private long animationDuration = 300;
    private ValueAnimator animator;
    private OnToggleExpandListener onToggleExpandListener;

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call once the view has a width (e.g. posted after layout).
     *
     * @param isExpand       start expanded or collapsed
     * @param collapseHeight height in px while collapsed
     */
    public void initExpand(boolean isExpand, int collapseHeight) {
        this.isExpand = isExpand;
        this.collapseHeight = collapseHeight;
        measureContentHeight();
        setViewHeight(isExpand ? viewHeight : collapseHeight);
    }

    private void measureContentHeight() {
        // Measures at the current width, or the screen width before the first layout, with an
        // unbounded height, so the result is the content's natural height rather than the height
        // the params force.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        viewHeight = getMeasuredHeight();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setOnToggleExpandListener(OnToggleExpandListener onToggleExpandListener) {
        this.onToggleExpandListener = onToggleExpandListener;
    }

    public void toggleExpand() {
        isExpand = !isExpand;
        if (isExpand) {
            // Only opening re-measures, so content that changed while folded opens to its new
            // height; closing goes to the stored collapseHeight.
            measureContentHeight();
        }
        animateTo(isExpand ? viewHeight : collapseHeight);
        if (onToggleExpandListener != null) {
            onToggleExpandListener.onToggleExpand(isExpand);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the on-screen height, so a toggle during a running animation turns back from
        // where it is instead of jumping.
        int from = getHeight();
        animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view with no parent has no layout params yet, and then the height is not applied.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public interface OnToggleExpandListener {
        void onToggleExpand(boolean isExpand);
    }
}
