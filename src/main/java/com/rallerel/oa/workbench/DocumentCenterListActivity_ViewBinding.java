/*
 * Links DocumentCenterListActivity's six annotated fields and its onViewClicked handler to the
 * views of its layout. Only toolbar_lefttitle and et_search get click listeners. Their views are
 * kept in mLefttitleView and mSearchView, so unbind can detach those listeners after it has
 * cleared the activity's fields. The binding is single use: once unbind has nulled target, a
 * second call throws IllegalStateException.
 */
package com.rallerel.oa.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class DocumentCenterListActivity_ViewBinding implements Unbinder {
  private DocumentCenterListActivity target;

  private View mLefttitleView;

  private View mSearchView;

  @UiThread
  public DocumentCenterListActivity_ViewBinding(DocumentCenterListActivity target) {
    // The root is the window's decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentCenterListActivity_ViewBinding(final DocumentCenterListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if toolbar_lefttitle is absent from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    mLefttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mTvFilepath = Utils.findRequiredViewAsType(source, R.id.tv_filepath, "field 'mTvFilepath'", TextView.class);
    // Taps on the EditText also go through a debouncing listener to onViewClicked, which tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    mSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing recyclerview id makes construction throw, so no half-bound object is returned.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentCenterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mTvFilepath = null;
    target.mEtSearch = null;
    target.mRecyclerview = null;

    // Detached through the kept views because the activity's own fields are already null here.
    mLefttitleView.setOnClickListener(null);
    mLefttitleView = null;
    mSearchView.setOnClickListener(null);
    mSearchView = null;
  }
}
