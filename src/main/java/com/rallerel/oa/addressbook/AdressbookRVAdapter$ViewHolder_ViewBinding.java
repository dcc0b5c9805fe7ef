/*
 * Fills the four view fields of one contact row holder from its item view, failing the bind if any
 * id is missing or holds a view of the wrong type, and nulls them on unbind. A second unbind
 * throws, because the first one clears the target reference.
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

public class AdressbookRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdressbookRVAdapter.ViewHolder target;

  @UiThread
  public AdressbookRVAdapter$ViewHolder_ViewBinding(AdressbookRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The holder's constructor triggers this binding, so these lookups run once per created holder
    // rather than on every row bind.
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressbookRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraweeviewProfile = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvImage = null;
  }
}
