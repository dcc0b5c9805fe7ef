/*
 * Connects EditPassWordActivity's annotated fields and click handler to its views. The constructor
 * looks up each id under the source view, casts it and assigns it to the activity. It also gives
 * the submit and code buttons listeners that forward to onViewClicked, and unbind undoes all of
 * this.
 */
package com.rallerel.oa.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity_ViewBinding;

public class EditPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditPassWordActivity target;

  private View submitView;
  private View getCodeView;

  @UiThread
  public EditPassWordActivity_ViewBinding(EditPassWordActivity activity) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EditPassWordActivity_ViewBinding(final EditPassWordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // lacking one of these views breaks at bind time.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    // Kept so unbind can detach the listener later.
    submitView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. onViewClicked then tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSubmitPassword = Utils.findRequiredViewAsType(source, R.id.et_submit_password, "field 'mSubmitPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", EditText.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mAccount'", EditText.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mIdCard'", EditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llCode'", LinearLayout.class);
    target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
    target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditPassWordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmit = null;
    target.mSubmitPassword = null;
    target.mNewPassword = null;
    target.mGetCode = null;
    target.mCode = null;
    target.mAccount = null;
    target.mIdCard = null;
    target.llCode = null;
    target.tip1 = null;
    target.tip2 = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through them.
    submitView.setOnClickListener(null);
    submitView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;

    super.unbind();
  }
}
