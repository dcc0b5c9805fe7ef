/*
 * Looks up the comment row's single text view by id and stores it on the holder; unbind clears
 * that field again so the holder stops referencing the view.
 */
package com.rallerel.oa.ui.teamwork.workorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkOrderFuyanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkOrderFuyanAdapter.ViewHolder target;

  @UiThread
  public WorkOrderFuyanAdapter$ViewHolder_ViewBinding(WorkOrderFuyanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_do = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tv_do'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderFuyanAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_do = null;
  }
}
