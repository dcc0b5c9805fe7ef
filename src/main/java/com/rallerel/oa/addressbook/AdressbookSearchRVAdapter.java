/*
 * Feeds a RecyclerView with contact search results. Each row shows the contact's name, a badge
 * with up to the last two characters of that name on one of four rotating backgrounds, and the
 * positions from the contact's extras joined by semicolons. Rows are inflated once per holder,
 * filled through the holder's bound view fields, and report clicks to an optional listener.
 * updateData replaces the contents of the held list in place and redraws every row.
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
import com.rallerel.oa.other.lib_mgson.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdressbookSearchRVAdapter extends RecyclerView.Adapter {
    private List<ContractEntity.ContractBean> mList=new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list object itself, so later updateData calls change that same list; a
     * null list fails in getItemCount.
     */
    public AdressbookSearchRVAdapter(Context mContext,List<ContractEntity.ContractBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; parent is
        // still passed so the item layout's layout params are applied.
        View view= LayoutInflater.from(mContext).inflate(R.layout.rv_item_addressbook_layout,parent,false);
        ViewHolder viewHolder =new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;
        mViewholder.mTvName.setText(mList.get(position).getName());
        // The name must not be null, since its length is read. For "ABCD" the badge shows "CD",
        // and a name of two characters or fewer is shown whole.
        String name =mList.get(position).getName();
        if(name.length()>2){
            mViewholder.mTvImage.setText(name.substring(name.length()-2,name.length()));
        }else{
            mViewholder.mTvImage.setText(name);
        }
        // The background cycles by adapter position: position 5 gives 5 % 4 = 1 and so
        // oval_green_shape, and every fourth row repeats the pattern.
        switch (position%4){
            case 0:
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                break;
            case 1:
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                break;
            case 2:
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                break;
            case 3:
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                break;
        }

        List<ContractEntity.ContractBean.ExtraBean> extra = mList.get(position).getExtra();
        String positions="";
        // Positions are joined with ";", so "A" and "B" give "A;B". While the joined text is still
        // empty, a position replaces it without a separator. With no extras the department text is
        // cleared.
        mViewholder.mTvDepartment.setText(positions);
        for (ContractEntity.ContractBean.ExtraBean mExtraBean :extra
             ) {
            if(StringUtils.isEmpty(positions)){
                positions=mExtraBean.getPosition();
            }else if(!StringUtils.isEmpty(positions)){
                positions=positions+";"+mExtraBean.getPosition();
            }
            mViewholder.mTvDepartment.setText(positions);
        }

        // The listener is attached only if one is set when the row is bound. The position is read
        // at click time through getLayoutPosition, so it matches the row's current place rather
        // than the position it was bound at.
        if (mOnItemClikListener!=null){
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position= mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 更新数据
     * @param list
     */
    public void updateData(List<ContractEntity.ContractBean> list) {
        // The argument must not be the held list itself, because clearing first would then leave
        // it empty.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.draweeview_profile)
        SimpleDraweeView mDraweeviewProfile;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_department)
        TextView mTvDepartment;
        @BindView(R.id.tv_image)
        TextView mTvImage;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    private AdressbookSearchRVAdapter.OnItemClikListener mOnItemClikListener;

    public void setItemClikListener(AdressbookSearchRVAdapter.OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    public interface OnItemClikListener{
        void onItemClik(View view, int position);

    }
}
