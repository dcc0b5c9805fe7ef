/*
 * Attaches DocumentCenterListActivity's views to its fields and routes clicks on the toolbar's
 * left title and on the search EditText to onViewClicked(View). The constructor resolves each
 * required id and casts it to the declared type. The two clickable views are kept privately so
 * unbind() can remove their listeners and then clear every bound field.
 */
package com.rallerel.oa.ui.workbench;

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

  private View toolbarLefttitleView;
  private View searchView;

  @UiThread
  public DocumentCenterListActivity_ViewBinding(DocumentCenterListActivity target) {
    // The activity's window decor view serves as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentCenterListActivity_ViewBinding(final DocumentCenterListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in ButterKnife's error when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mTvFilepath = Utils.findRequiredViewAsType(source, R.id.tv_filepath, "field 'mTvFilepath'", TextView.class);
    // The search field gets the same debounced listener as the back title. onViewClicked receives
    // the EditText itself, which its switch does not match.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is resolved by type only; the activity sets it up afterwards in
    // initControl.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentCenterListActivity target = this.target;
    // A second unbind() throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mTvFilepath = null;
    target.mEtSearch = null;
    target.mRecyclerview = null;

    // Removing both listeners stops the views from referring to the activity through the anonymous
    // listeners.
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
