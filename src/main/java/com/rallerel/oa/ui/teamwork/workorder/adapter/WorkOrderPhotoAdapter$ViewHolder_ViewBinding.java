/*
 * Connects a WorkOrderPhotoAdapter.ViewHolder to the two ImageViews in its row and releases them
 * later. The constructor fills the holder's fields from the row view, and unbind sets them back to
 * null, so unbind can run only after construction and only once.
 */
package com.rallerel.oa.ui.teamwork.workorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkOrderPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind runs; after that, null means the bindings are already cleared.
   */
  private WorkOrderPhotoAdapter.ViewHolder target;

  @UiThread
  public WorkOrderPhotoAdapter$ViewHolder_ViewBinding(WorkOrderPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not an ImageView, and
    // the message names the field.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivPhoto'", ImageView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.iv_cancel = null;
  }
}
