/*
 * Wires the four view fields of a search-result row holder to views found under the row's root,
 * then clears them on unbind. The constructor assigns every field at once, and unbind can run only
 * once.
 */
package com.rallerel.oa.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

public class AdressbookSearchRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdressbookSearchRVAdapter.ViewHolder target;

  @UiThread
  public AdressbookSearchRVAdapter$ViewHolder_ViewBinding(AdressbookSearchRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent from the row layout
    // or the view found has another type.
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressbookSearchRVAdapter.ViewHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraweeviewProfile = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvImage = null;
  }
}
