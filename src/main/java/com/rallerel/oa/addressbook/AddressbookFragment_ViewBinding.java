/*
 * Binds the address book fragment's view fields to views found by id in its inflated layout, and
 * clears them again on unbind. Each lookup is required and typed, so a missing id or a view of
 * another class fails the bind at once instead of leaving a null field. unbind nulls the same
 * eight fields and drops its target, so a second call throws.
 */
package com.rallerel.oa.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.addressbook.customsearch_indexlist.EditTextWithDel;
import com.rallerel.oa.addressbook.customsearch_indexlist.IndexLayout;

public class AddressbookFragment_ViewBinding implements Unbinder {
  private AddressbookFragment target;

  /**
   * Must run on the UI thread; source is the fragment's root view inflated in onCreateView.
   */
  @UiThread
  public AddressbookFragment_ViewBinding(AddressbookFragment target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", ImageView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditTextWithDel.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mIndexLayout = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'mIndexLayout'", IndexLayout.class);
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RelativeLayout.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressbookFragment target = this.target;
    // The target field doubles as a bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mToolbarMe = null;
    target.mEtSearch = null;
    target.mRecyclerview = null;
    target.mIndexLayout = null;
    target.rvParent = null;
    target.mRvSearch = null;
  }
}
