/*
 * Binds views from the fragment's inflated layout to fields of SynergyFragment and routes clicks
 * on three toolbar views to its one onViewClicked handler. The constructor looks up each required
 * view in source, assigns it to the target and keeps the clickable views so their listeners can be
 * detached later. unbind runs once, after construction, and clears both the target's fields and
 * this object's references.
 */
package com.rallerel.oa.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SynergyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a second unbind call is detected.
   */
  private SynergyFragment target;

  /**
   * Kept only so unbind can remove the click listener, since the matching field on the target is
   * cleared first.
   */
  private View toolbarRightTitleView;
  private View toolbarRight02TitleView;
  private View toolbarTestView;

  @UiThread
  public SynergyFragment_ViewBinding(final SynergyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout without this view cannot be bound.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle' and method 'onViewClicked'");
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    toolbarRightTitleView = view;
    // Debouncing drops rapid repeat clicks; the fragment tells the sources apart by the view
    // passed to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right02_title, "field 'mToolbarRight02Title' and method 'onViewClicked'");
    target.mToolbarRight02Title = Utils.castView(view, R.id.toolbar_right02_title, "field 'mToolbarRight02Title'", TextView.class);
    toolbarRight02TitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    target.toolbar_me = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'toolbar_me'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This view gets a click handler but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.toolbar_test, "method 'onViewClicked'");
    toolbarTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SynergyFragment target = this.target;
    // A second unbind stops here, before touching references the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarRightTitle = null;
    target.mToolbarRight02Title = null;
    target.mTablayout = null;
    target.mRvSynergy = null;
    target.Llnodata = null;
    target.toolbar_me = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
    toolbarRight02TitleView.setOnClickListener(null);
    toolbarRight02TitleView = null;
    toolbarTestView.setOnClickListener(null);
    toolbarTestView = null;
  }
}
