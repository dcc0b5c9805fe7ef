/*
 * Connects an announcement list row's views to a ViewHolder's fields, and later releases them. The
 * constructor looks up each of the eight views by id under the row's root view and stores it in
 * the matching holder field. unbind clears those fields again and may run only once.
 */
package com.rallerel.oa.ui.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkbenchAnnouncementListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkbenchAnnouncementListAdapter.ViewHolder target;

  @UiThread
  public WorkbenchAnnouncementListAdapter$ViewHolder_ViewBinding(
      WorkbenchAnnouncementListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message, so a row layout missing any of these views fails when the holder
    // is created.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchAnnouncementListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvDepartment = null;
    target.mTvContent = null;
    target.mTvReadNum = null;
    target.mTvRead = null;
    target.tvImage = null;
    target.ivEye = null;
  }
}
