/*
 * Binds the batch list activity's views from its layout and routes clicks on four of them to the
 * activity's single onViewClicked handler. The constructor fills the activity's fields and
 * registers the listeners. unbind must then run once to clear both, so the views stop holding the
 * activity through their listeners and the activity stops holding the views.
 */
package com.rallerel.oa.ui.module.synergy.batch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BatchSynergyListActivity_ViewBinding implements Unbinder {
  private BatchSynergyListActivity target;

  private View llChooseView;
  private View checkBoxView;
  private View btAgreeView;
  private View toolbarLefttitleView;

  @UiThread
  public BatchSynergyListActivity_ViewBinding(BatchSynergyListActivity target) {
    // Looks the views up from the window's decor view, so it must run after the activity's content
    // view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchSynergyListActivity_ViewBinding(final BatchSynergyListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'll_choose' and method 'onViewClicked'");
    target.ll_choose = Utils.castView(view, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    llChooseView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once; the handler tells the views apart by p0's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'bt_agree' and method 'onViewClicked'");
    target.bt_agree = Utils.castView(view, R.id.bt_agree, "field 'bt_agree'", Button.class);
    btAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_op = Utils.findRequiredViewAsType(source, R.id.rl_op, "field 'rl_op'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.horizontal_navigation = Utils.findRequiredViewAsType(source, R.id.horizontal_navigation, "field 'horizontal_navigation'", BatchHorizontalNavigationBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The toolbar title gets only a listener and no field; its view is kept here so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    toolbarLefttitleView = view;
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
    BatchSynergyListActivity target = this.target;
    // A second unbind call fails fast instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSynergy = null;
    target.Llnodata = null;
    target.ll_choose = null;
    target.checkBox = null;
    target.bt_agree = null;
    target.rl_op = null;
    target.tv_num = null;
    target.horizontal_navigation = null;
    target.mRefreshLayout = null;

    // Listeners are removed before the view references are dropped, because the anonymous
    // listeners hold the activity.
    llChooseView.setOnClickListener(null);
    llChooseView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    btAgreeView.setOnClickListener(null);
    btAgreeView = null;
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
  }
}
