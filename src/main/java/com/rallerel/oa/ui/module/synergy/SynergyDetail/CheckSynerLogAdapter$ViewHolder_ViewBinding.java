/*
 * Assigns the log row holder's five text fields and its avatar image from an inflated row view,
 * looking each one up by id. unbind sets all of them back to null and may be called only once per
 * binding.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class CheckSynerLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckSynerLogAdapter.ViewHolder target;

  @UiThread
  public CheckSynerLogAdapter$ViewHolder_ViewBinding(CheckSynerLogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id or the view has another type, and
    // the message names the missing field.
    target.tv_image = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tv_image'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    // The draweeview_profile view is bound only as an ImageView, so any ImageView subclass is
    // accepted.
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSynerLogAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_image = null;
    target.mTvTitle = null;
    target.tv_remark = null;
    target.tv_time = null;
    target.tv_action = null;
    target.mDraweeviewProfile = null;
  }
}
