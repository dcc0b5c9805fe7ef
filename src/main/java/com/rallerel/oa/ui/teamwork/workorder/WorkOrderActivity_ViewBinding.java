/*
 * Wires WorkOrderActivity's views: the constructor finds each view by id, stores it in the
 * activity's fields and routes three clicks to onViewClicked, and unbind undoes all of it. Binding
 * must come after the activity's layout is set, since a missing required view makes the lookup
 * throw IllegalStateException.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkOrderActivity_ViewBinding implements Unbinder {
  private WorkOrderActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners;
   * toolbar_lefttitle has no field on the activity, so this is its only reference.
   */
  private View toolbarRightTitleView;
  private View ivCreateView;
  private View toolbarLefttitleView;

  @UiThread
  public WorkOrderActivity_ViewBinding(WorkOrderActivity target) {
    // Searches from the window's decor view, so the ids must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderActivity_ViewBinding(final WorkOrderActivity target, View source) {
    this.target = target;

    View view;
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored, and fails with the
    // field description if not.
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    toolbarRightTitleView = view;
    // DebouncingOnClickListener drops further clicks until a runnable it posts to the view has
    // run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create, "field 'iv_create' and method 'onViewClicked'");
    target.iv_create = Utils.castView(view, R.id.iv_create, "field 'iv_create'", ImageView.class);
    ivCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    toolbarLefttitleView = view;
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
    WorkOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above instead of touching
    // released views.
    this.target = null;

    target.Llnodata = null;
    target.mTablayout = null;
    target.mRvSynergy = null;
    target.mRefreshLayout = null;
    target.mToolbarRightTitle = null;
    target.iv_create = null;

    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
    ivCreateView.setOnClickListener(null);
    ivCreateView = null;
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
  }
}
