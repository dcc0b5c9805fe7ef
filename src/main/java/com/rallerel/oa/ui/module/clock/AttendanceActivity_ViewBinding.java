/*
 * ButterKnife binding for AttendanceActivity. It finds the map, the list and the two sign views in
 * the given root and assigns them to the activity's fields, then wires both sign views and the
 * toolbar back view to onViewClicked through debouncing click listeners. unbind reverses all of
 * this and throws if it is called twice.
 */
package com.rallerel.oa.ui.module.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.rallerel.oa.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  private View cameraSignView;
  private View signedButtonView;
  private View toolbarLeftTitleView;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    this.target = target;

    // findRequired calls throw if the id is missing or the view has the wrong type; the quoted
    // text names the field or method in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.camera_sign, "field 'cameraSign' and method 'onViewClicked'");
    target.cameraSign = Utils.castView(view, R.id.camera_sign, "field 'cameraSign'", TextView.class);
    cameraSignView = view;
    // The debouncing listener ignores rapid repeat clicks, which limits double starts of the
    // submit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signed_button, "field 'buttonaSign' and method 'onViewClicked'");
    target.buttonaSign = Utils.castView(view, R.id.signed_button, "field 'buttonaSign'", TextView.class);
    signedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar view is looked up only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    toolbarLeftTitleView = view;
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
    AttendanceActivity target = this.target;
    // target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.searchLocation = null;
    target.cameraSign = null;
    target.buttonaSign = null;

    // Removing the listeners drops the target reference they captured.
    cameraSignView.setOnClickListener(null);
    cameraSignView = null;
    signedButtonView.setOnClickListener(null);
    signedButtonView = null;
    toolbarLeftTitleView.setOnClickListener(null);
    toolbarLeftTitleView = null;
  }
}
