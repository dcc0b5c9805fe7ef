/*
 * Connects FilmEvaluationActivity to its views. The constructor looks up each required view in the
 * source hierarchy and assigns the four activity fields. It also attaches click listeners to the
 * three toolbar views, and each listener forwards to onViewClicked. It keeps those three views so
 * unbind can detach their listeners. unbind nulls the activity fields and works only once; a
 * second call throws.
 */
package com.rallerel.oa.ui.module.film;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilmEvaluationActivity_ViewBinding implements Unbinder {
  private FilmEvaluationActivity target;

  private View rightTitleView;
  private View leftTitleView;
  private View right02TitleView;

  @UiThread
  public FilmEvaluationActivity_ViewBinding(FilmEvaluationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set. A view
    // that cannot be found makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmEvaluationActivity_ViewBinding(final FilmEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when this view is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mRightTextView' and method 'onViewClicked'");
    target.mRightTextView = Utils.castView(view, R.id.toolbar_right_title, "field 'mRightTextView'", TextView.class);
    rightTitleView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    leftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right02_title, "method 'onViewClicked'");
    right02TitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.mRightTextView = null;
    target.mRefreshLayout = null;
    target.mRvSynergy = null;
    target.Llnodata = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
    right02TitleView.setOnClickListener(null);
    right02TitleView = null;
  }
}
