/*
 * Fills NewSynergyActivity's view fields from its layout: toolbar parts, the form container, the
 * attachment and postscript sections, the submit text and the scroll view. No click listeners are
 * attached here, so each field is just a lookup by id and type, and unbind only clears the fields.
 * Every lookup is required, so the layout must contain all the ids or construction throws.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.widget.ExpandableTextView;

public class NewSynergyActivity_ViewBinding implements Unbinder {
  private NewSynergyActivity target;

  @UiThread
  public NewSynergyActivity_ViewBinding(NewSynergyActivity target) {
    // Searches from the window's decor view, which holds the activity's layout only after
    // setContentView; binding earlier finds none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSynergyActivity_ViewBinding(NewSynergyActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType looks up the id under source and casts the view to the named
    // class; a missing id or a wrong type throws IllegalStateException naming the field.
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
    target.lefttitle = Utils.findRequiredViewAsType(source, R.id.toolbar_lefttitle, "field 'lefttitle'", TextView.class);
    target.righttitle = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'righttitle'", TextView.class);
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    // The attachment fields use the ids ll_anouncement_doucument and tv_anounce_num, so the layout
    // ids and the field names differ.
    target.mLlAttachment = Utils.findRequiredViewAsType(source, R.id.ll_anouncement_doucument, "field 'mLlAttachment'", LinearLayout.class);
    target.mTvAttachment = Utils.findRequiredViewAsType(source, R.id.tv_anounce_num, "field 'mTvAttachment'", TextView.class);
    target.tvsubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvsubmit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSynergy = Utils.findRequiredViewAsType(source, R.id.tv_synergy, "field 'tvSynergy'", TextView.class);
    // postscriptLine uses findRequiredView without a type check, so any kind of view with that id
    // satisfies it.
    target.postscriptLine = Utils.findRequiredView(source, R.id.postscript_line, "field 'postscriptLine'");
    target.tvPostscript = Utils.findRequiredViewAsType(source, R.id.tv_postscript, "field 'tvPostscript'", TextView.class);
    target.llPostscript = Utils.findRequiredViewAsType(source, R.id.ll_postscript, "field 'llPostscript'", LinearLayout.class);
    // mPostScriptContent must be the app's ExpandableTextView at expand_text_view; a plain
    // TextView there fails the cast.
    target.mPostScriptContent = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mPostScriptContent'", ExpandableTextView.class);
    target.mllAddPostScript = Utils.findRequiredViewAsType(source, R.id.ll_addPostScript, "field 'mllAddPostScript'", LinearLayout.class);
    // The scroll view has the id sc and must be a NestedScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSynergyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws; the fields below are then cleared so the
    // activity keeps no views from this binding.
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
    target.postscriptLine = null;
    target.tvPostscript = null;
    target.llPostscript = null;
    target.mPostScriptContent = null;
    target.mllAddPostScript = null;
    target.scrollView = null;
  }
}
