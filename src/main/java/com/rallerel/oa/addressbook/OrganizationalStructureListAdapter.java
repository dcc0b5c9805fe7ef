/*
 * Supplies a RecyclerView with one row per string in the given list, inflating the
 * organizational-structure item layout for each holder. When a listener has been set through
 * setItemClikListener, bound rows pass their view and current layout position to it on click.
 */
package com.rallerel.oa.addressbook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalStructureListAdapter extends RecyclerView.Adapter {
    private List<String> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Stores the caller's list object itself; its size is the row count, and a null list fails in
     * getItemCount.
     */
    public OrganizationalStructureListAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent supplies the
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_organizational_structure_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;
        // Checked at bind time, so a listener set later reaches only rows bound after that. The
        // position is read when the click happens, so moves after binding are taken into account.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.draweeview_profile)
        SimpleDraweeView mDraweeviewProfile;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_num)
        TextView mTvNum;


        public ViewHolder(View view) {
            super(view);
            // Assigns the three annotated fields through the matching holder binding class, which
            // throws if any id is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }

    private OrganizationalStructureListAdapter.OnItemClikListener mOnItemClikListener;

    public void setItemClikListener(OrganizationalStructureListAdapter.OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

}
