/*
 * Looks up the log activity's recycler view and toolbar views by id from a root view and assigns
 * them to its fields. It hooks the left toolbar title's clicks to onViewClicked through a
 * debouncing listener. unbind clears those fields and the click listener, and may be called only
 * once.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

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

public class CheckSynerLogActivity_ViewBinding implements Unbinder {
  private CheckSynerLogActivity target;

  private View view2131298959;

  @UiThread
  public CheckSynerLogActivity_ViewBinding(CheckSynerLogActivity target) {
    // With no root given, the window's decor view is used, so every id must be found somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSynerLogActivity_ViewBinding(final CheckSynerLogActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the message
    // names the field it was meant for.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    // The clicked view is kept in a field so that unbind can remove its listener later.
    view2131298959 = view;
    // The debouncing listener collapses rapid repeated clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSynerLogActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;

    // Removing the listener stops the view from holding the activity after unbinding.
    view2131298959.setOnClickListener(null);
    view2131298959 = null;
  }
}
