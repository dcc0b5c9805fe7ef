/*
 * Connects CheckSynerLogActivity's annotated fields to views in its layout. The constructor looks
 * up each id under a root view and assigns the views to the activity's fields. It also wires the
 * left toolbar title to onViewClicked through a debounced listener. unbind reverses this once,
 * nulling the fields and detaching the listener.
 */
package com.rallerel.oa.synergy.SynergyDetail;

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

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View view2131231243;

  @UiThread
  public CheckSynerLogActivity_ViewBinding(CheckSynerLogActivity target) {
    // With no explicit root, lookups start at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSynerLogActivity_ViewBinding(final CheckSynerLogActivity target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has another type, and the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSynerLogActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
  }
}
