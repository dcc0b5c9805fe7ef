/*
 * Binds the seven view fields of AnnouncementDetailAttachmentListAdapter.ViewHolder from one row
 * view by id, and nulls them all on unbind. A second unbind throws IllegalStateException. No click
 * listeners are set here; the adapter attaches those in onBindViewHolder.
 */
package com.rallerel.oa.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

public class AnnouncementDetailAttachmentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnnouncementDetailAttachmentListAdapter.ViewHolder target;

  @UiThread
  public AnnouncementDetailAttachmentListAdapter$ViewHolder_ViewBinding(
      AnnouncementDetailAttachmentListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'mIvFile'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvFilesize = Utils.findRequiredViewAsType(source, R.id.tv_filesize, "field 'mTvFilesize'", TextView.class);
    // Uses findRequiredView without a cast, because the holder declares this field as a plain
    // View.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    target.mTvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'mTvView'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementDetailAttachmentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFile = null;
    target.mTvTitle = null;
    target.mTvFilesize = null;
    target.mView = null;
    target.mTvDownload = null;
    target.mTvView = null;
    target.mIvImage = null;
  }
}
