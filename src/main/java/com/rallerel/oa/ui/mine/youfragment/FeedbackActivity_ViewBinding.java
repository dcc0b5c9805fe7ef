/*
 * Wires FeedbackActivity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each required view under a root view and assigns it to the matching
 * activity field. For the three clickable views it also installs a listener that forwards to
 * onViewClicked, and it keeps those views so unbind can detach the listeners later. Calling unbind
 * clears the fields and listeners, and it may be called only once.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View view2131298959;
    private View view2131298963;
    private View view2131297013;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // With no root given, lookups start from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
        target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
        // Kept only so unbind can remove the listener later.
        view2131298959 = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view has no click handler, so the typed lookup is enough and no view reference is
        // kept.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle' and method 'onViewClicked'");
        target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
        view2131298963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.et_feedback, "field 'mEtFeedback' and method 'onViewClicked'");
        target.mEtFeedback = Utils.castView(view, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
        view2131297013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first marks the binding as cleared before the fields are reset.
        this.target = null;

        target.mToolbarLefttitle = null;
        target.mToolbarTitle = null;
        target.mToolbarRightTitle = null;
        target.mToolbarMe = null;
        target.mEtFeedback = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer keep it reachable.
        view2131298959.setOnClickListener(null);
        view2131298959 = null;
        view2131298963.setOnClickListener(null);
        view2131298963 = null;
        view2131297013.setOnClickListener(null);
        view2131297013 = null;
    }
}
