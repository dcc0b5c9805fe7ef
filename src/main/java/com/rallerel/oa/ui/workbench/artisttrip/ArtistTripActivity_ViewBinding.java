/*
 * Wires ArtistTripActivity's annotated fields to views in its layout and routes clicks on the back
 * title, close icon and date-picker icon to onViewClicked. Each lookup throws if the id is missing
 * or has the wrong type, naming the quoted field or method in the message. unbind reverses this by
 * nulling the fields and detaching the three click listeners.
 */
package com.rallerel.oa.ui.workbench.artisttrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class ArtistTripActivity_ViewBinding implements Unbinder {
  private ArtistTripActivity target;

  private View toolbarLefttitleView;

  private View ivCloseView;

  private View ivSelectedTimeView;

  @UiThread
  public ArtistTripActivity_ViewBinding(ArtistTripActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistTripActivity_ViewBinding(final ArtistTripActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once and then cast, rather than
    // found by type.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.toolbar_lefttitle, "field 'leftBack'", TextView.class);
    toolbarLefttitleView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'rlFilter'", RelativeLayout.class);
    target.tv_selectedTime = Utils.findRequiredViewAsType(source, R.id.tv_selectedTime, "field 'tv_selectedTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    // The date-picker icon has no field in the activity; it is kept only in ivSelectedTimeView so
    // that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_selectedTime, "method 'onViewClicked'");
    ivSelectedTimeView = view;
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
    ArtistTripActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.recyclerView = null;
    target.rlFilter = null;
    target.tv_selectedTime = null;
    target.iv_close = null;
    target.Llnodata = null;

    // Removing the listeners releases the anonymous classes that reference target, so the views no
    // longer hold the activity.
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSelectedTimeView.setOnClickListener(null);
    ivSelectedTimeView = null;
  }
}
