/*
 * Binds the organizational-structure screen's views to the activity's fields and routes clicks on
 * the left toolbar title to onViewClicked. The constructor finds each view by id, casts it and
 * assigns it, and fails if a view is absent. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class OrganizationalStructureActivity_ViewBinding implements Unbinder {
  private OrganizationalStructureActivity target;

  private View toolbarLefttitleView;

  @UiThread
  public OrganizationalStructureActivity_ViewBinding(OrganizationalStructureActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationalStructureActivity_ViewBinding(final OrganizationalStructureActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view has this id, and the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    // The debouncing listener drops rapid repeat clicks before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mTvFilepath = Utils.findRequiredViewAsType(source, R.id.tv_filepath, "field 'mTvFilepath'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalStructureActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mTvFilepath = null;
    target.mRecyclerview = null;

    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
  }
}
