/*
 * Connects the views of a RelativeSynergyDialog to its fields and sends clicks on the back title
 * and the ensure button to the dialog's onViewClicked. The constructor looks up each view by id
 * under a source view and assigns the cast result to the dialog. The two clickable views are also
 * kept here so unbind can remove their listeners after the dialog's fields are cleared. unbind
 * clears target first, so calling it twice throws.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class RelativeSynergyDialog_ViewBinding implements Unbinder {
  private RelativeSynergyDialog target;

  private View view7f08020b;

  private View view7f08003d;

  @UiThread
  public RelativeSynergyDialog_ViewBinding(RelativeSynergyDialog target) {
    // The decor view is the root for every lookup, so this constructor needs the dialog's content
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelativeSynergyDialog_ViewBinding(final RelativeSynergyDialog target, View source) {
    this.target = target;

    View view;
    target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    // Fetched as a plain View because the same instance becomes both the field and the saved click
    // source.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view7f08020b = view;
    // Debouncing drops a click that comes right after one already handled, so a fast double tap on
    // back dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'mBtEnsure' and method 'onViewClicked'");
    target.mBtEnsure = Utils.castView(view, R.id.bt_ensure, "field 'mBtEnsure'", Button.class);
    view7f08003d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeSynergyDialog target = this.target;
    // A second unbind stops here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSynergy = null;
    target.Llnodata = null;
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mBtEnsure = null;

    // Listeners are detached through the saved views because the dialog's fields are already null.
    view7f08020b.setOnClickListener(null);
    view7f08020b = null;
    view7f08003d.setOnClickListener(null);
    view7f08003d = null;
  }
}
