/*
 * Binds AttachmentViewActivity's toolbar views and WebView to its fields by view id. Clicks on the
 * back title go through DebouncingOnClickListener to onViewClicked. The one-argument constructor
 * uses the window's decor view as the lookup root, so the layout must be set before binding.
 * unbind nulls the bound fields, detaches the click listener and nulls the stored view.
 */
package com.rallerel.oa.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AttachmentViewActivity_ViewBinding implements Unbinder {
  private AttachmentViewActivity target;

  private View viewLefttitle;

  @UiThread
  public AttachmentViewActivity_ViewBinding(AttachmentViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachmentViewActivity_ViewBinding(final AttachmentViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    viewLefttitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentViewActivity target = this.target;
    // unbind works once: target is set to null just below, so a second call throws here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mWebview = null;

    // The view is stored at bind time because only this view received a click listener, and it
    // must be detached here.
    viewLefttitle.setOnClickListener(null);
    viewLefttitle = null;
  }
}
