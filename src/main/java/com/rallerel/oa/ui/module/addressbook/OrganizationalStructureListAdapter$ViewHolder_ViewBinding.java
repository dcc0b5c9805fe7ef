/*
 * Binds the profile image, title and count views of one list row to its view holder's fields, and
 * fails if the row layout lacks any of the ids. unbind nulls those fields and throws if it is
 * called again.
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

public class OrganizationalStructureListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrganizationalStructureListAdapter.ViewHolder target;

  @UiThread
  public OrganizationalStructureListAdapter$ViewHolder_ViewBinding(
      OrganizationalStructureListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Searches under source, the row's root, and casts the result to ImageView, so a view of
    // another type fails with an error naming the field.
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalStructureListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraweeviewProfile = null;
    target.mTvTitle = null;
    target.mTvNum = null;
  }
}
