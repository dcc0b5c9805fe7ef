/*
 * Connects AgreementGradeActivity's annotated fields to views found under a source view and routes
 * clicks on the toolbar back view to onViewClicked. unbind undoes both. The one-argument
 * constructor uses the window's decor view as the source. Each findRequiredView lookup throws if
 * its id is missing from the layout.
 */
package com.rallerel.oa.ui.module.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AgreementGradeActivity_ViewBinding implements Unbinder {
    private AgreementGradeActivity target;

    /**
     * Kept so that unbind can detach the click listener from this view.
     */
    private View view2131298959;

    @UiThread
    public AgreementGradeActivity_ViewBinding(AgreementGradeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementGradeActivity_ViewBinding(final AgreementGradeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.bt_deal = Utils.findRequiredViewAsType(source, R.id.bt_deal, "field 'bt_deal'", Button.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
         target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_op, "field 'recyclerView'", RecyclerView.class);
        // This view serves both as the back field and as a click target, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.toolbar_lefttitle, "field 'back'", TextView.class);
        view2131298959 = view;
        // Debouncing drops a second click that arrives before the first has been handled, so
        // finish is not run twice.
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
        AgreementGradeActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mTitle = null;
        target.line1 = null;
        target.bt_deal = null;
        target.line2 = null;
        target.mToolbarMe = null;
         target.recyclerView = null;
        target.back = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        view2131298959.setOnClickListener(null);
        view2131298959 = null;
    }
}
