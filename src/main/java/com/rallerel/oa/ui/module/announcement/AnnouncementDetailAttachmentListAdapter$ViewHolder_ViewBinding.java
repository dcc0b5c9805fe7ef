/*
 * Binds the seven child views of one attachment row to the fields of
 * AnnouncementDetailAttachmentListAdapter.ViewHolder, and clears those fields again on unbind. The
 * constructor runs when the holder calls ButterKnife.bind. unbind may run only once, guarded by
 * the target field.
 */
package com.rallerel.oa.ui.module.announcement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AnnouncementDetailAttachmentListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which marks the binding as spent.
     */
    private AnnouncementDetailAttachmentListAdapter.ViewHolder target;

    /**
     * source is the row's item view; each lookup fails if its id is absent from the row layout or
     * has another type.
     */
    @UiThread
    public AnnouncementDetailAttachmentListAdapter$ViewHolder_ViewBinding(AnnouncementDetailAttachmentListAdapter.ViewHolder mViewHolder, View source) {
        target = mViewHolder;
        mViewHolder.mIvFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'mIvFile'", ImageView.class);
        mViewHolder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        mViewHolder.mTvFilesize = Utils.findRequiredViewAsType(source, R.id.tv_filesize, "field 'mTvFilesize'", TextView.class);
        // mView is bound as a plain View with no cast, so any view type with that id is accepted.
        mViewHolder.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        mViewHolder.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
        mViewHolder.mTvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'mTvView'", TextView.class);
        mViewHolder.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementDetailAttachmentListAdapter.ViewHolder mViewHolder = target;
        // A repeated unbind throws, because target was cleared the first time.
        if (mViewHolder == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        mViewHolder.mIvFile = null;
        mViewHolder.mTvTitle = null;
        mViewHolder.mTvFilesize = null;
        mViewHolder.mView = null;
        mViewHolder.mTvDownload = null;
        mViewHolder.mTvView = null;
        mViewHolder.mIvImage = null;
    }
}
