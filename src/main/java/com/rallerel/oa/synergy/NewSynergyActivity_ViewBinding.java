/*
 * Looks up eleven views of NewSynergyActivity and stores them in the activity's fields: the
 * toolbar container and its two titles, an anchor layout, the main and attachment layouts, and the
 * attachment, submit, title, name and synergy text views. None of these views gets a click
 * listener here. unbind clears the eleven fields and throws if it is called twice.
 */
package com.rallerel.oa.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class NewSynergyActivity_ViewBinding implements Unbinder {
  private NewSynergyActivity target;

  @UiThread
  public NewSynergyActivity_ViewBinding(NewSynergyActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSynergyActivity_ViewBinding(NewSynergyActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the stated class, so the
    // layout must contain all eleven.
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
    // The toolbar's left and right titles go into fields named lefttitle and righttitle.
    target.lefttitle = Utils.findRequiredViewAsType(source, R.id.toolbar_lefttitle, "field 'lefttitle'", TextView.class);
    target.righttitle = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'righttitle'", TextView.class);
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    target.mLlAttachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'mLlAttachment'", LinearLayout.class);
    target.mTvAttachment = Utils.findRequiredViewAsType(source, R.id.tv_attachment, "field 'mTvAttachment'", TextView.class);
    target.tvsubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvsubmit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSynergy = Utils.findRequiredViewAsType(source, R.id.tv_synergy, "field 'tvSynergy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSynergyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails the null check above.
    this.target = null;

    target.mToolbarMe = null;
    target.anchor = null;
    target.lefttitle = null;
    target.righttitle = null;
    target.mLinearlayout = null;
    target.mLlAttachment = null;
    target.mTvAttachment = null;
    target.tvsubmit = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvSynergy = null;
  }
}
