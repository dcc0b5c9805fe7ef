/*
 * Connects a WorkOrderSelectAdapter.ViewHolder to the single tv_select TextView of its row, and
 * clears it in unbind. The lookup throws if that id is missing or is not a TextView. A second
 * unbind throws because target is already null.
 */
package com.rallerel.oa.ui.teamwork.workorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkOrderSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkOrderSelectAdapter.ViewHolder target;

  @UiThread
  public WorkOrderSelectAdapter$ViewHolder_ViewBinding(WorkOrderSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select = null;
  }
}
