/*
 * Binds DepartmentSelectDialog's view fields and its click handler to views in its layout. Each
 * required view is looked up by id and cast to the field's type. The back title and the search box
 * also get debounced click listeners that pass the clicked view to onViewClicked, which tells the
 * two apart by id. unbind sets every field to null and removes both listeners, and it can run only
 * once.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;

public class DepartmentSelectDialog_ViewBinding implements Unbinder {
  private DepartmentSelectDialog target;

  private View view;

  private View view2;

  @UiThread
  public DepartmentSelectDialog_ViewBinding(DepartmentSelectDialog target) {
    // The whole window's decor view is the search root, so every required id must already be in
    // the dialog's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentSelectDialog_ViewBinding(final DepartmentSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditTextWithDel.class);
    // Kept apart from view so unbind can clear this listener as well; the local variable view is
    // reused for both lookups.
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mBtEnsure = Utils.findRequiredViewAsType(source, R.id.bt_ensure, "field 'mBtEnsure'", Button.class);
    target.cusprogress02 = Utils.findRequiredViewAsType(source, R.id.cusprogress02, "field 'cusprogress02'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentSelectDialog target = this.target;
    // A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mEtSearch = null;
    target.mRecyclerview = null;
    target.mBtEnsure = null;
    target.cusprogress02 = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
