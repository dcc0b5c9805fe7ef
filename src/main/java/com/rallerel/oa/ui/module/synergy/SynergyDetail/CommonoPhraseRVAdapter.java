/*
 * Lists plain strings in a RecyclerView, one per row, and reports row taps to an optional listener
 * with the row view and its current layout position. The list is held by reference from the
 * constructor. updateData clears and refills it in place, then redraws all rows through
 * notifyDataSetChanged.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;

import java.util.ArrayList;
import java.util.List;

public class CommonoPhraseRVAdapter extends android.support.v7.widget.RecyclerView.Adapter {


    private Context mContext;
    private List<String> mList = new ArrayList<>();

    public CommonoPhraseRVAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.commonlyuserd_phrase_item_layout, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;
        // The listener is attached only if one was set before this bind. A listener set later
        // takes effect for a row only when that row is next bound.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time rather than using the bound position, so the
                    // reported index follows the holder's current place in the layout.
                    int pos = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView,pos);
                }
            });
        }
        // Each row shows the string at its position directly, so getItemCount and this lookup both
        // depend on the same held list.
        mViewholder.mTvTitle.setText(mList.get(position));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<String> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private OnItemClikListener mOnItemClikListener;

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClikListener {
        void onItemClik(View view,int position);
    }

    @OnClick(R.id.tv_last)
    public void onViewClicked() {
        
    }
}
