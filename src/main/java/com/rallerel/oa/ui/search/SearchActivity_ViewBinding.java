/*
 * Connects SearchActivity's view fields to views found by id in a source view, and sends taps on
 * six of them (x_left_time, x_right_time, time_filter, start_time, end_time, x) to the activity's
 * single onViewClicked method. The base binding runs first, then each lookup fills an activity
 * field, and each clickable view is also kept in a field of this object. unbind undoes this in
 * order: it clears the target reference, nulls the activity fields, detaches the listeners, then
 * calls the base unbind.
 */
package com.rallerel.oa.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity_ViewBinding;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind, which sets it to null so that a second call
   * can be detected and rejected.
   */
  private SearchActivity target;

  /**
   * The six View fields below hold the clickable views apart from the activity's own fields, so
   * unbind can still detach their listeners after those fields are nulled.
   */
  private View xLeftTimeView;

  private View xRightTimeView;

  private View timeFilterView;

  private View startTimeView;

  private View endTimeView;

  private View xView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Ids are looked up within the window's decor view, so the activity's content view must
    // already be set; a missing required id makes the lookup throw IllegalStateException, naming
    // the field from the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // Lets the base class bind its own fields before the search views are bound.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not a
    // TextView, so a layout mismatch fails here rather than leaving a null or wrongly typed field.
    view = Utils.findRequiredView(source, R.id.x_left_time, "field 'x_left_time' and method 'onViewClicked'");
    target.x_left_time = Utils.castView(view, R.id.x_left_time, "field 'x_left_time'", TextView.class);
    xLeftTimeView = view;
    // The debouncing listener ignores a click that follows another immediately, so a double tap
    // calls onViewClicked once; the clicked view is passed on so the activity can tell the six
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.x_right_time, "field 'x_right_time' and method 'onViewClicked'");
    target.x_right_time = Utils.castView(view, R.id.x_right_time, "field 'x_right_time'", TextView.class);
    xRightTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_filter, "field 'timeFilter' and method 'onViewClicked'");
    target.timeFilter = Utils.castView(view, R.id.time_filter, "field 'timeFilter'", TextView.class);
    timeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and no field here, so unbind only
    // nulls them in the activity.
    target.searchTime = Utils.findRequiredViewAsType(source, R.id.search_time, "field 'searchTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditTextWithDel.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.selectedType = Utils.findRequiredViewAsType(source, R.id.selected_type, "field 'selectedType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.x, "field 'x' and method 'onViewClicked'");
    target.x = Utils.castView(view, R.id.x, "field 'x'", TextView.class);
    xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.search_result = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'search_result'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.type_title = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'type_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The first call nulled this.target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x_left_time = null;
    target.x_right_time = null;
    target.timeFilter = null;
    target.searchTime = null;
    target.startTime = null;
    target.endTime = null;
    target.mEtSearch = null;
    target.rvType = null;
    target.selectedType = null;
    target.x = null;
    target.search_result = null;
    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.rlNodata = null;
    target.type_title = null;

    // Removing each listener drops the activity reference the anonymous class captured, so the
    // views no longer call back into it.
    xLeftTimeView.setOnClickListener(null);
    xLeftTimeView = null;
    xRightTimeView.setOnClickListener(null);
    xRightTimeView = null;
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    xView.setOnClickListener(null);
    xView = null;

    // The base unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
