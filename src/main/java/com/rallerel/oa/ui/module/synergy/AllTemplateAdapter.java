/*
 * Binds template categories into rows showing getCate_name, and wires each row's click to
 * OnItemClikListener with the row position read at tap time. The adapter holds the list passed to
 * its constructor, and updateData clears and refills that same list in place.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallerel.oa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists template categories by name, in the same row layout as CommonTemplateAdapter. A row
 * click reports the row's current position to OnItemClikListener.
 */
public class AllTemplateAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * The empty list is replaced by the constructor argument, so the adapter and its caller share
     * one list.
     */
    private List<TemplateListDirEntity.TemplateListDir> mList = new ArrayList<>();

    private OnItemClikListener mOnItemClikListener;

    public AllTemplateAdapter(Context mContext, List<TemplateListDirEntity.TemplateListDir> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_commontemplate_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;
        mViewholder.mTvTemplateName.setText(mList.get(position).getCate_name());
        // The click handler is attached only if a listener is already set when the row binds; a
        // row bound earlier gets one on its next bind.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read on click rather than captured at bind, so it
                    // reflects where the row sits when tapped.
                    mOnItemClikListener.onItemClik(mViewholder.itemView, mViewholder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies into the held list, so the argument must not be that same list.
     */
    public void updateData(List<TemplateListDirEntity.TemplateListDir> list) {
        mList.clear();
        // A null argument leaves the list empty instead of failing.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTemplateName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Reads tv_template_name from rv_item_commontemplate_layout, the only layout this
            // adapter inflates.
            mTvTemplateName = (TextView) itemView.findViewById(R.id.tv_template_name);
        }
    }

    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(View view, int pos);
    }
}
