/*
 * Wires an AgreementChooseListDialog to its layout: the constructor finds each required view under
 * source, stores it in the target's field and hooks debounced clicks on the right and left toolbar
 * titles to target.onViewClicked. unbind reverses this and can run only once, leaving the target's
 * fields null afterwards.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AgreementChooseListDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private AgreementChooseListDialog target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View viewBack;

    private View viewSearch;

    @UiThread
    public AgreementChooseListDialog_ViewBinding(final AgreementChooseListDialog target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type raises an exception whose text includes the
        // quoted description.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
        target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
        // One lookup serves both the field and the click handler; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.toolbar_right02_title, "field 'mToolbarRight02Title' and method 'onViewClicked'");
        target.mToolbarRight02Title = Utils.castView(view, R.id.toolbar_right02_title, "field 'mToolbarRight02Title'", TextView.class);
        viewSearch = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.bt_deal = Utils.findRequiredViewAsType(source, R.id.bt_deal, "field 'bt_deal'", Button.class);
        // The back title gets a click handler but no field on the target.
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
        AgreementChooseListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRvSynergy = null;
        target.Llnodata = null;
        target.mToolbarRight02Title = null;
        target.title = null;
        target.bt_deal = null;

        // The anonymous listeners capture target, so detaching them stops these views from keeping
        // it reachable.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
