/*
 * Connects TeamworkFragment's toolbar, list, refresh and navigation-bar fields to views found by
 * id in the fragment's root view, and sends taps on five views to the fragment's onViewClicked.
 * Three of the clickable views also fill fragment fields. toolbar_test and
 * horizontal_right_container are bound for clicks only and are held solely by this object. unbind
 * clears the fragment reference first, nulls the fragment's fields, then detaches all five
 * listeners.
 */
package com.rallerel.oa.ui.teamwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.teamwork.view.TeamWorkHorizontalNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamworkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which sets it to null so a repeated call throws
   * IllegalStateException.
   */
  private TeamworkFragment target;

  /**
   * Each clickable view is held here so its listener can be removed after the fragment's fields
   * are cleared; the last two have no fragment field at all.
   */
  private View toolbarRightTitleView;

  private View toolbarRight02TitleView;

  private View toolbarLeftView;

  private View toolbarTestView;

  private View horizontalRightContainerView;

  /**
   * There is no window-based constructor, so the caller passes the fragment's inflated root view;
   * every id below must exist in it, or findRequiredView throws IllegalStateException quoting the
   * description string.
   */
  @UiThread
  public TeamworkFragment_ViewBinding(final TeamworkFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the same view is stored in the fragment and also given
    // a listener; a view that is not a TextView makes castView throw.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle' and method 'onViewClicked'");
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    toolbarRightTitleView = view;
    // All five listeners forward to one onViewClicked, which must branch on the clicked view's id;
    // the debouncing listener ignores a click that follows another immediately.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right02_title, "field 'mToolbarRight02Title' and method 'onViewClicked'");
    target.mToolbarRight02Title = Utils.castView(view, R.id.toolbar_right02_title, "field 'mToolbarRight02Title'", TextView.class);
    toolbarRight02TitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbar_left' and method 'onViewClicked'");
    target.toolbar_left = Utils.castView(view, R.id.toolbar_left, "field 'toolbar_left'", TextView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar_lefttitle = Utils.findRequiredViewAsType(source, R.id.toolbar_lefttitle, "field 'toolbar_lefttitle'", TextView.class);
    target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    target.toolbar_me = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'toolbar_me'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHorizontalNavigationBar = Utils.findRequiredViewAsType(source, R.id.horizontal_navigation, "field 'mHorizontalNavigationBar'", TeamWorkHorizontalNavigationBar.class);
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.toolbar_test, "method 'onViewClicked'");
    toolbarTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_right_container, "method 'onViewClicked'");
    horizontalRightContainerView = view;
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
    TeamworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarRightTitle = null;
    target.toolbar_title = null;
    target.mToolbarRight02Title = null;
    target.toolbar_left = null;
    target.toolbar_lefttitle = null;
    target.mRvSynergy = null;
    target.Llnodata = null;
    target.toolbar_me = null;
    target.mRefreshLayout = null;
    target.mHorizontalNavigationBar = null;

    // Detaching each listener drops the fragment reference that the anonymous class captured.
    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
    toolbarRight02TitleView.setOnClickListener(null);
    toolbarRight02TitleView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarTestView.setOnClickListener(null);
    toolbarTestView = null;
    horizontalRightContainerView.setOnClickListener(null);
    horizontalRightContainerView = null;
  }
}
