/*
 * Gives a RecyclerView one row per string in the supplied list. Each row is inflated from the
 * organizational-structure item layout into a view holder whose fields ButterKnife fills. At bind
 * time, if a click listener is registered, the row's whole view reports clicks to it with the
 * row's current position. The listener is read during binding, so rows bound before
 * setItemClikListener get no listener until they are rebound.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalStructureListAdapter extends RecyclerView.Adapter {

    private List<String> mList = new ArrayList<>();
    private Context mContext;

    public OrganizationalStructureListAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        // Replaces the empty default list with the caller's own list object, so a null list makes
        // getItemCount throw.
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, because RecyclerView attaches the view itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_organizational_structure_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;
        if (null != mOnItemClikListener) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not at bind time, so it
                    // reflects any later moves in the layout.
                    int layoutPosition = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition);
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
        ImageView mDraweeviewProfile;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_num)
        TextView mTvNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //    定义一个接口
    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

    private OnItemClikListener mOnItemClikListener;

    //    提供set方法
    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }
}
