/*
 * Connects ClockSubmitActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it, and for the four
 * clickable views installs a debouncing listener that calls onViewClicked. It keeps those four
 * views so that unbind, callable once, can detach their listeners and null every bound field.
 */
package com.rallerel.oa.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

public class ClockSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ClockSubmitActivity target;

    /**
     * Holds the four views that received click listeners so unbind can remove them.
     */
    private View view2131231179;
    private View view2131230982;
    private View view2131230965;
    private View view2131231243;

    @UiThread
    public ClockSubmitActivity_ViewBinding(ClockSubmitActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClockSubmitActivity_ViewBinding(final ClockSubmitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.signed_button, "field 'signedButton' and method 'onViewClicked'");
        target.signedButton = Utils.castView(view, R.id.signed_button, "field 'signedButton'", TextView.class);
        view2131231179 = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap on submit
        // forwards only one click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        target.llTopTip = Utils.findRequiredViewAsType(source, R.id.ll_top_tip, "field 'llTopTip'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
        target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", SimpleDraweeView.class);
        view2131230982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTips1 = Utils.findRequiredViewAsType(source, R.id.et_tips1, "field 'etTips1'", EditText.class);
        target.etTips2 = Utils.findRequiredViewAsType(source, R.id.et_tips2, "field 'etTips2'", EditText.class);
        target.llBottomTip = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tip, "field 'llBottomTip'", LinearLayout.class);
        // Bound as a plain View because the field only has its visibility changed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view2131230965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
        target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
        view2131231243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockSubmitActivity target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signedButton = null;
        target.llLocation = null;
        target.llTopTip = null;
        target.tvLocation = null;
        target.tvLocationName = null;
        target.ivTakePhoto = null;
        target.etTips1 = null;
        target.etTips2 = null;
        target.llBottomTip = null;
        target.line = null;
        target.ivCancel = null;
        target.mToolbarLefttitle = null;
        target.mToolbarTitle = null;

        // Removing the listeners drops the references from these views back to the activity.
        view2131231179.setOnClickListener(null);
        view2131231179 = null;
        view2131230982.setOnClickListener(null);
        view2131230982 = null;
        view2131230965.setOnClickListener(null);
        view2131230965 = null;
        view2131231243.setOnClickListener(null);
        view2131231243 = null;
    }
}
