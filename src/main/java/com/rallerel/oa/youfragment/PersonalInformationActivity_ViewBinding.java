/*
 * Binds PersonalInformationActivity's nine annotated view fields and routes clicks on the profile
 * image and the left toolbar title to its onViewClicked. Each view is found under a root view and
 * cast to its field's type. The two clickable views are also kept here with a debounced listener,
 * so unbind can detach them.
 */
package com.rallerel.oa.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View draweeviewProfileView;
  private View toolbarLefttitleView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Searching from the decor view covers every view in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // mContent is looked up as a RelativeLayout; a view of another type under this id fails the
    // cast with an error naming the field.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mContent'", RelativeLayout.class);
    target.mllDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department_parent, "field 'mllDepartment'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.draweeview_profile, "field 'mDraweeviewProfile' and method 'onViewClicked'");
    target.mDraweeviewProfile = Utils.castView(view, R.id.draweeview_profile, "field 'mDraweeviewProfile'", SimpleDraweeView.class);
    draweeviewProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view under the draweeview_code id is bound as a plain ImageView, which the activity
    // passes to the QR code builder.
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.draweeview_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mTvMailAddress = Utils.findRequiredViewAsType(source, R.id.tv_mail_address, "field 'mTvMailAddress'", TextView.class);
    target.mLPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLPhone'", LinearLayout.class);
    target.mLEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'mLEmail'", LinearLayout.class);
    // The left toolbar title has no field on the activity, so it is only found, kept here and
    // given the click listener.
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
    PersonalInformationActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mllDepartment = null;
    target.mTvName = null;
    target.mDraweeviewProfile = null;
    target.mIvQrCode = null;
    target.mTvPhoneNumber = null;
    target.mTvMailAddress = null;
    target.mLPhone = null;
    target.mLEmail = null;

    // Listeners are removed through the views kept here, because the activity fields above are
    // already cleared and do not include the toolbar title.
    draweeviewProfileView.setOnClickListener(null);
    draweeviewProfileView = null;
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
  }
}
