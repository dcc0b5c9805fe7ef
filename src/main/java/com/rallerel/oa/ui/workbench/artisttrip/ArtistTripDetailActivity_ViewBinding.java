/*
 * Binds ArtistTripDetailActivity's annotated view fields and wires its three click targets to
 * onViewClicked. The constructor looks up each view by id in the source view and assigns it to the
 * target. It keeps the three clickable views so that unbind can detach their listeners. unbind
 * clears every field it set and fails if called a second time.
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
import com.rallerel.oa.ui.workbench.artisttrip.weight.AtripsHorizontalNavigationBar;

public class ArtistTripDetailActivity_ViewBinding implements Unbinder {
  private ArtistTripDetailActivity target;

  private View tvAvatarView;
  private View previewPicView;
  private View toolbarLefttitleView;

  @UiThread
  public ArtistTripDetailActivity_ViewBinding(ArtistTripDetailActivity target) {
    // With no source given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistTripDetailActivity_ViewBinding(final ArtistTripDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.tv_avatar, "field 'ivAvatar'", ImageView.class);
    // Kept only so unbind can remove this listener later.
    tvAvatarView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHorizontalNavigationBar = Utils.findRequiredViewAsType(source, R.id.horizontal_navigation, "field 'mHorizontalNavigationBar'", AtripsHorizontalNavigationBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.previewPic, "field 'previewPic' and method 'onViewClicked'");
    target.previewPic = Utils.castView(view, R.id.previewPic, "field 'previewPic'", TextView.class);
    previewPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    // toolbar_lefttitle has no field, only a click handler, so its view is stored just for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    toolbarLefttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls the target reference first, so a second call throws, then clears every bound field and
   * detaches the three listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ArtistTripDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.mHorizontalNavigationBar = null;
    target.recyclerView = null;
    target.previewPic = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.tv_height = null;
    target.tv_tag = null;
    target.toolbar_title = null;
    target.Llnodata = null;

    tvAvatarView.setOnClickListener(null);
    tvAvatarView = null;
    previewPicView.setOnClickListener(null);
    previewPicView = null;
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
  }
}
