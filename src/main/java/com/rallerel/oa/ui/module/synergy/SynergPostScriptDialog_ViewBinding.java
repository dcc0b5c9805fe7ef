/*
 * Connects SynergPostScriptDialog's title, text and button fields to views found under a source
 * view. It sends clicks on the confirm and cancel views to the dialog's onViewClicked. unbind
 * reverses this by nulling the fields and removing both click listeners, and it may run only once.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class SynergPostScriptDialog_ViewBinding implements Unbinder {
    private SynergPostScriptDialog target;

    private View view2131299311;
    private View view2131299092;

    @UiThread
    public SynergPostScriptDialog_ViewBinding(SynergPostScriptDialog target) {
        // Uses the dialog window's decor view as the source, so the dialog's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SynergPostScriptDialog_ViewBinding(final SynergPostScriptDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        // Kept so unbind can remove this view's click listener later.
        view2131299311 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view2131299092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SynergPostScriptDialog target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtContent = null;
        target.mTvSure = null;
        target.mTvCancel = null;

        // Removing the listeners drops their reference to the dialog held by the views.
        view2131299311.setOnClickListener(null);
        view2131299311 = null;
        view2131299092.setOnClickListener(null);
        view2131299092 = null;
    }
}
