/*
 * Fills CusRecycerView's header, footer, RecyclerView and refresh-layout fields by looking up
 * their ids under a source view. unbind sets all four fields back to null.
 */
package com.rallerel.oa.ui.module.announcement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.NormalFooterView;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.NormalHeaderView;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.PullRefreshLayout;

public class CusRecycerView_ViewBinding implements Unbinder {
  private CusRecycerView target;

  @UiThread
  public CusRecycerView_ViewBinding(CusRecycerView target) {
    // Uses the custom view itself as the search root, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public CusRecycerView_ViewBinding(CusRecycerView target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has the wrong type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.sms_listview_layout_headerview, "field 'headerView'", NormalHeaderView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.sms_listview_layout_footerview, "field 'footerView'", NormalFooterView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sms_listview_layout_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sms_listview_layout_pullrefresh, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CusRecycerView target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means any later call to initViews or getListView on the view sees nulls.
    target.headerView = null;
    target.footerView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
