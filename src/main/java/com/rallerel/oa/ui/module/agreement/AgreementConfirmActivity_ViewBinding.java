/*
 * Binds AgreementConfirmActivity to its views: the title, option list, opinion box and deal button
 * go into the activity's fields, and debounced clicks on the deal button and back title both call
 * onViewClicked. unbind clears the fields and listeners and may be called only once.
 */
package com.rallerel.oa.ui.module.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AgreementConfirmActivity_ViewBinding implements Unbinder {
    private AgreementConfirmActivity target;

    private View viewBack;

    private View viewDeal;

    @UiThread
    public AgreementConfirmActivity_ViewBinding(AgreementConfirmActivity target) {
        // Uses the window's decor view as root, so it must run after setContentView or the lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementConfirmActivity_ViewBinding(final AgreementConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_op, "field 'recyclerView'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The deal button is fetched once for both its field and its click binding.
        view = Utils.findRequiredView(source, R.id.bt_deal, "field 'bt_deal' and method 'onViewClicked'");
        target.bt_deal = Utils.castView(view, R.id.bt_deal, "field 'bt_deal'", Button.class);
        viewDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back title has only a click binding, no field.
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
        viewBack = view;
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
        AgreementConfirmActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.recyclerView = null;
        target.etContent = null;
        target.bt_deal = null;

        // Detaching the listeners, which capture target, lets the activity be released.
        viewDeal.setOnClickListener(null);
        viewDeal = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
