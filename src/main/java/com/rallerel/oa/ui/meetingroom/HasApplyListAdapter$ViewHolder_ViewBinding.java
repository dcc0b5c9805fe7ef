/*
 * Fills the six view fields of a HasApplyListAdapter.ViewHolder from its item view and clears them
 * on unbind. ButterKnife.bind in the ViewHolder constructor creates it, once for each inflated
 * row. Each lookup fails if the row layout lacks the id or if the view there has a different type.
 */
package com.rallerel.oa.ui.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class HasApplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HasApplyListAdapter.ViewHolder target;

  @UiThread
  public HasApplyListAdapter$ViewHolder_ViewBinding(HasApplyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // The adapter writes the start and end time range into tv_time_hm.
    target.mTvTimeHM = Utils.findRequiredViewAsType(source, R.id.tv_time_hm, "field 'mTvTimeHM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasApplyListAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws. No listeners were attached, so only the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvThumb = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvInfo = null;
    target.mTvStatus = null;
    target.mTvTimeHM = null;
  }
}
