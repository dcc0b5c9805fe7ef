/*
 * Fades a view in or out with an AlphaAnimation of the given length in milliseconds. Once the
 * animation ends, the listener clears it and sets the final visibility: VISIBLE after showing,
 * GONE after hiding.
 */
package com.rallerel.oa.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 控件显示/隐藏的渐变动画
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    public static void showAndHiddenAnimation(final View view, final AnimationState state, long duration) {
        // Showing runs alpha 0 to 1; hiding runs 1 to 0.
        float start = state == AnimationState.STATE_SHOW ? 0f : 1f;
        float end = state == AnimationState.STATE_SHOW ? 1f : 0f;
        // Made visible first in both cases; a GONE view would never draw the fade-in.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        // Keeps the end alpha after the animation finishes, until onAnimationEnd clears it.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before the visibility change, so the filled-after alpha does not stay on
                // the view.
                view.clearAnimation();
                view.setVisibility(state == AnimationState.STATE_SHOW ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
