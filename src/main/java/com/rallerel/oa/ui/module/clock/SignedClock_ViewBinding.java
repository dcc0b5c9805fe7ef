/*
 * Connects a SignedClock screen's views to the target's fields and sends clicks on three of them
 * to target.onViewClicked, then undoes all of that in unbind. The constructor finds each view by
 * id under a root view and casts it to the type the field expects. The three clickable views are
 * also kept in this object so that unbind can detach their listeners. Call unbind once, when the
 * screen is finished with its views.
 */
package com.rallerel.oa.ui.module.clock;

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
import com.rallerel.oa.ui.module.clock.datepicker.views.DatePicker;

public class SignedClock_ViewBinding implements Unbinder {
  private SignedClock target;

  /**
   * These three views are kept only so unbind can remove the click listeners set on them.
   */
  private View signedButtonClickView;
  private View leftBackClickView;
  private View llSignClickView;

  @UiThread
  public SignedClock_ViewBinding(SignedClock target) {
    // The window's decor view is used as the root, so an id anywhere in the activity's view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignedClock_ViewBinding(final SignedClock target, View source) {
    this.target = target;

    target.picker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'picker'", DatePicker.class);
    target.signedListView = Utils.findRequiredViewAsType(source, R.id.signed_list, "field 'signedListView'", RecyclerView.class);
    // A single lookup serves both the field and the click binding. The description names both, so
    // a missing id produces an error that points at the field and the handler method.
    View view = Utils.findRequiredView(source, R.id.signed_button, "field 'signedButton' and method 'onViewClicked'");
    target.signedButton = Utils.castView(view, R.id.signed_button, "field 'signedButton'", TextView.class);
    signedButtonClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views share this handler, so the target must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.currentTTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTTime'", TextView.class);
    target.currentSignPosition = Utils.findRequiredViewAsType(source, R.id.current_sign_position, "field 'currentSignPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.toolbar_lefttitle, "field 'leftBack'", TextView.class);
    leftBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.totalTTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTTime'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.myMapView = Utils.findRequiredViewAsType(source, R.id.myMapView, "field 'myMapView'", MyMapView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    llSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_currentTime, "field 'tvCurrentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignedClock target = this.target;
    // target is set to null on the first call, so a second unbind fails here rather than clearing
    // the fields again.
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

    // Removing the listeners means the views stop holding the anonymous listeners, each of which
    // captures target.
    signedButtonClickView.setOnClickListener(null);
    signedButtonClickView = null;
    leftBackClickView.setOnClickListener(null);
    leftBackClickView = null;
    llSignClickView.setOnClickListener(null);
    llSignClickView = null;
  }
}
