/*
 * Connects an AdressbookSearchRVAdapter.ViewHolder to the shared row layout. The constructor finds
 * the avatar ImageView and three TextViews by id and stores them in the holder, failing if one is
 * missing or of another type. unbind clears the stored target and those fields, so the holder
 * drops its view references.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AdressbookSearchRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdressbookSearchRVAdapter.ViewHolder target;

  @UiThread
  public AdressbookSearchRVAdapter$ViewHolder_ViewBinding(AdressbookSearchRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressbookSearchRVAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraweeviewProfile = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvImage = null;
  }
}
