/*
 * Shows next-step entries as rows, each with a title, a check box and a divider, and reports taps
 * to listeners set by the owning screen. A tap on a row's click area sends its position and entry
 * to the item listener. A tap on the check box either stores the new state in the entry and
 * reports it to the check listener or, when no check listener is set, triggers the row click
 * instead. The entry list is shared with the caller by reference, and updateData refills it in
 * place before redrawing every row.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseManualBranchPeopleAdapter extends android.support.v7.widget.RecyclerView.Adapter {
    
    
    private Context mContext;
    private List<SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean> mList = new ArrayList<>();
    
    public ChooseManualBranchPeopleAdapter(Context context, List<SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean> list) {
        mContext = context;
        // Keeps the caller's list itself, not a copy, so the initial ArrayList is dropped and
        // later changes on either side are shared.
        mList = list;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_manual_branch_people_item, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;
        // The click handlers below capture this position and entry, so they report what was bound
        // here until the holder is bound again.
        final SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean nextStepInfoBean = mList.get(position);
        mViewholder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            
            
            @Override
            public void onClick(View v) {
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemClik(position, nextStepInfoBean);
                }
            }
        });
        mViewholder.mTvTitle.setText(nextStepInfoBean.getStep_title());
        // The check state is restored from the entry on every bind, since a recycled holder still
        // shows the previous row's state.
        mViewholder.checkBox.setChecked(nextStepInfoBean.isChoosed());
        mViewholder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the box reports to the check listener when one is set; otherwise it is
                // routed through the row click, so both paths reach the same item listener.
                if (mOnCheckClikListener != null) {
                    // By the time onClick runs, the CheckBox has already toggled itself, so
                    // isChecked gives the new state that is stored and reported.
                    nextStepInfoBean.setChoosed(mViewholder.checkBox.isChecked());
                    mOnCheckClikListener.onItemCheckClick(nextStepInfoBean, mViewholder.checkBox.isChecked());
                } else {
                    mViewholder.mLinearLayout.performClick();
                }
            }
        });
        // Hides the divider only under the last row. For example, with 3 entries, position 2 has
        // no line while positions 0 and 1 show one. Both branches are needed because recycled
        // holders keep their old visibility.
        if (position == mList.size() - 1) {
            mViewholder.line.setVisibility(View.GONE);
        } else {
            mViewholder.line.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public int getItemCount() {
        return mList.size();
    }
    
    /**
     * Replaces the contents in place rather than swapping the reference, so the list object handed
     * to the constructor changes too. notifyDataSetChanged then rebinds every row.
     */
    public void updateData(List<SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    
    /**
     * Both listeners are optional. While they are null, row taps do nothing and check-box taps
     * fall back to the row click.
     */
    private OnItemClikListener mOnItemClikListener;
    private OnCheckClikListener mOnCheckClikListener;
    
    
    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }
    
    public void setCheckClikListener(OnCheckClikListener onCheckClikListener) {
        this.mOnCheckClikListener = onCheckClikListener;
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.ll_onclick)
        LinearLayout mLinearLayout;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    public interface OnItemClikListener {
        void onItemClik(int position, SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean nextStepInfoBean);
    }
    
    public interface OnCheckClikListener {
        void onItemCheckClick(SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean nextStepInfoBean, boolean checked);
    }
    
    
}
