/*
 * Binds the views of a SignedClock activity's layout to its fields and sends clicks on three of
 * them to its onViewClicked, then undoes all of it in unbind. The constructor looks up each id
 * under a root view and stores the result on the target. It also keeps its own references to the
 * three clickable views, so unbind can detach their listeners after it has nulled the target's
 * fields. unbind works once; a second call throws.
 */
package com.rallerel.oa.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.rallerel.oa.R;
import com.rallerel.oa.clock.datepicker.views.DatePicker;

public class SignedClock_ViewBinding implements Unbinder {
  private SignedClock target;

  /**
   * Kept apart from target.signedButton so the listener can still be removed after the target's
   * field is nulled.
   */
  private View signedButtonView;

  private View leftBackView;

  private View llSignView;

  @UiThread
  public SignedClock_ViewBinding(SignedClock target) {
    // The decor view is used as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignedClock_ViewBinding(final SignedClock target, View source) {
    this.target = target;

    View view;
    // The quoted text only describes the field in the failure report if the id is absent or has
    // the wrong type.
    target.picker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'picker'", DatePicker.class);
    target.signedListView = Utils.findRequiredViewAsType(source, R.id.signed_list, "field 'signedListView'", RecyclerView.class);
    // Clickable views are fetched untyped, then cast, so the same View reference serves both the
    // field and the listener kept for unbind.
    view = Utils.findRequiredView(source, R.id.signed_button, "field 'signedButton' and method 'onViewClicked'");
    target.signedButton = Utils.castView(view, R.id.signed_button, "field 'signedButton'", TextView.class);
    signedButtonView = view;
    // All three listeners call the same onViewClicked, so the target has to tell the clicks apart
    // by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.currentTTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTTime'", TextView.class);
    target.currentSignPosition = Utils.findRequiredViewAsType(source, R.id.current_sign_position, "field 'currentSignPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.toolbar_lefttitle, "field 'leftBack'", TextView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalTTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTTime'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.myMapView = Utils.findRequiredViewAsType(source, R.id.myMapView, "field 'myMapView'", MyMapView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_currentTime, "field 'tvCurrentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignedClock target = this.target;
    // Clearing this.target before anything else makes a repeated unbind fail here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
    target.signedListView = null;
    target.signedButton = null;
    target.currentTTime = null;
    target.currentSignPosition = null;
    target.leftBack = null;
    target.totalTTime = null;
    target.mapView = null;
    target.myMapView = null;
    target.llSign = null;
    target.tvSign = null;
    target.tvCurrentTime = null;

    // Removing the listeners drops the references the views hold to the target through the
    // anonymous listeners.
    signedButtonView.setOnClickListener(null);
    signedButtonView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
  }
}
