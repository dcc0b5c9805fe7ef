/*
 * Binds ChooseServeraddressActivity's views and sends taps on the back title, the add title and
 * the confirm button to its onViewClicked. Each clickable view is kept in a field so unbind can
 * remove its listener after it nulls the activity's fields.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class ChooseServeraddressActivity_ViewBinding implements Unbinder {
  private ChooseServeraddressActivity target;

  /**
   * These references hold the clickable views after the activity's own fields are nulled, so
   * unbind can still reach them.
   */
  private View viewToolbarLefttitle;

  private View viewToolbarRightTitle;

  private View viewBtEnsure;

  @UiThread
  public ChooseServeraddressActivity_ViewBinding(ChooseServeraddressActivity target) {
    // With the window's decor view as the root, the lookups search the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseServeraddressActivity_ViewBinding(final ChooseServeraddressActivity target,
      View source) {
    this.target = target;

    View view;
    // The field and the click handler share one lookup, and the error text names both, so a
    // missing id fails for the pair.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    viewToolbarLefttitle = view;
    // Each tap goes through ButterKnife's debouncing listener before reaching onViewClicked, so
    // repeated taps are filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, toolbar container and list are only assigned; no listeners are attached to them.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle' and method 'onViewClicked'");
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    viewToolbarRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mRvChooseServeraddress = Utils.findRequiredViewAsType(source, R.id.rv_choose_serveraddress, "field 'mRvChooseServeraddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(view, R.id.bt_ensure, "field 'mButton'", Button.class);
    viewBtEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "no data" panel must exist in the layout, because getLocalData toggles it during
    // onCreate.
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServeraddressActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mToolbarMe = null;
    target.mRvChooseServeraddress = null;
    target.mButton = null;
    target.Llnodata = null;

    // The listeners are detached through the retained references, since the activity fields were
    // nulled just above.
    viewToolbarLefttitle.setOnClickListener(null);
    viewToolbarLefttitle = null;
    viewToolbarRightTitle.setOnClickListener(null);
    viewToolbarRightTitle = null;
    viewBtEnsure.setOnClickListener(null);
    viewBtEnsure = null;
  }
}
