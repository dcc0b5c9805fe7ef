/*
 * Connects ClockSubmitActivity's view fields to views looked up by id and routes clicks on four of
 * them to onViewClicked. The constructor fills the fields and attaches the listeners; unbind
 * clears both again and may run only once. The one-argument constructor searches the window's
 * decor view, so the activity's content view must already be set when binding starts.
 */
package com.rallerel.oa.ui.module.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class ClockSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private ClockSubmitActivity target;
  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View viewSignedButton;
  private View viewTakePhoto;
  private View viewCancel;
  private View viewToolbarLefttitle;

  @UiThread
  public ClockSubmitActivity_ViewBinding(ClockSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockSubmitActivity_ViewBinding(final ClockSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.signed_button, "field 'signedButton' and method 'onViewClicked'");
    target.signedButton = Utils.castView(view, R.id.signed_button, "field 'signedButton'", TextView.class);
    viewSignedButton = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too closely,
    // then hands the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.llTopTip = Utils.findRequiredViewAsType(source, R.id.ll_top_tip, "field 'llTopTip'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTips1 = Utils.findRequiredViewAsType(source, R.id.et_tips1, "field 'etTips1'", EditText.class);
    target.etTips2 = Utils.findRequiredViewAsType(source, R.id.et_tips2, "field 'etTips2'", EditText.class);
    target.llBottomTip = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tip, "field 'llBottomTip'", LinearLayout.class);
    // line is bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    viewToolbarLefttitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockSubmitActivity target = this.target;
    // A second unbind fails here instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signedButton = null;
    target.llLocation = null;
    target.llTopTip = null;
    target.tvLocation = null;
    target.tvLocationName = null;
    target.ivTakePhoto = null;
    target.etTips1 = null;
    target.etTips2 = null;
    target.llBottomTip = null;
    target.line = null;
    target.ivCancel = null;
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewSignedButton.setOnClickListener(null);
    viewSignedButton = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewToolbarLefttitle.setOnClickListener(null);
    viewToolbarLefttitle = null;
  }
}
