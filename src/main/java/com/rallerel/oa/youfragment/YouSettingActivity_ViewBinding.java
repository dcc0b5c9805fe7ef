/*
 * Binds YouSettingActivity's toolbar views, settings rows and anchor view from a source view.
 * Clicks on the back title and on the start-page, clear-cache and logout rows go to the activity's
 * onViewClicked. Clickable views are also held in private fields so unbind can detach their
 * listeners. unbind clears the activity's fields too and throws if it is called a second time.
 */
package com.rallerel.oa.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class YouSettingActivity_ViewBinding implements Unbinder {
  private YouSettingActivity target;

  private View toolbarLefttitleView;

  private View llHomeSettingView;

  private View clearCacheView;

  private View llLogoutView;

  @UiThread
  public YouSettingActivity_ViewBinding(YouSettingActivity target) {
    // The decor view covers the whole window, so any id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouSettingActivity_ViewBinding(final YouSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    // Debouncing ignores a second click on any debounced view until the main thread has re-enabled
    // clicks. onViewClicked then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are bound directly and need no saved reference for unbind.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mTvHomeSetting = Utils.findRequiredViewAsType(source, R.id.tv_home_setting, "field 'mTvHomeSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_setting, "field 'mLlHomeSetting' and method 'onViewClicked'");
    target.mLlHomeSetting = Utils.castView(view, R.id.ll_home_setting, "field 'mLlHomeSetting'", LinearLayout.class);
    llHomeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onViewClicked'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'mLlLogout' and method 'onViewClicked'");
    target.mLlLogout = Utils.castView(view, R.id.ll_logout, "field 'mLlLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // anchor is declared as a plain View, so no cast or type check is needed.
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YouSettingActivity target = this.target;
    // Without this guard a second unbind would call setOnClickListener on the View fields below,
    // which the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mTvHomeSetting = null;
    target.mLlHomeSetting = null;
    target.mClearCache = null;
    target.mLlLogout = null;
    target.anchor = null;

    // Removing the debouncing listeners drops their hold on the activity.
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    llHomeSettingView.setOnClickListener(null);
    llHomeSettingView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
  }
}
