/*
 * Binds a PeopleChooseAdapter.ViewHolder's image, title and clickable row layout to children of
 * the item view, and nulls them on unbind. A missing id or a view of another class fails in the
 * constructor with a message naming the field.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class PeopleChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a repeated unbind throw.
   */
  private PeopleChooseAdapter.ViewHolder target;

  @UiThread
  public PeopleChooseAdapter$ViewHolder_ViewBinding(PeopleChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_onclick, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvImage = null;
    target.mTvTitle = null;
    target.mLinearLayout = null;
  }
}
