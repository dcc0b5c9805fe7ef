/*
 * Binds SalaryListActivity's views the same way the detail screen's binding does. The constructor
 * resolves the navigation bar, RecyclerView, no-data panel and refresh layout by id into the
 * activity's fields. It also attaches a debouncing click listener that forwards taps on the
 * toolbar's left title to onViewClicked. unbind clears those fields and the listener, and a second
 * call throws IllegalStateException.
 */
package com.rallerel.oa.ui.module.salary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.salary.view.SalaryHorizontalNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryListActivity_ViewBinding implements Unbinder {
    private SalaryListActivity target;

    private View toolbarLeftTitleView;

    @UiThread
    public SalaryListActivity_ViewBinding(SalaryListActivity target) {
        // Uses the decor view of the activity's window as the search root, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalaryListActivity_ViewBinding(final SalaryListActivity target, View source) {
        this.target = target;

        View view;
        // The view with this id must be a SalaryHorizontalNavigationBar; a missing id or another
        // view class makes the lookup throw, naming the field.
        target.mHorizontalNavigationBar = Utils.findRequiredViewAsType(source, R.id.horizontal_navigation, "field 'mHorizontalNavigationBar'", SalaryHorizontalNavigationBar.class);
        target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
        target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
        toolbarLeftTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SalaryListActivity target = this.target;
        // Reading and clearing target first makes a repeated unbind fail fast instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHorizontalNavigationBar = null;
        target.mRvSynergy = null;
        target.Llnodata = null;
        target.mRefreshLayout = null;

        // Detaching the listener drops the reference from the view back to the activity held by
        // the anonymous listener.
        toolbarLeftTitleView.setOnClickListener(null);
        toolbarLeftTitleView = null;
    }
}
