/*
 * Binds the eight view fields of the adapter's ViewHolder by id from its item view, and clears
 * them again on unbind. The constructor looks up each view and keeps the holder as target.
 * unbind() drops that reference first and then nulls every field, so code that reads the fields
 * afterwards gets null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

/**
 * Fills the ViewHolder's fields from its item view. There are no click listeners to detach.
 */
public class RelativeSynergyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). Its null state is what marks the binding
   * as cleared.
   */
  private RelativeSynergyAdapter.ViewHolder target;

  @UiThread
  public RelativeSynergyAdapter$ViewHolder_ViewBinding(RelativeSynergyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id, so the layout and these fields must
    // match.
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", SimpleDraweeView.class);
    // The quoted field name only feeds the exception message. A view of another type also makes
    // the lookup throw.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mLlCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_checkBox, "field 'mLlCheckBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for the field clearing below once this.target is
    // null.
    RelativeSynergyAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of these fields is read by the adapter's onBindViewHolder, so rows must not be bound
    // after this.
    target.mDraweeviewProfile = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvReply = null;
    target.mIvTag = null;
    target.mCheckBox = null;
    target.mLlCheckBox = null;
  }
}
