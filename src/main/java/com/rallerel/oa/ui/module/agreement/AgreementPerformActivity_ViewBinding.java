/*
 * Wires the activity's views and two click handlers from a root view onto the activity's fields,
 * and undoes that in unbind. The constructor looks up each id under the source view and throws if
 * a view is absent or of the wrong type. The submit button and the toolbar left title both forward
 * clicks to the same target.onViewClicked, which must tell them apart by the view it receives.
 * Only the two clickable views are kept in this object, because unbind has to detach their
 * listeners.
 */
package com.rallerel.oa.ui.module.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AgreementPerformActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private AgreementPerformActivity target;

  private View viewBtDeal;

  private View viewToolbarLefttitle;

  @UiThread
  public AgreementPerformActivity_ViewBinding(AgreementPerformActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementPerformActivity_ViewBinding(final AgreementPerformActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // Looked up untyped first because the same view is both the submit field and a click source.
    view = Utils.findRequiredView(source, R.id.bt_deal, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.bt_deal, "field 'submit'", Button.class);
    viewBtDeal = view;
    // The debouncing listener drops extra clicks that arrive in the same frame, so a quick double
    // tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.ll_ck_1 = Utils.findRequiredViewAsType(source, R.id.ll_ck_1, "field 'll_ck_1'", LinearLayout.class);
    target.ll_ck_2 = Utils.findRequiredViewAsType(source, R.id.ll_ck_2, "field 'll_ck_2'", LinearLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.ll_op = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'll_op'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tips'", TextView.class);
    // Bound only for its click; no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    viewToolbarLefttitle = view;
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
    AgreementPerformActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.submit = null;
    target.title = null;
    target.ll_ck_1 = null;
    target.ll_ck_2 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.ll_op = null;
    target.checkBox = null;
    target.tips = null;

    // Clearing the listeners stops the views from referencing the activity through the anonymous
    // listener classes.
    viewBtDeal.setOnClickListener(null);
    viewBtDeal = null;
    viewToolbarLefttitle.setOnClickListener(null);
    viewToolbarLefttitle = null;
  }
}
