/*
 * Connects the checkbox and note fields of ChooseServerAddressListAdapter to views found under a
 * given root, and clears them in unbind. It touches only those two fields and registers no
 * listeners.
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

public class ChooseServerAddressListAdapter_ViewBinding implements Unbinder {
  private ChooseServerAddressListAdapter target;

  @UiThread
  public ChooseServerAddressListAdapter_ViewBinding(ChooseServerAddressListAdapter target,
      View source) {
    this.target = target;

    // Both ids must exist under the source view with the expected types, or construction throws.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServerAddressListAdapter target = this.target;
    // Calling unbind twice throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mTvNote = null;
  }
}
