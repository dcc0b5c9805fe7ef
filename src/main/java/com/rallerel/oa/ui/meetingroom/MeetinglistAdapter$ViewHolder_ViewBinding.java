/*
 * Fills the four view fields of a meeting-room row holder from its row view, and unbind clears
 * them again. The constructor sets the target that unbind later checks and clears.
 */
package com.rallerel.oa.ui.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

/**
 * ButterKnife binding for a row holder. All four views are required.
 */
public class MeetinglistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetinglistAdapter.ViewHolder target;

  @UiThread
  public MeetinglistAdapter$ViewHolder_ViewBinding(MeetinglistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // message names the field.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The capacity text comes from the tv_last id, so tv_last in the row layout must be a
    // TextView.
    target.mTvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'mTvCapacity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetinglistAdapter.ViewHolder target = this.target;
    // Unbinding twice throws. The fields are nulled afterwards to drop view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.mCheckBox = null;
    target.mTvImage = null;
    target.mTvTitle = null;
    target.mTvCapacity = null;
  }
}
