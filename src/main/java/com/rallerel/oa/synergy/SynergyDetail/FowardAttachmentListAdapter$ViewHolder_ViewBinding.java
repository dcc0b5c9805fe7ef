/*
 * Connects an attachment row's views to a FowardAttachmentListAdapter.ViewHolder. The constructor
 * looks up eight views by id in the row and stores each one in the matching holder field. unbind
 * later sets those same fields back to null, and it may run only once for each binding.
 */
package com.rallerel.oa.synergy.SynergyDetail;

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
   * Holder being filled. It is set to null by the first unbind, which is how a repeat call is
   * detected.
   */
  private FowardAttachmentListAdapter.ViewHolder target;

  @UiThread
  public FowardAttachmentListAdapter$ViewHolder_ViewBinding(
      FowardAttachmentListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row or the
    // view has another type, so the row layout must contain all eight ids.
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
    // The target is cleared before the fields are, so a second unbind reaches the check above and
    // throws.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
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
