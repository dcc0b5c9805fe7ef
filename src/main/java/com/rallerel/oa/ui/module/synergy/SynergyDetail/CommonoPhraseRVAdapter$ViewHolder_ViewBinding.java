/*
 * Binds the single title view of a CommonoPhraseRVAdapter row to its ViewHolder field, found under
 * the given row view, and unbind sets it back to null. A second unbind on the same binding throws
 * IllegalStateException.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class CommonoPhraseRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonoPhraseRVAdapter.ViewHolder target;

  @UiThread
  public CommonoPhraseRVAdapter$ViewHolder_ViewBinding(CommonoPhraseRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonoPhraseRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
