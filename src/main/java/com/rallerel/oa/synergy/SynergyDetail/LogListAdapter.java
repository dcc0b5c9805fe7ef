/*
 * Lists UserInfoBean entries in a RecyclerView using a row layout with a checkbox, a title and a
 * line. The adapter keeps the list given to its constructor as its data, and updateData refills
 * that same list and redraws every row.
 */
package com.rallerel.oa.synergy.SynergyDetail;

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

public class LogListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Replaced by the constructor's list, so the initial empty list is used only if that
     * assignment never runs.
     */
    private List<UserInfoBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;

    public LogListAdapter(Context context, List<UserInfoBean> list) {
        this.mContext = context;
        // The list is kept by reference, not copied, so updateData's clear and addAll also change
        // the caller's list.
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_manual_branch_people_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final UserInfoBean userInfoBean = this.mList.get(i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<UserInfoBean> list) {
        mList.clear();
        mList.addAll(list);
        // Redraws every row, since no finer change is worked out.
        notifyDataSetChanged();
    }

    /**
     * Holds the row views, which ButterKnife.bind fills from the annotated ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.ll_onclick)
        LinearLayout mLinearLayout;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback taking a position and a user entry; setItemClikListener stores it.
     */
    public interface OnItemClikListener {
        void onItemClik(int position, UserInfoBean userInfoBean);
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }
}
