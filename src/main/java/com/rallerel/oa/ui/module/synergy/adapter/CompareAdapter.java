/*
 * Binds a list of Compare_list items to rows inflated from rv_item_compare, showing each item's
 * title and value in two text views that are looked up once per row.
 */
package com.rallerel.oa.ui.module.synergy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.entity.Compare_list;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a form's compare field: each row's title beside its value.
 */
public class CompareAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The constructor always replaces this empty list, so the adapter works on the caller's own
     * list object, and updateData's clear and addAll change that list for the caller too.
     */
    private List<Compare_list> mList = new ArrayList<>();

    public CompareAdapter(Context context, List<Compare_list> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; with attachToRoot false, RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_item_compare, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast cannot fail because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        Compare_list item = mList.get(position);
        viewHolder.mTvTitle.setText(item.getTitle());
        viewHolder.mTvValue.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor makes this throw NullPointerException, so the list must
        // be non-null.
        return mList.size();
    }

    /**
     * Copies into the held list, so the argument must not be that same list.
     */
    public void updateData(List<Compare_list> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvValue;

        ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvValue = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
