/*
 * Assigns the four views of one ChooseManualBranchPeopleAdapter row to its ViewHolder fields,
 * searching under the given row view, and unbind clears them again. Each lookup is required, so a
 * row layout that lacks any of these ids fails at binding time instead of leaving a field null.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class ChooseManualBranchPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseManualBranchPeopleAdapter.ViewHolder target;

  @UiThread
  public ChooseManualBranchPeopleAdapter$ViewHolder_ViewBinding(
      ChooseManualBranchPeopleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_onclick, "field 'mLinearLayout'", LinearLayout.class);
    // The divider is kept as a plain View, since the adapter only changes its visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseManualBranchPeopleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.mTvTitle = null;
    target.mLinearLayout = null;
    target.line = null;
  }
}
