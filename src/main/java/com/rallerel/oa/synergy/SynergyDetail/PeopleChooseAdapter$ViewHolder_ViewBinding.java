/*
 * Connects the three views of a PeopleChooseAdapter row to its ViewHolder by id. unbind nulls the
 * same fields and may run only once.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class PeopleChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PeopleChooseAdapter.ViewHolder target;

  @UiThread
  public PeopleChooseAdapter$ViewHolder_ViewBinding(PeopleChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_onclick, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeat unbind hits the check above and throws.
    this.target = null;

    target.mTvImage = null;
    target.mTvTitle = null;
    target.mLinearLayout = null;
  }
}
