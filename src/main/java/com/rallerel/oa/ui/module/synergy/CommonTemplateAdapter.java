/*
 * Shows one row per template with its name, and reports row taps with the row's position to a
 * listener set on the adapter. The adapter works on the list it was constructed with: updateData
 * empties that list, refills it from the given one and redraws every row.
 */
package com.rallerel.oa.ui.module.synergy;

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

public class CommonTemplateAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<TemplateListEntity.TemplateListBean> mList = new ArrayList<>();


    private OnItemClikListener mOnItemClikListener;

    public CommonTemplateAdapter(Context mContext, List<TemplateListEntity.TemplateListBean> list) {
        this.mContext = mContext;
        // Stores the caller's list, not a copy, so changes made through updateData also show in
        // that list object.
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
        mViewholder.mTvTemplateName.setText(mList.get(position).getTpl_name());

        // The listener is read at bind time, so a listener set after rows are bound takes effect
        // only when those rows are bound again.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the reported position follows the row if items moved
                    // since binding.
                    int pos = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<TemplateListEntity.TemplateListBean> list) {
        mList.clear();
        mList.addAll(list);
        // Redraws all rows, as no finer change information is kept.
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_template_name)
        TextView mTvTemplateName;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }


    public interface OnItemClikListener {
        void onItemClik(View view, int pos);
    }

    @OnClick(R.id.tv_template_name)
    public void onViewClicked() {
    }
}
