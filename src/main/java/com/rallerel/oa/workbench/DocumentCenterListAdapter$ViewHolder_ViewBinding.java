/*
 * Fills one list row holder's three fields with the image view and two text views found in the
 * row, and clears them again on unbind. Each lookup throws if the id is missing or the view has
 * the wrong type, and a second unbind throws IllegalStateException.
 */
package com.rallerel.oa.workbench;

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

    target.mIvFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'mIvFile'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSizeTime = Utils.findRequiredViewAsType(source, R.id.tv_size_time, "field 'mTvSizeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentCenterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFile = null;
    target.mTvTitle = null;
    target.mTvSizeTime = null;
  }
}
