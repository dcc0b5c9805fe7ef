/*
 * Binds the five annotated views of AddressbookTestActivity by id and releases them again. The
 * one-argument constructor searches the window's decor view. unbind nulls every bound field and
 * the stored target, so a second unbind throws.
 */
package com.rallerel.oa.addressbook.customsearch_indexlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AddressbookTestActivity_ViewBinding implements Unbinder {
  private AddressbookTestActivity target;

  @UiThread
  public AddressbookTestActivity_ViewBinding(AddressbookTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressbookTestActivity_ViewBinding(AddressbookTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or of the wrong type; the quoted field
    // name appears in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditTextWithDel.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
    target.mIndexLayout = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'mIndexLayout'", IndexLayout.class);
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressbookTestActivity target = this.target;
    // target doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mRvSearch = null;
    target.mIndexLayout = null;
    target.rvParent = null;
  }
}
