/*
 * Looks up the title and time text views inside one list-row view and assigns them to a
 * WorkbenchlistAdapter.ViewHolder, then clears those assignments on unbind; the holder's
 * constructor triggers this through ButterKnife.bind.
 */
package com.rallerel.oa.ui.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkbenchlistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkbenchlistAdapter.ViewHolder target;

  @UiThread
  public WorkbenchlistAdapter$ViewHolder_ViewBinding(WorkbenchlistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchlistAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one nulled target, so unbinding can happen only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
