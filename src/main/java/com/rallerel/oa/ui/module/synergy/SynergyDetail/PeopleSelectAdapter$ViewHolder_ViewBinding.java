/*
 * Fills the four view fields of a PeopleSelectAdapter.ViewHolder from its item view, and sets them
 * back to null on unbind. The ViewHolder constructor calls ButterKnife.bind, which reaches this
 * constructor. After unbind the holder's fields are null, and calling unbind again throws
 * IllegalStateException.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class PeopleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PeopleSelectAdapter.ViewHolder target;

  @UiThread
  public PeopleSelectAdapter$ViewHolder_ViewBinding(PeopleSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup also casts to the given class, so a missing id or a view of another type fails
    // here, and the error names the field.
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_onclick, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the holder's fields are still reset
    // through the copy below.
    PeopleSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvImage = null;
    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mLinearLayout = null;
  }
}
