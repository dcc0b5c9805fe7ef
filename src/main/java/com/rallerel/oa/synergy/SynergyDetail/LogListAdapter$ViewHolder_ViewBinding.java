/*
 * Connects the four views of a LogListAdapter row to its ViewHolder by id. unbind nulls the same
 * fields and throws if it is called a second time.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class LogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogListAdapter.ViewHolder target;

  @UiThread
  public LogListAdapter$ViewHolder_ViewBinding(LogListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view has another type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_onclick, "field 'mLinearLayout'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LogListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.checkBox = null;
    target.mTvTitle = null;
    target.mLinearLayout = null;
    target.line = null;
  }
}
