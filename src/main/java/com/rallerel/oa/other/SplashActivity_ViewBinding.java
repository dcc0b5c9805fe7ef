/*
 * Binds SplashActivity's five view fields to their layout ids and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view, so it must run after
 * setContentView. Each lookup throws IllegalStateException if its id is absent or the view has a
 * different type.
 */
package com.rallerel.oa.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.mBootImage = Utils.findRequiredViewAsType(source, R.id.bootImage, "field 'mBootImage'", ImageView.class);
        target.placeHolderImage = Utils.findRequiredViewAsType(source, R.id.placeHolderImage, "field 'placeHolderImage'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind fails fast, and target is cleared before the fields so any repeated call
        // hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields read null, which is what its null checks on these views
        // test for.
        target.rlContent = null;
        target.tvText = null;
        target.mBootImage = null;
        target.placeHolderImage = null;
        target.tvCount = null;
    }
}
