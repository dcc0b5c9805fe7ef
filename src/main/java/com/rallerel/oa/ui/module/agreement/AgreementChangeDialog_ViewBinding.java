/*
 * Binds AgreementChangeDialog's text field, its two buttons and its chosen-time label into the
 * dialog's fields. It also attaches a debouncing click listener to tv_sure, tv_cancel, rl_close,
 * rl_time and rl_upload, and each one calls onViewClicked with the tapped view. The one-argument
 * constructor searches the dialog window's decor view, and the two-argument one searches the given
 * root. The five clickable views are kept in private fields, so that unbind can detach their
 * listeners after clearing the dialog's fields. A second unbind throws.
 */
package com.rallerel.oa.ui.module.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AgreementChangeDialog_ViewBinding implements Unbinder {
  private AgreementChangeDialog target;

  @UiThread
  public AgreementChangeDialog_ViewBinding(AgreementChangeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementChangeDialog_ViewBinding(final AgreementChangeDialog target, View source) {
    this.target = target;

    View view;
    // The text field takes no clicks, so it is only looked up and cast.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);

    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    // Each listener forwards the view itself, and onViewClicked tells the five apart by getId.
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

    target.mChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_chooseTime, "field 'mChooseTime'", TextView.class);
    // rl_close, rl_time and rl_upload have no field in the dialog, so the private copies here are
    // the only references unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload, "method 'onViewClicked'");
    uploadView = view;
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
    AgreementChangeDialog target = this.target;
    // Nulling target right after this check makes a repeated unbind fail loudly instead of running
    // against cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvSure = null;
    target.mTvCancel = null;
    target.mChooseTime = null;

    // Only the five views that got listeners are detached; the four dialog fields cleared above
    // are plain references.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
  private View sureView;
  private View timeView;
  private View cancelView;
  private View uploadView;
  private View closeView;


}
