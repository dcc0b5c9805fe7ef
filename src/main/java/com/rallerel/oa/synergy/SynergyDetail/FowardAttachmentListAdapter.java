/*
 * Shows two groups of message attachments in one RecyclerView list, with a grey heading row
 * between them only when the second group has entries. The constructor and updateData flatten both
 * lists into mList: upper items first, then one empty placeholder bean, then bottom items.
 * onBindViewHolder decides how to draw each row by comparing the row's position with the size of
 * the upper list. Each row shows a file name, a size in kb and an icon chosen by extension; jpg
 * and png icons are decoded from a local file by getImageDrawable. Clicks are reported through
 * three listener interfaces that are read at bind time, so a listener set later reaches only rows
 * bound after it.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.message.MessageInfoEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FowardAttachmentListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Flattened rows read by getItemCount and onBindViewHolder: upper items, a placeholder bean
     * for the heading, then bottom items. For 3 upper and 2 bottom items it holds 6 entries, and
     * the heading sits at index 3.
     */
    private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> mList = new ArrayList<>();
    /**
     * Its size marks the heading position in onBindViewHolder, so it must stay in step with mList.
     * The constructor and updateData always replace both together.
     */
    private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> mUpperList = new ArrayList<>();
    private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> mBottomList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;
    private OnDownloadClikListener mOnDownloadClikListener;
    private OnViewClikListener mOnViewClikListener;

    public FowardAttachmentListAdapter(Context context, List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> upperList, List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> bottomList) {
        this.mContext = context;
        this.mUpperList = upperList;
        this.mBottomList = bottomList;
        // Both lists must be non-null, since addAll and size are called on them.
        mList.addAll(upperList);
        // The placeholder is added only when the bottom list has entries. With an empty bottom
        // list, mList has exactly upperList.size() entries, so no position equals that size and no
        // heading is drawn.
        if (mBottomList.size() != 0) {
            mList.add(new MessageInfoEntity.MessageInfoBean.AttachmentListBean());
            mList.addAll(bottomList);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(mContext).inflate(R.layout.rv_item_announcement_detail_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        //重置方面循环改变
        viewHolder.mTvFilesize.setVisibility(View.VISIBLE);
        viewHolder.mTvDownload.setVisibility(View.VISIBLE);
        viewHolder.mTvView.setVisibility(View.VISIBLE);
        viewHolder.mView.setVisibility(View.VISIBLE);
        viewHolder.mIvFile.setVisibility(View.VISIBLE);
        viewHolder.view_01.setVisibility(View.VISIBLE);
        // The background is restored as well, because the heading case below sets a grey one on
        // whatever holder it uses.
        viewHolder.rvClick.setBackground(mContext.getResources().getDrawable(R.color.commonwhite));


        // The position equal to the upper count is the placeholder heading. It shows only a fixed
        // title on a grey background, drops any click listener a recycled holder carried, and
        // returns before the name, size and icon code, which would read the empty bean.
        if(i== mUpperList.size()){
            viewHolder.mTvTitle.setText("已上传成功的附件");
            viewHolder.mTvFilesize.setVisibility(View.GONE);
            viewHolder.mTvDownload.setVisibility(View.GONE);
            viewHolder.mTvView.setVisibility(View.GONE);
            viewHolder.mIvFile.setVisibility(View.GONE);
            viewHolder.mView.setVisibility(View.GONE);
            viewHolder.rvClick.setBackground(mContext.getResources().getDrawable(R.color.commonsmallgrey));
            viewHolder.itemView.setOnClickListener(null);
            return;
        }else if(i> mUpperList.size()){
            viewHolder.mTvDownload.setVisibility(View.GONE);
            viewHolder.mTvView.setVisibility(View.GONE);
            viewHolder.mView.setVisibility(View.GONE);
            if(mOnItemClikListener!=null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than taken from i, so it
                        // follows the row's current place in the layout.
                        int position = viewHolder.getLayoutPosition();
                        mOnItemClikListener.onItemClik(viewHolder.itemView,position);
                    }
                });
            }
        }else if(i< mUpperList.size()){
            viewHolder.mTvDownload.setVisibility(View.GONE);
            viewHolder.mTvView.setVisibility(View.GONE);
            viewHolder.mView.setVisibility(View.GONE);
            if(mOnItemClikListener!=null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = viewHolder.getLayoutPosition();
                        mOnItemClikListener.onItemClik(viewHolder.itemView,position);
                    }
                });
            }
        }

        viewHolder.mTvTitle.setText(mList.get(i).getName());
        // The size is divided by 1024 in integer arithmetic, so 1500 shows as 1kb and anything
        // below 1024 shows as 0kb.
        viewHolder.mTvFilesize.setText((Integer.valueOf(mList.get(i).getSize()))/1024+"kb");
        String ext = mList.get(i).getExt();
        // A null ext matches no case. The icon is cleared first, so extensions not listed show
        // no icon.
        viewHolder.mIvFile.setImageDrawable(null);
        switch (ext == null ? "" : ext){
            case "docx":
                viewHolder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.docx));
                break;

            case "pdf":
                viewHolder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pdf));
                break;

            case "doc":
                viewHolder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.doc));
                break;

            case "word":
                viewHolder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.wordicon));
                break;

            case "rtf":
                viewHolder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rtf));
                break;

            case "xls":
                viewHolder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xls));
                break;

            case "xlsx":
                viewHolder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xlsx));
                break;

            case "jpg":
                try {
                    // For images, the bean's object is used as a local file path. A missing file
                    // gives null, and an IOException is printed; in both cases the icon stays
                    // cleared.
                    viewHolder.mIvFile.setImageDrawable(getImageDrawable(mList.get(i).getObject()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "png":
                try {
                    viewHolder.mIvFile.setImageDrawable(getImageDrawable(mList.get(i).getObject()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

        }
        // Only upper rows reach this block; bottom rows and the heading skip it.
        if(i< mUpperList.size()){
            // Pagetype 0 labels the action as a download and 1 as an upload. Any other value
            // leaves whatever text the recycled view held before.
            switch (mList.get(i).getPagetype()){
                case 0:
                    viewHolder.mTvDownload.setText("下载");
                    break;
                case 1:
                    viewHolder.mTvDownload.setText("上传");
                    break;
            }
            if(mOnDownloadClikListener!=null){
                // Like the item click, the download and view listeners pass back the item view and
                // the row's current layout position.
                viewHolder.mTvDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = viewHolder.getLayoutPosition();
                        mOnDownloadClikListener.onItemClik(viewHolder.itemView,position);
                    }
                });
            }

            if(mOnViewClikListener!=null){
                viewHolder.mTvView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = viewHolder.getLayoutPosition();
                        mOnViewClikListener.onItemClik(viewHolder.itemView,position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Rebuilds mList in the same order as the constructor, then redraws every row with
     * notifyDataSetChanged, since no finer change is worked out.
     */
    public void updateData(List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> upperList, List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> bottomList) {
        mList.clear();
        this.mUpperList = upperList;
        this.mBottomList = bottomList;
        mList.addAll(upperList);
        if (mBottomList.size() != 0) {
            mList.add(new MessageInfoEntity.MessageInfoBean.AttachmentListBean());
            mList.addAll(bottomList);
        }
        notifyDataSetChanged();
    }

    /**
     * Opens the URL and decodes its stream into a Drawable on the calling thread. On an
     * IOException it prints the error and returns null.
     */
    private Drawable loadImage(String url){
        Drawable d = null;
        try {
            d=Drawable.createFromStream(new URL(url).openStream(),"image.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * Reads the whole file into memory and decodes it into a BitmapDrawable. It returns null when
     * the file does not exist; read errors propagate as IOException, which onBindViewHolder
     * catches.
     */
    public BitmapDrawable getImageDrawable(String path)throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The file is copied in 256-byte chunks until read returns -1; a 600-byte file takes reads
        // of 256, 256 and 88 bytes.
        byte[] buf = new byte[256];
        InputStream is = new FileInputStream(file);
        try {
            int l = is.read(buf);
            while (l != -1) {
                bos.write(buf, 0, l);
                l = is.read(buf);
            }
        } finally {
            // Closing in finally releases the file even when a read throws.
            is.close();
        }
        byte[] data = bos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        return bd;
    }

    /**
     * Holds the eight row views. ButterKnife.bind in the constructor fills them from the ids
     * annotated on each field.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_file)
        ImageView mIvFile;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_filesize)
        TextView mTvFilesize;
        @BindView(R.id.view)
        View mView;
        @BindView(R.id.view_01)
        View view_01;
        @BindView(R.id.tv_download)
        TextView mTvDownload;
        @BindView(R.id.tv_view)
        TextView mTvView;
        @BindView(R.id.rv_click)
        RelativeLayout rvClick;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called for a non-heading row click with the item view and its position in mList, a position
     * that counts the heading when one is present.
     */
    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

    /**
     * Called from an upper row's download action with the item view and its layout position.
     */
    public interface OnDownloadClikListener {
        void onItemClik(View view, int position);
    }

    /**
     * Called from an upper row's view action with the item view and its layout position.
     */
    public interface OnViewClikListener {
        void onItemClik(View view, int position);
    }

    /**
     * Affects only rows bound after this call, because binding checks the field at that time.
     */
    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    public void setDownloadClikListener(OnDownloadClikListener onDownloadClikListener) {
        this.mOnDownloadClikListener = onDownloadClikListener;
    }

    public void setViewClikListener(OnViewClikListener onViewClikListener) {
        this.mOnViewClikListener = onViewClikListener;
    }
}
