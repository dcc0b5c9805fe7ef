/*
 * Binds the checkbox, note and title views of one inflated list row to a
 * ChooseServerAddressListAdapter.ViewHolder. The constructor looks each view up inside the row and
 * stores it in the holder, and unbind nulls the same three fields.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class ChooseServerAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseServerAddressListAdapter.ViewHolder target;

  @UiThread
  public ChooseServerAddressListAdapter$ViewHolder_ViewBinding(ChooseServerAddressListAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw, naming the field in the message, when the id is
    // missing or the view has another type, so the row layout must contain all three ids.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServerAddressListAdapter.ViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mTvNote = null;
    target.mTvTitle = null;
  }
}
