/*
 * Wires YouSettingActivity to its layout. The constructor finds each required view by id, casts it
 * to the field's type and stores it, and hooks the three clickable rows to onViewClicked through
 * DebouncingOnClickListener. It keeps its own references to those three views so that unbind can
 * detach their listeners after nulling the activity's fields.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity_ViewBinding;

public class YouSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YouSettingActivity target;

  private View viewClearCache;

  private View viewHomeSetting;

  private View viewLogout;

  @UiThread
  public YouSettingActivity_ViewBinding(YouSettingActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouSettingActivity_ViewBinding(final YouSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and its variants throw if the id is missing from source; the quoted text
    // names the field or method in that error.
    target.mTvHomeSetting = Utils.findRequiredViewAsType(source, R.id.tv_home_setting, "field 'mTvHomeSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_setting, "field 'mLlHomeSetting' and method 'onViewClicked'");
    target.mLlHomeSetting = Utils.castView(view, R.id.ll_home_setting, "field 'mLlHomeSetting'", LinearLayout.class);
    viewHomeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onViewClicked'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", LinearLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'mLlLogout' and method 'onViewClicked'");
    target.mLlLogout = Utils.castView(view, R.id.ll_logout, "field 'mLlLogout'", LinearLayout.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // anchor is a plain View, so no cast is needed.
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
  }

  @Override
  public void unbind() {
    YouSettingActivity target = this.target;
    // target doubles as the bound marker: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHomeSetting = null;
    target.mLlHomeSetting = null;
    target.mClearCache = null;
    target.mLlLogout = null;
    target.anchor = null;

    viewHomeSetting.setOnClickListener(null);
    viewHomeSetting = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    // The base bindings are released only after this class's own.
    super.unbind();
  }
}
