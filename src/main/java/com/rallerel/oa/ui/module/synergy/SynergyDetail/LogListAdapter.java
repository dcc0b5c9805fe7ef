/*
 * Supplies one row per UserInfoBean to a RecyclerView, each inflated from the same item layout
 * with its views bound through ButterKnife. The row count follows the list given to the
 * constructor, and updateData refills that list and redraws.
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

public class LogListAdapter extends RecyclerView.Adapter {
    private Context             mContext;
    private List<UserInfoBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;

    /**
     * Keeps the caller's list object rather than a copy. Changes the caller later makes to it, and
     * the clear in updateData, act on that same list.
     */
    public LogListAdapter(Context mContext, List<UserInfoBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_manual_branch_people_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewholder = (ViewHolder) holder;
        final UserInfoBean item = mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears the held list, refills it from list, then redraws every row. list must be non-null.
     */
    public void updateData(List<UserInfoBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    public void setItemClikListener(OnItemClikListener l) {
        this.mOnItemClikListener = l;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_onclick)
        LinearLayout mLinearLayout;
        @BindView(R.id.tv_title)
        TextView     mTvTitle;
        @BindView(R.id.checkBox)
        CheckBox     checkBox;
        @BindView(R.id.line)
        View         line;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback that receives a row position together with its item.
     */
    public interface OnItemClikListener {
        void onItemClik(int position, UserInfoBean item);
    }


}
