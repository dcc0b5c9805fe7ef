/*
 * Shows announcement entries in a RecyclerView, one row per bean, with its title and a line
 * joining creation time and department. Rows are inflated in onCreateViewHolder, their views are
 * found by the ButterKnife-bound ViewHolder, and they are filled in onBindViewHolder from the
 * list. updateData swaps the contents and redraws everything, and an optional click listener
 * receives each tapped row's view and position.
 */
package com.rallerel.oa.ui.workbench;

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
        private Context mContext;
    /**
     * The constructor replaces this with the caller's list reference, so the adapter reads, and
     * updateData later mutates, that same list object.
     */
    private List<AnounceListEntity.AnnounceListBean> mList = new ArrayList<>();


        public WorkbenchlistAdapter(Context context, List<AnounceListEntity.AnnounceListBean> list) {
            mContext = context;
            mList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // RecyclerView without being added to it yet.
            View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_workbench_layout, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ViewHolder mViewholder = (ViewHolder) holder;
            // The listener is checked at bind time, so rows bound before setItemClikListener get
            // no click handler until they are rebound.
            if (mOnItemClikListener != null) {
                mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read when the click happens rather than captured from the
                        // bind argument, so it stays correct after items move.
                        int pos = mViewholder.getLayoutPosition();
                        mOnItemClikListener.onItemClik(mViewholder.itemView, pos);
                    }
                });
            }

            AnounceListEntity.AnnounceListBean bean = mList.get(position);
            mViewholder.mTvTitle.setText(bean.getTitle());
            mViewholder.mTvTime.setText(bean.getCreate_time()+" "+bean.getDepartment());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void updateData(List<AnounceListEntity.AnnounceListBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }



        public static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.tv_time)
            TextView mTvTime;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

        }

        public void setItemClikListener(OnItemClikListener onItemClikListener) {
            mOnItemClikListener = onItemClikListener;
        }

        private OnItemClikListener mOnItemClikListener;

        public interface OnItemClikListener {
            public void onItemClik(View view, int position);
        }

    }
