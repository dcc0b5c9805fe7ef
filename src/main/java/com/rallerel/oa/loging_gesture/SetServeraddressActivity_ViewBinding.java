/*
 * Binds SetServeraddressActivity's views with ButterKnife. The constructor looks up each view id
 * in the source view, assigns it to the activity field and casts it to its type. The back title
 * and save button get debounced click listeners that forward to onViewClicked. unbind clears the
 * fields and listeners and may run only once.
 */
package com.rallerel.oa.loging_gesture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class SetServeraddressActivity_ViewBinding implements Unbinder {
  private SetServeraddressActivity target;

  private View toolbarLefttitleView;

  private View btSaveView;

  @UiThread
  public SetServeraddressActivity_ViewBinding(SetServeraddressActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetServeraddressActivity_ViewBinding(final SetServeraddressActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    // Kept so unbind can remove the listener later.
    toolbarLefttitleView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mEtServeraddress = Utils.findRequiredViewAsType(source, R.id.et_serveraddress, "field 'mEtServeraddress'", EditText.class);
    target.mEtPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'mEtPort'", EditText.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onViewClicked'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    btSaveView = view;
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
    SetServeraddressActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mEtServeraddress = null;
    target.mEtPort = null;
    target.mEtNote = null;
    target.mBtSave = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
