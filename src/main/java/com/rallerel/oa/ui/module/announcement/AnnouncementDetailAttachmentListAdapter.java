/*
 * RecyclerView adapter that lists attachments. Each row shows the name, the size in kilobytes, an
 * icon chosen by file extension, a thumbnail for image attachments, and an upload or download
 * label chosen by pagetype. The adapter keeps its own copy of the list, which updateData replaces
 * wholesale. Three optional listeners, registered through the setters, receive row,
 * download-button and view-button clicks with the holder's current layout position. A listener
 * must be set before rows are bound, because onBindViewHolder attaches click handlers only when
 * that listener is already non-null.
 */
package com.rallerel.oa.ui.module.announcement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.utils.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementDetailAttachmentListAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own copy: entries are copied in, so later changes to the caller's list show
     * only after updateData.
     */
    private List<AttachmentListBean>            mList        = new ArrayList<>();
    private Context                             mContext;
    private AnnouncementDetailAttachmentListAdapter.OnItemClikListener   mOnItemClikListener;
    private AnnouncementDetailAttachmentListAdapter.OnDownloadClikListener mOnDownloadClikListener;
    private AnnouncementDetailAttachmentListAdapter.OnViewClikListener mOnViewClikListener;

    public AnnouncementDetailAttachmentListAdapter(Context mContext, List<AttachmentListBean> datas) {
        this.mContext = mContext;
        mList.addAll(datas);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_announcement_detail_layout, parent, false);
        return new AnnouncementDetailAttachmentListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final AnnouncementDetailAttachmentListAdapter.ViewHolder mViewholder = (AnnouncementDetailAttachmentListAdapter.ViewHolder) holder;
        // Holders are reused, so the thumbnail is hidden first and shown again only for image
        // attachments.
        mViewholder.mIvImage.setVisibility(View.GONE);
        mViewholder.mTvTitle.setText(mList.get(position).getName());
        // The size string is parsed as an integer and divided with integer division: "2560"
        // becomes 2, shown as "2kb". Any size below 1024 shows "0kb", and a non-numeric size
        // throws NumberFormatException.
        mViewholder.mTvFilesize.setText(Integer.valueOf(mList.get(position).getSize())/1024 + "kb");


       String strExt = mList.get(position).getExt();
        // Cleared first so a reused row does not keep the previous icon; an empty or unmatched
        // extension leaves the row with no icon.
        mViewholder.mIvFile.setImageDrawable(null);

        if (!TextUtils.isEmpty(strExt)) {
            // Lower-casing lets "PDF" or "Docx" match the lower-case cases.
            switch (strExt.toLowerCase()) {
                case "doc":
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.doc));
                    break;
                case "docx":
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.docx));
                    break;
                case "pdf":
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pdf));
                    break;
                case "rtf":
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rtf));
                    break;
                case "xls":
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xls));
                    break;
                case "xlsx":
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xlsx));
                    break;
                case "word":
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.wordicon));
                    break;
            }
        }



        // The thumbnail is shown only when ImageUtils.isImage accepts the object path; both
        // branches below load it the same way through ImageHelper.showBasicPic.
        if (ImageUtils.isImage(mList.get(position).getObject())) {
            mViewholder.mIvImage.setVisibility(View.VISIBLE);
            if (mList.get(position).getObject().startsWith("http")) {
                ImageHelper.showBasicPic(mList.get(position).getObject(), mViewholder.mIvImage);
            } else {
                ImageHelper.showBasicPic(mList.get(position).getObject(), mViewholder.mIvImage);

            }
        }


        // 监听条目点击事件
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it reflects any moves since binding.
                    int pos = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, pos);
                }
            });
        }


        // Only 0 (download) and 1 (upload) change the button; any other value leaves whatever
        // label and icon the reused holder last had.
        int pagetype = mList.get(position).getPagetype();//上传下载按钮 为0时是下载，为1时是上传
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_file_upload_c4d77f1_13dp);

        if(pagetype ==0 ){
            Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.download_icon);
            mViewholder.mTvDownload.setText("下载");
            mViewholder.mTvDownload.setCompoundDrawablesWithIntrinsicBounds(drawable1,null,null,null);
        }else if(pagetype==1){
            Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.ic_file_upload_c4d77f1_13dp);
            mViewholder.mTvDownload.setCompoundDrawablesWithIntrinsicBounds(drawable1,null,null,null);
            mViewholder.mTvDownload.setText("上传");
        }


        // The download button gets the same row view and current position as a row click; callers
        // tell the two apart by which listener fires.
        if (mOnDownloadClikListener != null) {
            mViewholder.mTvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = mViewholder.getLayoutPosition();
                    mOnDownloadClikListener.onItemClik(mViewholder.itemView, pos);
                }
            });
        }

        if (mOnViewClikListener != null) {
            mViewholder.mTvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = mViewholder.getLayoutPosition();
                    mOnViewClikListener.onItemClik(mViewholder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // 更新数据
    public void updateData(List<AttachmentListBean> datas) {
        // Clears, refills and then notifies a full refresh, so every visible row is rebound
        // against the new list.
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * The constructor binds the child views through ButterKnife, which fills the fields below from
     * the row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_file)
        ImageView mIvFile;
        @BindView(R.id.tv_title)
        TextView  mTvTitle;
        @BindView(R.id.tv_filesize)
        TextView  mTvFilesize;
        @BindView(R.id.view)
        View      mView;
        @BindView(R.id.tv_download)
        TextView  mTvDownload;
        @BindView(R.id.tv_view)
        TextView  mTvView;
        @BindView(R.id.iv_image)
        ImageView mIvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 设置监听器接口
    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

    /**
     * Same signature as the row listener; it fires for the download or upload button.
     */
    public interface OnDownloadClikListener {
        void onItemClik(View view, int position);
    }

    /**
     * Fires for the view button, again with the row view and current position.
     */
    public interface OnViewClikListener {
        void onItemClik(View view, int position);
    }

    /**
     * Each setter replaces the previous listener; it applies only to rows bound after the call,
     * since handlers are attached in onBindViewHolder.
     */
    public void setItemClikListener(AnnouncementDetailAttachmentListAdapter.OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }

    public void setDownloadClikListener(AnnouncementDetailAttachmentListAdapter.OnDownloadClikListener listener) {
        this.mOnDownloadClikListener = listener;
    }

    public void setViewClikListener(AnnouncementDetailAttachmentListAdapter.OnViewClikListener listener) {
        this.mOnViewClikListener = listener;
    }

}
