/*
 * Binds the eight view fields of a FowardAttachmentListAdapter.ViewHolder to the children of its
 * item view, and clears them again later. The constructor looks up each child by resource id and
 * assigns it straight into the holder's package-visible fields. unbind nulls every field and can
 * run only once.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class FowardAttachmentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. unbind sets it to null, and that null is how a repeated unbind
   * is detected and rejected.
   */
  private FowardAttachmentListAdapter.ViewHolder target;

  @UiThread
  public FowardAttachmentListAdapter$ViewHolder_ViewBinding(FowardAttachmentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the item layout lacks the id, or the view is of another class,
    // the constructor fails here instead of leaving a null field. The quoted text names the field
    // in that error.
    target.mIvFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'mIvFile'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvFilesize = Utils.findRequiredViewAsType(source, R.id.tv_filesize, "field 'mTvFilesize'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.view_01 = Utils.findRequiredView(source, R.id.view_01, "field 'view_01'");
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    target.mTvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'mTvView'", TextView.class);
    target.rvClick = Utils.findRequiredViewAsType(source, R.id.rv_click, "field 'rvClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FowardAttachmentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFile = null;
    target.mTvTitle = null;
    target.mTvFilesize = null;
    target.mView = null;
    target.view_01 = null;
    target.mTvDownload = null;
    target.mTvView = null;
    target.rvClick = null;
  }
}
