/*
 * Binds the views of AgreementBalanceDialog's layout into the dialog's fields, and sends clicks on
 * the sure and cancel text views to its onViewClicked. The two-argument constructor does every
 * lookup under a given root view. The one-argument form uses the dialog window's decor view as
 * that root. The sure and cancel views are also kept in private fields, so that unbind can clear
 * the dialog's fields and then detach those two listeners; unbind may succeed only once per
 * binding.
 */
package com.rallerel.oa.ui.module.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AgreementBalanceDialog_ViewBinding implements Unbinder {
  private AgreementBalanceDialog target;

  @UiThread
  public AgreementBalanceDialog_ViewBinding(AgreementBalanceDialog target) {
    // Searching from the decor view covers the whole dialog window, so every view in the dialog's
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementBalanceDialog_ViewBinding(final AgreementBalanceDialog target, View source) {
    this.target = target;

    View view;

    // findRequiredView throws if tv_sure is absent from the layout, so a missing id fails at bind
    // time rather than at first click; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the main thread has
    // handled the first, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a view of the wrong class
    // throws with the field name in the message.
    target.op = Utils.findRequiredViewAsType(source, R.id.op, "field 'op'", LinearLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'itemTitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.sc, "field 'nestedScrollView'", NestedScrollView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementBalanceDialog target = this.target;
    // Clearing target just below makes any later call land here, so a second unbind throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSure = null;
    target.mTvCancel = null;
    target.op = null;
    target.itemTitle = null;
    target.checkBox = null;
    target.checkBox1 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.nestedScrollView = null;
    target.content = null;
    target.title = null;

    // The anonymous listeners capture the dialog, so detaching them lets the dialog be released
    // even if these views outlive it.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
  private View cancelView;
  private View sureView;
}
