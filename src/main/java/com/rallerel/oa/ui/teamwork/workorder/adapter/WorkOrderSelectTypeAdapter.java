/*
 * Lists work order types for picking, with one work_order_select row per WorkTypeBean.DataBean
 * showing its type_name. Tapping a row hands that type's bean to the registered item listener. The
 * constructor's list is kept as the same object, so updateData and loadMoreData change the
 * caller's list and then redraw every row.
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
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkTypeBean;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderSelectTypeAdapter extends RecyclerView.Adapter {


    private List<WorkTypeBean.DataBean> mList = new ArrayList<>();
    private Context mContext;

    public WorkOrderSelectTypeAdapter(Context mContext, List<WorkTypeBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.work_order_select, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final WorkTypeBean.DataBean workType = mList.get(position);

        // A row receives the click listener only if one exists when it is bound. Registering a
        // listener afterwards affects rows only as they are bound again.
        if(mOnItemClikListener != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClikListener.onItemClik(workType);
                }
            });
        }

        // Only type_name is shown; the listener receives the full bean.
        viewHolder.tv_select.setText(workType.getType_name());




    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears, refills and redraws. For example, 6 shown types and 1 new one leave a single row.
     */
    public void updateData(List<WorkTypeBean.DataBean> data) {

        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends instead, so 6 shown and 1 new give 7 rows, and all rows are redrawn.
     */
    public void loadMoreData(List<WorkTypeBean.DataBean> data) {

        mList.addAll(data);
        notifyDataSetChanged();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_select)
        TextView tv_select;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClikListener {
        void onItemClik(WorkTypeBean.DataBean workType);
    }

    private OnItemClikListener mOnItemClikListener;


    public void setItemClikListener(OnItemClikListener itemClikListener) {
        this.mOnItemClikListener = itemClikListener;
    }

}
