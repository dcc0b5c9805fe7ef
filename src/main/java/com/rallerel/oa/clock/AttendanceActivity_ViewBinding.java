/*
 * Connects AttendanceActivity to its layout. It looks up the map, the place list and the two clock
 * buttons by id, stores them in the activity's fields, and routes clicks on those buttons and on
 * the back title to onViewClicked. The clickable views are kept so unbind can remove their
 * listeners. After unbind has run, the instance cannot be used again.
 */
package com.rallerel.oa.clock;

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

    /**
     * The three views that carry click listeners, kept only so unbind can clear them.
     */
    private View view2131230812;
    private View view2131231179;
    private View view2131231243;

    @UiThread
    public AttendanceActivity_ViewBinding(AttendanceActivity target) {
        // When only the activity is given, the window's decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has the wrong type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.camera_sign, "field 'cameraSign' and method 'onViewClicked'");
        target.cameraSign = Utils.castView(view, R.id.camera_sign, "field 'cameraSign'", TextView.class);
        view2131230812 = view;
        // Each listener is a ButterKnife debouncing listener whose doClick forwards the view to
        // the single onViewClicked handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.signed_button, "field 'buttonaSign' and method 'onViewClicked'");
        target.buttonaSign = Utils.castView(view, R.id.signed_button, "field 'buttonaSign'", TextView.class);
        view2131231179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back title is bound for clicks only; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
        view2131231243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.searchLocation = null;
        target.cameraSign = null;
        target.buttonaSign = null;

        view2131230812.setOnClickListener(null);
        view2131230812 = null;
        view2131231179.setOnClickListener(null);
        view2131231179 = null;
        view2131231243.setOnClickListener(null);
        view2131231243 = null;

    }
}
