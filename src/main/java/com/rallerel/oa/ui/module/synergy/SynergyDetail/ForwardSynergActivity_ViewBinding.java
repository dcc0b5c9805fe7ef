/*
 * Binds the views of the forward screen's layout into the fields of a ForwardSynergActivity and
 * routes clicks on four of them to the activity's onViewClicked. The constructor looks up each
 * required view under the given root, casts it to the field's type and stores it. For the four
 * clickable views it also keeps a reference and installs a debounced click listener. unbind
 * reverses all of this once: it nulls the twelve view fields on the activity, then detaches the
 * four listeners and drops the kept references.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class ForwardSynergActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ForwardSynergActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other three View fields
   * serve the same purpose for their views.
   */
  private View toolbarLefttitleView;

  private View ivAddPeopleView;

  private View llAttachmentView;

  private View btSendView;

  @UiThread
  public ForwardSynergActivity_ViewBinding(ForwardSynergActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardSynergActivity_ViewBinding(final ForwardSynergActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent, so a
    // layout without this view breaks construction rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so rapid double taps reach onViewClicked once; all four clickable views share
    // that one handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only bound and not clicked are looked up and cast in one step, with no
    // reference kept in this class.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvAttachment = Utils.findRequiredViewAsType(source, R.id.tv_attachment, "field 'mTvAttachment'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_people, "field 'mIvAddPeople' and method 'onViewClicked'");
    target.mIvAddPeople = Utils.castView(view, R.id.iv_add_people, "field 'mIvAddPeople'", ImageView.class);
    ivAddPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwNote = Utils.findRequiredViewAsType(source, R.id.sw_note, "field 'mSwNote'", Switch.class);
    target.mSwAdvice = Utils.findRequiredViewAsType(source, R.id.sw_advice, "field 'mSwAdvice'", Switch.class);
    target.mEtAd = Utils.findRequiredViewAsType(source, R.id.et_ad, "field 'mEtAd'", EditText.class);
    target.mIvAttachment = Utils.findRequiredViewAsType(source, R.id.iv_attachment, "field 'mIvAttachment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_attachment, "field 'mLlAttachment' and method 'onViewClicked'");
    target.mLlAttachment = Utils.castView(view, R.id.ll_attachment, "field 'mLlAttachment'", LinearLayout.class);
    llAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onViewClicked'");
    target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", Button.class);
    btSendView = view;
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
    ForwardSynergActivity target = this.target;
    // unbind may run at most once per binding; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mTvPeople = null;
    target.mTvAttachment = null;
    target.mToolbarMe = null;
    target.mIvAddPeople = null;
    target.mSwNote = null;
    target.mSwAdvice = null;
    target.mEtAd = null;
    target.mIvAttachment = null;
    target.mLlAttachment = null;
    target.mBtSend = null;

    // Listeners are removed after the fields are nulled; the kept View references are still valid
    // here because they were never cleared before this point.
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    ivAddPeopleView.setOnClickListener(null);
    ivAddPeopleView = null;
    llAttachmentView.setOnClickListener(null);
    llAttachmentView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
