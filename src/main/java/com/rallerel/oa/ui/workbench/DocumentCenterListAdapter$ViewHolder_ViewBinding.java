/*
 * Fills the icon and the two text fields of DocumentCenterListAdapter.ViewHolder from a row's
 * view, and clears them again in unbind(). Each id must exist in the row layout.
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

public class DocumentCenterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentCenterListAdapter.ViewHolder target;

  @UiThread
  public DocumentCenterListAdapter$ViewHolder_ViewBinding(DocumentCenterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only within the row view passed in, so the ids must belong to the item
    // layout.
    target.mIvFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'mIvFile'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSizeTime = Utils.findRequiredViewAsType(source, R.id.tv_size_time, "field 'mTvSizeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentCenterListAdapter.ViewHolder target = this.target;
    // A repeated unbind() throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFile = null;
    target.mTvTitle = null;
    target.mTvSizeTime = null;
  }
}
