/*
 * ButterKnife binding for the relevance row holder: the constructor finds the look, title and
 * checkBox views in the row and assigns them to the holder's fields, and unbind clears them again.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AgreementRelevanceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgreementRelevanceListAdapter.ViewHolder target;

  @UiThread
  public AgreementRelevanceListAdapter$ViewHolder_ViewBinding(
      AgreementRelevanceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the string names
    // the field in that error.
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementRelevanceListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.look = null;
    target.mTvTitle = null;
    target.checkBox = null;
  }
}
