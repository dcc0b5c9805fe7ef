/*
 * Wires the profile image, title and count views of an organizational-structure row holder to
 * views under the row's root, and clears them on unbind, which can run only once.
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

public class OrganizationalStructureListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrganizationalStructureListAdapter.ViewHolder target;

  @UiThread
  public OrganizationalStructureListAdapter$ViewHolder_ViewBinding(OrganizationalStructureListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type.
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalStructureListAdapter.ViewHolder target = this.target;
    // Reaching the throw means unbind already ran and target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraweeviewProfile = null;
    target.mTvTitle = null;
    target.mTvNum = null;
  }
}
