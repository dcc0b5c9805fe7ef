/*
 * Binds SignLoginActivity's views: the hint text, Lock9View, profile image, forgot-password text
 * and popup anchor are found in the source view and assigned to the activity's fields. The profile
 * image and forgot-password text get debounced listeners that call onViewClicked. unbind nulls the
 * fields, removes both listeners and throws if called twice.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.takwolf.android.lock9.Lock9View;

public class SignLoginActivity_ViewBinding implements Unbinder {
  private SignLoginActivity target;

  /**
   * Kept so unbind can detach the profile image's listener.
   */
  private View view2131296968;

  /**
   * Kept so unbind can detach the forgot-password text's listener.
   */
  private View view2131299176;

  @UiThread
  public SignLoginActivity_ViewBinding(SignLoginActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignLoginActivity_ViewBinding(final SignLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvHint'", TextView.class);
    target.mLock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'mLock9View'", Lock9View.class);
    view = Utils.findRequiredView(source, R.id.draweeview_profile, "field 'mDraweeviewProfile' and method 'onViewClicked'");
    target.mDraweeviewProfile = Utils.castView(view, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    view2131299176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // anchor gets no listener. showDialog uses it as the inflation parent and the drop-down anchor
    // for the popup.
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignLoginActivity target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mLock9View = null;
    target.mDraweeviewProfile = null;
    target.mTvForgetPassword = null;
    target.anchor = null;

    // Listeners are removed so the views no longer reference the activity.
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131299176.setOnClickListener(null);
    view2131299176 = null;
  }
}
