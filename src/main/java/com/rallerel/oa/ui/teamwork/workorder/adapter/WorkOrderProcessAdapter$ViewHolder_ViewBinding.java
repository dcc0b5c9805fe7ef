/*
 * Connects a WorkOrderProcessAdapter.ViewHolder to the five views of a process-step row: the step
 * text, two ImaginaryLineView connectors, the circle text view and the call layout. The
 * constructor looks each one up in the row view, and unbind clears all five.
 */
package com.rallerel.oa.ui.teamwork.workorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.workbench.artisttrip.ImaginaryLineView;

public class WorkOrderProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkOrderProcessAdapter.ViewHolder target;

  @UiThread
  public WorkOrderProcessAdapter$ViewHolder_ViewBinding(WorkOrderProcessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type; the
    // message names the field.
    target.tv_do = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tv_do'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImaginaryLineView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImaginaryLineView.class);
    target.tvTopCircle = Utils.findRequiredViewAsType(source, R.id.tvTopCircle, "field 'tvTopCircle'", TextView.class);
    target.rl_makecall = Utils.findRequiredViewAsType(source, R.id.rl_makecall, "field 'rl_makecall'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderProcessAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_do = null;
    target.line1 = null;
    target.line2 = null;
    target.tvTopCircle = null;
    target.rl_makecall = null;
  }
}
