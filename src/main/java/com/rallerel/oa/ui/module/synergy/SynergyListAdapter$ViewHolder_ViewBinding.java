/*
 * Fills the nine view fields of SynergyListAdapter.ViewHolder from a row's item view, and unbind
 * sets them all back to null. Every lookup goes through findRequiredViewAsType, so a row layout
 * missing any of these ids, or using another view type for one, fails when the holder is bound.
 * unbind may run only once per binding. A second call throws because target has already been
 * cleared.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class SynergyListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SynergyListAdapter.ViewHolder target;

    @UiThread
    public SynergyListAdapter$ViewHolder_ViewBinding(SynergyListAdapter.ViewHolder target, View source) {
        this.target = target;

        // mDraweeviewProfile is bound as a plain ImageView, so only ImageView methods are
        // available on it through this field.
        target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
        target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
        target.tv_quick_agree = Utils.findRequiredViewAsType(source, R.id.tv_quick_agree, "field 'tv_quick_agree'", TextView.class);
        target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SynergyListAdapter.ViewHolder target = this.target;
        // Guards against unbinding twice; target is nulled right after the check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the holder without view references; any later bind that
        // touches them would fail.
        target.mDraweeviewProfile = null;
        target.mTvName = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvReply = null;
        target.mIvTag = null;
        target.mTvImage = null;
        target.tv_quick_agree = null;
        target.iv_state = null;
    }
}
