/*
 * Connects an AdressbookRVAdapter.ViewHolder to its row layout. The constructor looks up the
 * avatar ImageView and three TextViews by id and stores them in the holder's fields, failing with
 * an exception if one is missing or of another type. unbind clears the stored target and the same
 * four fields, so the holder stops referencing the row views.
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

public class AdressbookRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdressbookRVAdapter.ViewHolder target;

  @UiThread
  public AdressbookRVAdapter$ViewHolder_ViewBinding(AdressbookRVAdapter.ViewHolder target,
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
    AdressbookRVAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind fails at once instead of
    // clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraweeviewProfile = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvImage = null;
  }
}
