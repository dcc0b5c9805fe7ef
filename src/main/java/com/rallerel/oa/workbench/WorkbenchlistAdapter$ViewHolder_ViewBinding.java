/*
 * Connects a workbench list row holder to its two text views and later detaches them. The
 * constructor looks both views up under the row's root view and stores them on the holder. unbind
 * clears them and may run only once.
 */
package com.rallerel.oa.workbench;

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
    // Clearing target first makes a second unbind call fail here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
