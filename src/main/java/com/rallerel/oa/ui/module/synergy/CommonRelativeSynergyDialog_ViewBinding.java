/*
 * Connects a CommonRelativeSynergyDialog to its views by id: the list, the no-data layout, the
 * toolbar title and back text, the ensure button and the search box. The back text and the ensure
 * button both send clicks to the dialog's onViewClicked, which switches on the view id, so these
 * ids must match the cases there. The dialog binds against its inflated content view, which goes
 * through the two-argument constructor.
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
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;

public class CommonRelativeSynergyDialog_ViewBinding implements Unbinder {
  private CommonRelativeSynergyDialog target;

  private View toolbarLefttitleView;
  private View btEnsureView;

  @UiThread
  public CommonRelativeSynergyDialog_ViewBinding(CommonRelativeSynergyDialog target) {
    // Searches from the window's decor view, which holds the content only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonRelativeSynergyDialog_ViewBinding(final CommonRelativeSynergyDialog target, View source) {
    this.target = target;

    View view;
    target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    // Debounced, so a rapid burst of taps on the back text leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'mBtEnsure' and method 'onViewClicked'");
    target.mBtEnsure = Utils.castView(view, R.id.bt_ensure, "field 'mBtEnsure'", Button.class);
    btEnsureView = view;
    // The ensure button uses the same debounced routing; onViewClicked tells the two views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextWithDel = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editTextWithDel'", EditTextWithDel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRelativeSynergyDialog target = this.target;
    // target is cleared first, so unbinding twice throws; the view fields are then nulled and both
    // click listeners removed so the views stop holding the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSynergy = null;
    target.Llnodata = null;
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mBtEnsure = null;
    target.editTextWithDel = null;

    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    btEnsureView.setOnClickListener(null);
    btEnsureView = null;
  }
}
