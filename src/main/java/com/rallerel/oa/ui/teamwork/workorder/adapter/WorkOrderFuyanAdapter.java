/*
 * Shows a work order's comments in a RecyclerView, one inflated comment row per list entry, with
 * the row text built from the comment's description and content. The list handed to the
 * constructor is the adapter's backing list. updateData replaces its contents and loadMoreData
 * appends to it, and both then redraw every row.
 */
package com.rallerel.oa.ui.teamwork.workorder.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderFuyanAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;
    private List<WorkOrderDetailBean.DataBean.CommentsBean> mList = new ArrayList<>();

    /**
     * The list is kept by reference, not copied, so it must be non-null, and later updateData or
     * loadMoreData calls change the caller's list too.
     */
    public WorkOrderFuyanAdapter(Context mContext, List<WorkOrderDetailBean.DataBean.CommentsBean> list) {
        this.mContext = mContext;
        this.mList=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.work_order_detail_comment,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        WorkOrderDetailBean.DataBean.CommentsBean comment = mList.get(position);
        // A single space joins the two parts, so desc "Closed" and content "ok" show as "Closed
        // ok".
        viewHolder.tv_do.setText(comment.getDesc()+" "+comment.getContent());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<WorkOrderDetailBean.DataBean.CommentsBean> cList){
        mList.clear();
        mList.addAll(cList);
        // notifyDataSetChanged rebinds all visible rows, since no per-item change ranges are
        // reported.
        notifyDataSetChanged();
    }

    public void loadMoreData(List<WorkOrderDetailBean.DataBean.CommentsBean> cList) {
        mList.addAll(cList);
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_do)
        TextView tv_do;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tv_do from the inflated row through the matching binding class; this throws if
            // the layout has no tv_do TextView.
            ButterKnife.bind(this, itemView);
        }
    }


    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(WorkOrderDetailBean.DataBean.CommentsBean comment);
    }

}
