/*
 * Looks up the views of a PersonalInformationActivity layout by id, casts each one to the widget
 * type its field expects and stores it in that field. Seven of the views also get a click listener
 * that sends every click to the activity's single onViewClicked(View) handler. The constructor
 * must run on the UI thread after the activity's layout is in place, because every lookup is a
 * required one and fails with an exception naming the field when a view is missing or has the
 * wrong type. unbind undoes all of this. It clears the activity's fields, removes each listener
 * and drops the held views, and it may be called only once.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so that unbind can clear its fields. It is set to null after unbind,
   * which marks the bindings as cleared.
   */
  private PersonalInformationActivity target;

  /**
   * Each of the seven view fields below keeps one clickable view so that unbind can later detach
   * its listener. sendMsg is kept in view2131298606 and sendMsgAudio in view2131298607, the
   * opposite of their declaration order.
   */
  private View view2131298961;

  private View view2131296968;

  private View view2131297733;

  private View view2131298607;

  private View view2131298959;

  private View view2131298606;

  private View view2131297572;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole window. The
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message that is thrown when the view is
    // absent or cannot be cast.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'onViewClicked'");
    target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", ImageView.class);
    view2131298961 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // posted reset has run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view, so onViewClicked must tell
        // the sources apart by their view id.
        target.onViewClicked(v);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mContent'", RelativeLayout.class);
    target.mllDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department_parent, "field 'mllDepartment'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.draweeview_profile, "field 'mDraweeviewProfile' and method 'onViewClicked'");
    target.mDraweeviewProfile = Utils.castView(view, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.draweeview_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mTvMailAddress = Utils.findRequiredViewAsType(source, R.id.tv_mail_address, "field 'mTvMailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLPhone' and method 'onViewClicked'");
    target.mLPhone = Utils.castView(view, R.id.ll_phone, "field 'mLPhone'", LinearLayout.class);
    view2131297733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'mLEmail'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_sc, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.sendMsg, "field 'sendMsg' and method 'onViewClicked'");
    target.sendMsg = Utils.castView(view, R.id.sendMsg, "field 'sendMsg'", LinearLayout.class);
    view2131298606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendMsgAudio, "field 'sendMsgAudio' and method 'onViewClicked'");
    target.sendMsgAudio = Utils.castView(view, R.id.sendMsgAudio, "field 'sendMsgAudio'", LinearLayout.class);
    view2131298607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.im_op = Utils.findRequiredViewAsType(source, R.id.im_op, "field 'im_op'", RelativeLayout.class);
    // toolbar_lefttitle and left_click have no activity field; only their listeners are wired, and
    // the views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    view2131298959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_click, "method 'onViewClicked'");
    view2131297572 = view;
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
    PersonalInformationActivity target = this.target;
    // A second call to unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_right = null;
    target.mContent = null;
    target.mllDepartment = null;
    target.mTvName = null;
    target.mDraweeviewProfile = null;
    target.mIvQrCode = null;
    target.mTvPhoneNumber = null;
    target.mTvMailAddress = null;
    target.mLPhone = null;
    target.mLEmail = null;
    target.nestedScrollView = null;
    target.sendMsg = null;
    target.sendMsgAudio = null;
    target.im_op = null;

    // The anonymous listeners capture the activity. Removing them stops these views from keeping
    // it reachable after unbinding.
    view2131298961.setOnClickListener(null);
    view2131298961 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131297733.setOnClickListener(null);
    view2131297733 = null;
    view2131298606.setOnClickListener(null);
    view2131298606 = null;
    view2131298607.setOnClickListener(null);
    view2131298607 = null;
    view2131298959.setOnClickListener(null);
    view2131298959 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
  }
}
