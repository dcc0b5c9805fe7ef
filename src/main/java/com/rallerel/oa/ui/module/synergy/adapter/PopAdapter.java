/*
 * Shows popup menu entries from PopBean items, each with a name, an optional icon and a divider
 * line. onBindViewHolder fills one row per position and sends clicks to a single item listener.
 * The divider is hidden on the last row, so a row's look depends on the current list size as well
 * as on its own bean.
 */
package com.rallerel.oa.ui.module.synergy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;

import java.util.ArrayList;
import java.util.List;

public class PopAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PopBean> mList = new ArrayList<>();

    public interface OnItemClikListener {
        void onItemClik(PopBean popBean);
    }

    private OnItemClikListener mOnItemClikListener;
    public interface onCheckListener {
        void onChecked(PopBean popBean);
    }

    public PopAdapter(Context context, List<PopBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View ll_main = LayoutInflater.from(mContext).inflate(R.layout.rv_item_pop, viewGroup, false);
        return new ViewHolder(ll_main);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder mViewholder = (ViewHolder) viewHolder;
        final PopBean popBean = mList.get(position);
        // Both the whole row and its content area send the same bean to the listener; the row
        // handler is added only if a listener existed at bind time.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClikListener.onItemClik(popBean);
                }
            });

        }
        // Concatenating with "" shows a null name as "null".
        mViewholder.mTvName.setText(popBean.name + "");
        // An icon value of 0 means the entry has no icon, so the image is hidden.
        if (popBean.icon==0){
            mViewholder.icon.setVisibility(View.GONE);
        }else{
            mViewholder.icon.setBackgroundResource(popBean.icon);
            mViewholder.icon.setVisibility(View.VISIBLE);
        }
        // Only the last row hides its divider; because of this, any change in list size needs the
        // other rows redrawn too.
        if (position==mList.size()-1){
            mViewholder.line.setVisibility(View.GONE);
        }else{
            mViewholder.line.setVisibility(View.VISIBLE);
        }
        // This handler checks for a listener when it is clicked, so it also works for a listener
        // set after the row was bound.
        mViewholder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemClik(popBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv)
        ImageView icon;
        @BindView(R.id.content)
        LinearLayout content;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void updateData(List<PopBean> list) {
        // The copy is taken before clearing, so passing the adapter's own list still leaves its
        // items in place.
        List<PopBean> items = new ArrayList<>(list);
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows, so the row that was last gets its divider shown again.
     */
    public void loadMoreData(List<PopBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        mOnItemClikListener = onItemClikListener;
    }
}
