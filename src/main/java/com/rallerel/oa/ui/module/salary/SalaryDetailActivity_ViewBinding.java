/*
 * Connects SalaryDetailActivity to its layout. The constructor looks up each annotated view by id,
 * stores it into the activity's fields, and wires the toolbar's left title to onViewClicked;
 * unbind reverses all of this. The one-argument constructor searches the window's decor view, so
 * setContentView must have run before binding.
 */
package com.rallerel.oa.ui.module.salary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class SalaryDetailActivity_ViewBinding implements Unbinder {
    private SalaryDetailActivity target;

    private View toolbarLeftTitleView;

    @UiThread
    public SalaryDetailActivity_ViewBinding(SalaryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalaryDetailActivity_ViewBinding(final SalaryDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, when the id is absent or the view has another
        // class, so layout changes must keep these ids and types.
        target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
        target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
        toolbarLeftTitleView = view;
        // The debouncing listener drops repeated clicks arriving in quick succession, so a fast
        // double tap does not call onViewClicked twice.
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
        SalaryDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again on already
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSynergy = null;
        target.Llnodata = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ll_bg = null;
        target.toolbar_title = null;

        // Removing the listener stops the view from holding the activity through the anonymous
        // listener.
        toolbarLeftTitleView.setOnClickListener(null);
        toolbarLeftTitleView = null;
    }
}
