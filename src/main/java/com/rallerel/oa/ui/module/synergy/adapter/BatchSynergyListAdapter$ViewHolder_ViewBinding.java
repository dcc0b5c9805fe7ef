/*
 * Binds the views of one batch-list row to the fields of BatchSynergyListAdapter.ViewHolder and
 * clears them again. The constructor looks up each required view by id in the inflated row and
 * casts it to the field's type, and unbind() nulls the same fields. The holder's ButterKnife.bind
 * call creates this binding, so it has to run before onBindViewHolder touches any field.
 */
package com.rallerel.oa.ui.module.synergy.adapter;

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

/**
 * Keeps the holder it filled so unbind() can reach the same fields later.
 */
public class BatchSynergyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here marks the bindings as already cleared.
   */
  private BatchSynergyListAdapter.ViewHolder target;

  @UiThread
  public BatchSynergyListAdapter$ViewHolder_ViewBinding(BatchSynergyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks that id or it
    // has a different view type.
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchSynergyListAdapter.ViewHolder target = this.target;
    // A second unbind() call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked spent even if a later step
    // throws.
    this.target = null;

    target.mDraweeviewProfile = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvError = null;
    target.mIvTag = null;
    target.mTvImage = null;
    target.checkBox = null;
    target.ll_check = null;
  }
}
