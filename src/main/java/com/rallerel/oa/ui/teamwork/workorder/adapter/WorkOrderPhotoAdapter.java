/*
 * Shows a work order's photo slots in a RecyclerView, with one work_order_photo_item row for each
 * WorkOrderPhotoBean. Rows of type 0 show a fixed image and hide the cancel button. All other rows
 * load the bean's path and show the cancel button. Tapping a row goes to the item listener, and
 * tapping cancel goes to the clear listener; each listener receives that row's bean. The list
 * passed to the constructor is the one that updateData and loadMoreData change, after which every
 * row is redrawn.
 */
package com.rallerel.oa.ui.teamwork.workorder.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderPhotoBean;
import com.rallerel.oa.utils.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单上传照片
 */
public class WorkOrderPhotoAdapter extends RecyclerView.Adapter {


    /**
     * The constructor replaces this with the caller's list, and getItemCount and onBindViewHolder
     * read whatever list is held here.
     */
    private List<WorkOrderPhotoBean> mList = new ArrayList<>();
    private Context mContext;

    public WorkOrderPhotoAdapter(Context mContext, List<WorkOrderPhotoBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.work_order_photo_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final WorkOrderPhotoBean workOrderPhotoBean = mList.get(position);

        // A row gets a click listener only if one is registered when the row is bound. A listener
        // registered after the list is shown reaches a row only once that row is bound again, for
        // example after updateData.
        if(mOnItemClikListener != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClikListener.onItemClik(workOrderPhotoBean);
                }
            });
        }

        // Type 0 is the fixed-image slot. Its cancel button is hidden, so only rows of another
        // type can reach the clear listener.
        if(workOrderPhotoBean.getType()==0){
            viewHolder.iv_cancel.setVisibility(View.GONE);
            ImageHelper.showBasicPic(R.mipmap.clock_take_photo, viewHolder.ivPhoto);
        }else{
            // The bean's path goes to ImageHelper, and the cancel button is made visible again
            // because a recycled type 0 row may have hidden it.
            ImageHelper.showBasicPic(workOrderPhotoBean.getPath(), viewHolder.ivPhoto);
            viewHolder.iv_cancel.setVisibility(View.VISIBLE);
            viewHolder.iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clear listener is read when the tap happens, so a listener set after
                    // binding still receives it.
                    if(onItemClearClikListener != null){
                        onItemClearClikListener.onItemClearClik(workOrderPhotoBean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears the held list and then refills it from data. Because the held list is the
     * constructor's argument, the caller's list changes too.
     */
    public void updateData(List<WorkOrderPhotoBean> data) {

        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing: with 3 held photos and 2 new ones the count becomes 5. Every row
     * is redrawn, not only the added range.
     */
    public void loadMoreData(List<WorkOrderPhotoBean> data) {

        mList.addAll(data);
        notifyDataSetChanged();

    }

    /**
     * ButterKnife.bind in the constructor fills both fields through the matching ViewBinding
     * class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_take_photo)
        ImageView ivPhoto;

        @BindView(R.id.iv_cancel)
        ImageView iv_cancel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClikListener {
        void onItemClik(WorkOrderPhotoBean photo);
    }

    public interface OnItemClearClikListener {
        void onItemClearClik(WorkOrderPhotoBean photo);
    }

    private OnItemClikListener mOnItemClikListener;

    private OnItemClearClikListener onItemClearClikListener;

    public void setOnItemClearClikListener(OnItemClearClikListener onItemClearClikListener) {
        this.onItemClearClikListener = onItemClearClikListener;
    }

    public void setItemClikListener(OnItemClikListener itemClikListener) {
        this.mOnItemClikListener = itemClikListener;
    }
}
