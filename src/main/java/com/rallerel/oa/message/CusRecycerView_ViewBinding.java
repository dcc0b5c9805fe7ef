/*
 * Copies four child views of a CusRecycerView into its fields by resource id, then releases them.
 * The constructor looks each view up under a root view, and unbind clears the fields. Unbind may
 * run only once per binding.
 */
package com.rallerel.oa.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.message.pullrefreshview.NormalFooterView;
import com.rallerel.oa.message.pullrefreshview.NormalHeaderView;
import com.rallerel.oa.message.pullrefreshview.layout.PullRefreshLayout;

public class CusRecycerView_ViewBinding implements Unbinder {
  private CusRecycerView target;

  @UiThread
  public CusRecycerView_ViewBinding(CusRecycerView target) {
    // The target serves as its own lookup root, which compiles only because CusRecycerView is a
    // View.
    this(target, target);
  }

  @UiThread
  public CusRecycerView_ViewBinding(CusRecycerView target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is absent under source or the view
    // has a different type.
    target.headerView = Utils
        .findRequiredViewAsType(source, R.id.sms_listview_layout_headerview, "field 'headerView'",
            NormalHeaderView.class);
    target.footerView = Utils
        .findRequiredViewAsType(source, R.id.sms_listview_layout_footerview, "field 'footerView'",
            NormalFooterView.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.sms_listview_layout_recyclerview, "field 'recyclerView'",
            RecyclerView.class);
    target.refreshLayout = Utils
        .findRequiredViewAsType(source, R.id.sms_listview_layout_pullrefresh, "field 'refreshLayout'",
            PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CusRecycerView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind reaches the exception above.
    this.target = null;

    target.headerView = null;
    target.footerView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
