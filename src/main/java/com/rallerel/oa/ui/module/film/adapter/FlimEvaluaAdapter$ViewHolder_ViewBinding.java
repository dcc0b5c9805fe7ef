/*
 * Connects the five text views of a FlimEvaluaAdapter row holder to the views tv_1 to tv_5 of its
 * layout, and clears them again. The holder's ButterKnife.bind call creates this object.
 */
package com.rallerel.oa.ui.module.film.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class FlimEvaluaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlimEvaluaAdapter.ViewHolder target;

  @UiThread
  public FlimEvaluaAdapter$ViewHolder_ViewBinding(FlimEvaluaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids are positional: tv_1 gets the creator name, tv_2 the project name, tv_3 the partner,
    // tv_4 the investment type and tv_5 the assessment. Swapping ids in the layout therefore swaps
    // what the row shows. A missing id, or a view that is not a TextView, throws with the quoted
    // field name.
    target.mCreateUserName = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mCreateUserName'", TextView.class);
    target.mProjectName = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mProjectName'", TextView.class);
    target.mProjectPartner = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mProjectPartner'", TextView.class);
    target.mInvestmentType = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mInvestmentType'", TextView.class);
    target.mAssessment = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mAssessment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlimEvaluaAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateUserName = null;
    target.mProjectName = null;
    target.mProjectPartner = null;
    target.mInvestmentType = null;
    target.mAssessment = null;
  }
}
