/*
 * Shows two groups of attachments in one RecyclerView: the upper list first, then a grey divider
 * row, then the lower list. The divider is titled for successfully uploaded attachments and
 * appears only when the lower list is non-empty. Both the constructor and updateData rebuild the
 * flat mList from the two lists. onBindViewHolder decides each row's role by comparing its
 * position with the upper list's size. Each row shows a name, a size in kilobytes and an icon
 * chosen from the file extension, and only upper rows receive the download label and button
 * listeners.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FowardAttachmentListAdapter extends RecyclerView.Adapter {
    private Context             mContext;
    /**
     * Holds the flat row list read by getItemCount and onBindViewHolder: upper items, then one
     * empty AttachmentListBean as the divider placeholder, then bottom items. For example, 2 upper
     * and 3 bottom items give 6 rows, with the divider at index 2.
     */
    private List<AttachmentListBean> mList      = new ArrayList<>();
    /**
     * Only its size is read. That size marks the divider index and splits upper rows from lower
     * ones.
     */
    private List<AttachmentListBean> mUpperList = new ArrayList<>();
    private List<AttachmentListBean> mBottomList       = new ArrayList<>();
    private OnItemClikListener                mOnItemClikListener;
    private OnDownloadClikListener            mOnDownloadClikListener;
    private OnViewClikListener                mOnViewClikListener;

    /**
     * Takes both lists as given, so neither may be null. The divider is added only when bottom has
     * entries. With an empty bottom list, no row's position equals the upper size and the divider
     * branch never runs.
     */
    public FowardAttachmentListAdapter(Context mContext, List<AttachmentListBean> upper, List<AttachmentListBean> bottom) {
        this.mContext = mContext;
        this.mUpperList = upper;
        this.mBottomList = bottom;
        mList.addAll(mUpperList);
        if(mBottomList.size() != 0){
            mList.add(new AttachmentListBean());
            mList.addAll(mBottomList);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_announcement_detail_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewholder = (ViewHolder) holder;
        // Rows are recycled, so every view an earlier bind hid or greyed is first reset to visible
        // and white. The branch below then hides only what this row does not need.
        mViewholder.mTvFilesize.setVisibility(View.VISIBLE);
        mViewholder.mTvDownload.setVisibility(View.VISIBLE);
        mViewholder.mTvView.setVisibility(View.VISIBLE);
        mViewholder.mView.setVisibility(View.VISIBLE);
        mViewholder.mIvFile.setVisibility(View.VISIBLE);
        mViewholder.view_01.setVisibility(View.VISIBLE);
        mViewholder.rvClick.setBackground(mContext.getResources().getDrawable(R.color.commonwhite));
        //显示灰条
        if (position == mUpperList.size()) {
            mViewholder.mTvTitle.setText("已上传成功的附件");
            mViewholder.mTvFilesize.setVisibility(View.GONE);
            mViewholder.mTvDownload.setVisibility(View.GONE);
            mViewholder.mTvView.setVisibility(View.GONE);
            mViewholder.mIvFile.setVisibility(View.GONE);
            mViewholder.mView.setVisibility(View.GONE);
            mViewholder.rvClick.setBackground(mContext.getResources().getDrawable(R.color.commonsmallgrey));
            mViewholder.itemView.setOnClickListener(null);
            return;
        }else if(position > mUpperList.size()){
            mViewholder.mTvDownload.setVisibility(View.GONE);
            mViewholder.mTvView.setVisibility(View.GONE);
            mViewholder.mView.setVisibility(View.GONE);
            if (mOnItemClikListener != null) {
                mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = mViewholder.getLayoutPosition();
                        mOnItemClikListener.onItemClik(mViewholder.itemView, position);
                    }
                });
            }
        }else if(position < mUpperList.size()){
            mViewholder.mTvDownload.setVisibility(View.GONE);
            mViewholder.mTvView.setVisibility(View.GONE);
            mViewholder.mView.setVisibility(View.GONE);
            if (mOnItemClikListener != null) {
                mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = mViewholder.getLayoutPosition();
                        mOnItemClikListener.onItemClik(mViewholder.itemView, position);
                    }
                });
            }
        }
        mViewholder.mTvTitle.setText(mList.get(position).getName());
        // Parses the size from its string form and applies integer division by 1024. So 5000 shows
        // as 4kb, and anything under 1024 shows as 0kb.
        mViewholder.mTvFilesize.setText(Integer.valueOf(mList.get(position).getSize())/1024+"kb");
        String ext = mList.get(position).getExt();
        // Clears the previous row's icon first. An unknown extension, a missing image file or a
        // read failure then leaves the view empty rather than showing a recycled icon.
        mViewholder.mIvFile.setImageDrawable(null);
        // 设置图标
        if (!TextUtils.isEmpty(ext)) {
            // The extension is matched case-insensitively. Any extension not listed keeps type -1,
            // so no icon is set and the ImageView stays empty.
            int type = -1;
            switch (ext.toLowerCase()) {
                case "doc":
                    type = 2;
                    break;
                case "docx":
                    type = 0;
                    break;
                case "pdf":
                    type = 1;
                    break;
                case "word":
                    type = 3;
                    break;
                case "rtf":
                    type = 4;
                    break;
                case "xls":
                    type = 5;
                    break;
                case "xlsx":
                    type = 6;
                    break;
                case "jpg":
                    type = 7;
                    break;
                case "png":
                    type = 8;
                    break;
            }
            // Types 7 and 8 (jpg and png) show the file itself as the icon, read from getFilePath
            // on the binding thread. An IOException is printed and the icon stays cleared.
            switch (type) {
                case 0:
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.docx));
                    break;
                case 1:
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pdf));
                    break;
                case 2:
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.doc));
                    break;
                case 3:
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.wordicon));
                    break;
                case 4:
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rtf));
                    break;
                case 5:
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xls));
                    break;
                case 6:
                    mViewholder.mIvFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xlsx));
                    break;
                case 7:
                case 8:
                    try {
                        mViewholder.mIvFile.setImageDrawable(getImageDrawable(mList.get(position).getFilePath()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        // The download label depends on pagetype: 0 reads download and 1 reads upload. Any other
        // value keeps the text the view already had.
        if(position < mUpperList.size()){
            int pageType = mList.get(position).getPagetype();
            if(pageType == 0){
                mViewholder.mTvDownload.setText("下载");
            }else if (pageType == 1){
                mViewholder.mTvDownload.setText("上传");
            }
            // Like the item listener, both button listeners pass the row's layout position at
            // click time. They pass the whole item view, not the button that was pressed.
            if (mOnDownloadClikListener != null) {
                mViewholder.mTvDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = mViewholder.getLayoutPosition();
                        mOnDownloadClikListener.onItemClik(mViewholder.itemView, position);
                    }
                });
            }
            if (mOnViewClikListener != null) {
                mViewholder.mTvView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = mViewholder.getLayoutPosition();
                        mOnViewClikListener.onItemClik(mViewholder.itemView, position);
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
     * Replaces both source lists and rebuilds mList the same way as the constructor, then redraws
     * every row. The divider again appears only for a non-empty bottom list.
     */
    public void updateData(List<AttachmentListBean> upper, List<AttachmentListBean> bottom) {
        mList.clear();

        this.mUpperList = upper;
        this.mBottomList = bottom;
        mList.addAll(mUpperList);
        if(mBottomList.size() != 0){
            mList.add(new AttachmentListBean());
            mList.addAll(mBottomList);
        }
        notifyDataSetChanged();
    }

    /**
     * Opens the URL and decodes its stream into a Drawable. On IOException it prints the trace and
     * returns null.
     */
    private Drawable loadImage(String url) {
        try {
            Drawable d = Drawable.createFromStream(new URL(url)
                    .openStream(),
                    "image.jpg");
            return d;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取图片
    public BitmapDrawable getImageDrawable(String path) throws IOException {
        // Returns null when no file exists at path. Otherwise it reads the whole file into memory
        // in 256-byte chunks and decodes it as a bitmap. decodeByteArray yields null for data it
        // cannot decode.
        File imageFile = new File(path);
        if(!imageFile.exists()) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        InputStream in = new FileInputStream(imageFile);
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        in.close();
        byte image[] = out.toByteArray();
        Bitmap bmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        return new BitmapDrawable(bmap);
    }

    /**
     * Listeners are read when a row is bound. A listener set after binding reaches a row only once
     * that row is bound again, for example through updateData.
     */
    public void setItemClikListener(OnItemClikListener l) {
        this.mOnItemClikListener = l;
    }

    public void setDownloadClikListener(OnDownloadClikListener l) {
        this.mOnDownloadClikListener = l;
    }

    public void setViewClikListener(OnViewClikListener l) {
        this.mOnViewClikListener = l;
    }

    /**
     * Fields stay package-visible so the binding class can assign and clear them directly.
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
        @BindView(R.id.view_01)
        View      view_01;
        @BindView(R.id.rv_click)
        RelativeLayout rvClick;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * All three listener interfaces share one signature: the row's item view and its flat position
     * in mList, with the divider counted.
     */
    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

    public interface OnDownloadClikListener {
        void onItemClik(View view, int position);
    }

    public interface OnViewClikListener {
        void onItemClik(View view, int position);
    }
}
