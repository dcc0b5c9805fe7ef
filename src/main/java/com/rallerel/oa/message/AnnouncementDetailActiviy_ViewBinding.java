/*
 * Connects AnnouncementDetailActiviy's annotated view fields to views found under a root view, and
 * routes clicks on three of them to onViewClicked; unbind reverses this. The constructor looks up
 * each required view by id, casts it to the field's type and assigns it. For the three clickable
 * views it also keeps a reference in a private field, so that unbind can remove their listeners.
 * Each listener is a DebouncingOnClickListener, which filters rapid repeat clicks before calling
 * doClick.
 */
package com.rallerel.oa.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AnnouncementDetailActiviy_ViewBinding implements Unbinder {
  private AnnouncementDetailActiviy target;

  private View view2131231243;

  private View view2131231312;

  private View view2131231072;

  @UiThread
  public AnnouncementDetailActiviy_ViewBinding(AnnouncementDetailActiviy target) {
    // Searches the whole window's decor view, so it must run after setContentView, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementDetailActiviy_ViewBinding(final AnnouncementDetailActiviy target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    // Kept so unbind can detach this view's listener.
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ivtv_layout, "field 'mTvIvtvLayout' and method 'onViewClicked'");
    target.mTvIvtvLayout = Utils.castView(view, R.id.tv_ivtv_layout, "field 'mTvIvtvLayout'", TextView.class);
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAnouncement = Utils.findRequiredViewAsType(source, R.id.ll_anouncement, "field 'mLlAnouncement'", LinearLayout.class);
    target.mTvLlhIvtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_llh_ivtv_title, "field 'mTvLlhIvtvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llh_ivtv_layout, "field 'mLlhIvtvLayout' and method 'onViewClicked'");
    target.mLlhIvtvLayout = Utils.castView(view, R.id.llh_ivtv_layout, "field 'mLlhIvtvLayout'", LinearLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementDetailActiviy target = this.target;
    // A second unbind throws. The target is cleared before the fields, so the binding no longer
    // references the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvSource = null;
    target.mTvIvtvLayout = null;
    target.mLlAnouncement = null;
    target.mTvLlhIvtvTitle = null;
    target.mIvRight = null;
    target.mLlhIvtvLayout = null;
    target.mWebView = null;
    target.tvDepartment = null;

    // Removing the listeners stops the clickable views from calling back into the activity after
    // unbinding.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
  }
}
