/*
 * Connects AgreementOffsetChooseActivity's annotated fields to views found under a source view and
 * routes clicks on bt_deal and on the toolbar back view to onViewClicked, which tells them apart
 * by id. unbind clears the fields and both listeners. The one-argument constructor searches the
 * window's decor view. A missing required id makes the lookup throw.
 */
package com.rallerel.oa.ui.module.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AgreementOffsetChooseActivity_ViewBinding implements Unbinder {
    private AgreementOffsetChooseActivity target;

    /**
     * Kept so that unbind can remove the submit button's listener.
     */
    private View view2131296540;

    /**
     * Kept so that unbind can remove the toolbar back view's listener.
     */
    private View view2131298959;

    @UiThread
    public AgreementOffsetChooseActivity_ViewBinding(AgreementOffsetChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementOffsetChooseActivity_ViewBinding(final AgreementOffsetChooseActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        // bt_deal is both the submit field and a click target, so it is found once and cast.
        view = Utils.findRequiredView(source, R.id.bt_deal, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.bt_deal, "field 'submit'", Button.class);
        view2131296540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_op = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'll_op'", LinearLayout.class);
        // The back view is only a click target and is assigned to no field.
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
        view2131298959 = view;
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
        AgreementOffsetChooseActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.title = null;
        target.submit = null;
        target.ll_op = null;

        // Removing both listeners stops the views from keeping references to the activity.
        view2131296540.setOnClickListener(null);
        view2131296540 = null;
        view2131298959.setOnClickListener(null);
        view2131298959 = null;
    }
}
