/*
 * Connects the announcement list screen's toolbar, list, refresh and empty-state views to the
 * fragment's fields, and releases them on unbind. ButterKnife.bind in the fragment's onCreateView
 * runs the constructor and returns this object as the Unbinder the fragment keeps.
 */
package com.rallerel.oa.ui.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkbenchAnnouncementListFragment_ViewBinding implements Unbinder {
  private WorkbenchAnnouncementListFragment target;

  @UiThread
  public WorkbenchAnnouncementListFragment_ViewBinding(WorkbenchAnnouncementListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change that drops one of these views fails when the fragment's view is created.
    target.mToolbarLefttitle = Utils.findRequiredViewAsType(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'mSearch'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mRvAllAnouncement = Utils.findRequiredViewAsType(source, R.id.rv_all_anouncement, "field 'mRvAllAnouncement'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchAnnouncementListFragment target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mSearch = null;
    target.mToolbarMe = null;
    target.mRvAllAnouncement = null;
    target.mRefreshLayout = null;
    target.mRlNodata = null;
  }
}
