/*
 * Looks up each view of one list row inside the inflated item layout and stores it in the matching
 * field of a DepartmentSelectionAdapter.ViewHolder, then clears those fields on unbind. The
 * constructor does every lookup at once, and unbind may run only once.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class DepartmentSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; set to null on unbind to mark the bindings as
   * released.
   */
  private DepartmentSelectionAdapter.ViewHolder target;

  @UiThread
  public DepartmentSelectionAdapter$ViewHolder_ViewBinding(DepartmentSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or has another type, and the quoted text
    // names the field in that error.
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.or = Utils.findRequiredViewAsType(source, R.id.or, "field 'or'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_people_image, "field 'textView'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'mTvNext'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_onclick, "field 'mLinearLayout'", LinearLayout.class);
    // Looked up as a plain View, so no type is checked for this field.
    target.mViewDevide = Utils.findRequiredView(source, R.id.view_devide, "field 'mViewDevide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentSelectionAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvImage = null;
    target.mCheckBox = null;
    target.or = null;
    target.textView = null;
    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvNext = null;
    target.mTvNum = null;
    target.mLinearLayout = null;
    target.mViewDevide = null;
  }
}
