/*
 * Fills the three view fields of a CommonRelativeSynergyAdapter row holder (the title, the
 * checkbox and the layout around the checkbox) by looking them up by id in the row view; a missing
 * or wrongly typed view makes the lookup fail at once.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class CommonRelativeSynergyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonRelativeSynergyAdapter.ViewHolder target;

  @UiThread
  public CommonRelativeSynergyAdapter$ViewHolder_ViewBinding(CommonRelativeSynergyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mLlCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_checkBox, "field 'mLlCheckBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRelativeSynergyAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCheckBox = null;
    target.mLlCheckBox = null;
  }
}
