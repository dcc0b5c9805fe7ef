/*
 * RecyclerView adapter for attachment rows. Each row shows the name, the size in kb, an icon
 * chosen by extension, a preview when the object path is an image, and a download or upload label
 * chosen by pagetype. It keeps its own copy of the list, filled by the constructor and updateData,
 * so later changes to the caller's list appear only after updateData. Three optional listeners are
 * set through setters. onBindViewHolder attaches a click handler only when the matching listener
 * is already set, and each handler reports the holder's layout position at click time.
 */
package com.rallerel.oa.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnnouncementDetailAttachmentListAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * The adapter's own ArrayList; a null list passed to the constructor or to updateData makes
     * addAll throw.
     */
    private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;
    private OnDownloadClikListener mOnDownloadClikListener;
    private OnViewClikListener mOnViewClikListener;

    public AnnouncementDetailAttachmentListAdapter(Context context, List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> list) {

        mContext = context;
        mList.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against the parent for layout parameters but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_announcement_detail_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Held in a final local so the anonymous listeners can capture it. The preview is hidden
        // first because holders are reused, and is shown again only for image objects. The size
        // string goes through Integer.valueOf and integer division, so "2048" shows "2kb" and
        // "1000" shows "0kb".
        final RecyclerView.ViewHolder viewholder = holder;
        ((ViewHolder) viewholder).mIvImage.setVisibility(View.GONE);
        ((ViewHolder) viewholder).mTvTitle.setText(mList.get(position).getName());
        ((ViewHolder) viewholder).mTvFilesize.setText(Integer.valueOf(mList.get(position).getSize())/1024 + "kb");
        // A null ext throws. An extension not listed shows no icon.
        ((ViewHolder) viewholder).mIvFile.setImageDrawable(null);
        // Matching is exact and case-sensitive; "word" maps to the wordicon drawable.
        switch (mList.get(position).getExt()){
            case "doc":
                ((ViewHolder) viewholder).mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.doc));
                break;
            case "docx":
                ((ViewHolder) viewholder).mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.docx));
                break;
            case "pdf":
                ((ViewHolder) viewholder).mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pdf));
                break;
            case "rtf":
                ((ViewHolder) viewholder).mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rtf));
                break;
            case "xls":
                ((ViewHolder) viewholder).mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xls));
                break;
            case "word":
                ((ViewHolder) viewholder).mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.wordicon));
                break;
            case "xlsx":
                ((ViewHolder) viewholder).mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xlsx));
                break;
        }
        // ImageUtils.isImage checks the object path. A path starting with "http" is loaded as a
        // URL string; any other path is treated as a local file and turned into a file URI.
        if (ImageUtils.isImage(mList.get(position).getObject())) {
            ((ViewHolder) viewholder).mIvImage.setVisibility(View.VISIBLE);
            if (mList.get(position).getObject().startsWith("http")) {
                ((ViewHolder) viewholder).mIvImage.setImageURI(mList.get(position).getObject());
            } else {
                ((ViewHolder) viewholder).mIvImage.setImageURI(Uri.fromFile(new File(mList.get(position).getObject())));
            }
        }
        // A listener set after a row binds reaches that row only when it binds again, because the
        // setters do not refresh the list.
        if (mOnItemClikListener != null) {
            ((ViewHolder) viewholder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at click time, so the position matches the row's current place even if
                    // items shifted after binding.
                    int layoutPosition = ((ViewHolder) viewholder).getLayoutPosition();
                    mOnItemClikListener.onItemClik(((ViewHolder) viewholder).itemView, layoutPosition);
                }
            });
        }
        // Pagetype 0 shows "下载" with the download icon, and 1 shows "上传" with the upload icon. Any
        // other value leaves the label that a reused row already had.
        int pagetype = mList.get(position).getPagetype();
        mContext.getResources().getDrawable(R.drawable.ic_file_upload_c4d77f1_13dp);
        if (pagetype == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.download_icon);
            ((ViewHolder) viewholder).mTvDownload.setText("下载");
            ((ViewHolder) viewholder).mTvDownload.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (pagetype == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_file_upload_c4d77f1_13dp);
            ((ViewHolder) viewholder).mTvDownload.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            ((ViewHolder) viewholder).mTvDownload.setText("上传");
        }

        // Like the row listener, it passes the whole item view rather than the tapped label.
        if (mOnDownloadClikListener != null) {
            ((ViewHolder) viewholder).mTvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int layoutPosition = ((ViewHolder) viewholder).getLayoutPosition();
                    mOnDownloadClikListener.onItemClik(((ViewHolder) viewholder).itemView, layoutPosition);
                }
            });
        }
        // The view label gets its handler only when a view listener is set.
        if (mOnViewClikListener != null) {
            ((ViewHolder) viewholder).mTvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int layoutPosition = ((ViewHolder) viewholder).getLayoutPosition();
                    mOnViewClikListener.onItemClik(((ViewHolder) viewholder).itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the whole copy and then refreshes every row.
     */
    public void updateData(List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> list){

        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClikListener(OnItemClikListener listener) {

        mOnItemClikListener = listener;
    }

    public void setDownloadClikListener(OnDownloadClikListener Listener) {

        mOnDownloadClikListener = Listener;
    }

    public void setViewClikListener(OnViewClikListener Listener) {

        mOnViewClikListener = Listener;
    }

    /**
     * Binds its fields in the constructor through ButterKnife.bind(this, v), so every field is set
     * once the holder exists.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        SimpleDraweeView mIvImage;
        @BindView(R.id.iv_file)
        ImageView mIvFile;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_filesize)
        TextView mTvFilesize;
        @BindView(R.id.view)
        View mView;
        @BindView(R.id.tv_download)
        TextView mTvDownload;
        @BindView(R.id.tv_view)
        TextView mTvView;

        public ViewHolder(View v) {

            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * All three listener interfaces share the same method shape, a row view and a position. They
     * differ only in which control triggers them.
     */
    public interface OnItemClikListener {

        void onItemClik(View v, int position);
    }

    public interface OnDownloadClikListener {
        void onItemClik(View v, int position);
    }

    public interface OnViewClikListener {
        void onItemClik(View v, int position);
    }
}
