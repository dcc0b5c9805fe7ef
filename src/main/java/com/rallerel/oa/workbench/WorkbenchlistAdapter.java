/*
 * Shows announcement entries in a RecyclerView, one row per list item, each with a title and a
 * line combining creation time and department. Rows are inflated in onCreateViewHolder and filled
 * in onBindViewHolder. updateData replaces the contents and redraws every row. A click listener
 * set through setItemClikListener is attached to rows as they are bound.
 */
package com.rallerel.oa.workbench;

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

import java.util.ArrayList;
import java.util.List;

public class WorkbenchlistAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list, held by reference, so updateData also
     * changes the caller's list; the list must not be null because getItemCount reads its size.
     */
    private List<AnounceListEntity.AnnounceListBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;

    public WorkbenchlistAdapter(Context context, List<AnounceListEntity.AnnounceListBean> list){
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_workbench_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final WorkbenchlistAdapter.ViewHolder mViewholder = (WorkbenchlistAdapter.ViewHolder) holder;
        // A listener set after a row was bound reaches that row only once the row is bound again.
        if(null != mOnItemClikListener){
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right if rows moved after
                    // binding.
                    int pos = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, pos);
                }
            });
        }
        AnounceListEntity.AnnounceListBean mBean = mList.get(position);
        String content = mBean.getContent();
        mViewholder.mTvTitle.setText(mBean.getTitle());
        // For create time "10:30" and department "Sales" the line reads "10:30 Sales".
        mViewholder.mTvTime.setText(mBean.getCreate_time() + " " + mBean.getDepartment());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void updateData(List<AnounceListEntity.AnnounceListBean> list) {
        // Copying first keeps the data when the caller passes the adapter's own list, which clear
        // would otherwise empty.
        List<AnounceListEntity.AnnounceListBean> items = new ArrayList<>(list);
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 对外暴露的点击事件接口
     */
    public interface OnItemClikListener{
        void onItemClik(View view, int position);
    }

    /**
     * 设置控件点击事件，内部实现，将取出的数据通过接口进行传递
     * @param listener 使用此类的时候需要实现的方法
     */
    public void setItemClikListener(OnItemClikListener listener){
        this.mOnItemClikListener = listener;
    }

}
