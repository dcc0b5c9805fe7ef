/*
 * Small null-guarded helpers for adding, removing and inspecting views. Add and remove failures
 * are caught and logged through LogUtils instead of being thrown to the caller. The other methods
 * reset view transforms, switch on immersive fullscreen, or set visibility, alpha and background
 * only when there is something to change.
 */
package com.rallerel.oa.utils;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;

public class ViewUtil {
    private static final String TAG = "ViewUtil";

    /**
     * A null group or view is ignored. Exceptions from addView, such as adding a view that already
     * has a parent, are logged and not rethrown.
     */
    public static void addView(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null) return;
        try {
            viewGroup.addView(view);

        } catch (Exception e) {
            LogUtils.d(TAG, "excepton=" + e.getMessage());
        }
    }

    /**
     * Undoes property animations, setting alpha and scale to 1 and translation and rotation to 0.
     * The pivot is reset to the centre of the measured size, which is 0,0 before the view is
     * measured. The start delay and interpolator of the view's animator are also reset.
     */
    public static void clear(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        ViewCompat.setPivotY( view, view.getMeasuredHeight() / 2 );
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2 );
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }


    public static void addView(ViewGroup viewGroup, View view, ViewGroup.LayoutParams layoutParams) {
        if (viewGroup == null || view == null || null == layoutParams) return;
        try {
            viewGroup.addView(view, layoutParams);

        } catch (Exception e) {
            LogUtils.d(TAG, "excepton=" + e.getMessage());
        }
    }

    public static void removeView(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null) return;
        try {
            viewGroup.removeView(view);
        } catch (Exception e) {
            LogUtils.d(TAG, "removeView=" + e.getMessage());
        }
    }

    /**
     * 设置view的显示效果
     */
    public static boolean setVisibility(@Nullable View view, int visibility) {
        // Returns true only when the visibility actually changed, so callers can skip follow-up
        // work when it was already set.
        if (view == null) return false;
        if (view.getVisibility() == visibility) return false;
        view.setVisibility(visibility);
        return true;
    }

    /**
     * Returns true when no part of the view is visible on screen, or when the visible rectangle is
     * narrower or shorter than the measured size. For example, a 100x100 view with only 100x60
     * visible gives true. A fully visible view gives false.
     */
    public static boolean isCover(@NonNull View view) {
        Rect rect = new Rect();
        boolean visible = view.getGlobalVisibleRect(rect);
        if (!visible) return true;
        if (rect.width() < view.getMeasuredWidth() || rect.height() < view.getMeasuredHeight())
            return true;
        return !visible;
    }

    public static void hideNavigation(View decorView) {
        if (decorView == null) return;
        // Hides both the status and navigation bars with the layout flags kept stable. With
        // STICKY, a swipe shows the bars only briefly.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void setApha(View view, float alpha) {
        if (view == null) return;
        // Skips the call when the alpha is already the same value.
        if (alpha == view.getAlpha()) return;
        try {
            view.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(View view, Drawable drawable) {
        if (view == null) return;
        // API 16 itself goes to the setBackgroundDrawable branch, because the check is strictly
        // greater than JELLY_BEAN.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static boolean isViewAttach(ViewGroup viewGroup, View view) {
        if (view == null || viewGroup == null) return false;
        // Checks direct children only; a view nested deeper inside the group gives false.
        return viewGroup.indexOfChild(view) != -1;
    }
}
