/*
 * Adapter for the grouped contact list: each row shows the name, the contact's positions joined
 * into one line, and avatar text made of the name's last two characters on a coloured oval chosen
 * by row position. It keeps its own list, replaced wholesale by updateData, so later changes to
 * the caller's list stay hidden until the next update. Clicks report the holder's layout position
 * at the moment of the click.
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

public class AdressbookRVAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ContractEntity.ContractBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;

    public AdressbookRVAdapter(Context context, List<ContractEntity.ContractBean> list) {
        this.mContext = context;
        // The passed list is held, not copied, and updateData later clears and refills it; the
        // fragment passes a fresh empty list.
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_addressbook_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;
        ContractEntity.ContractBean bean = mList.get(position);
        List<ContractEntity.ContractBean.ExtraBean> extra = bean.getExtra();
        mViewholder.mTvName.setText(bean.getName());
        String result = "";
        // Positions are joined with ";", e.g. "A" and "B" give "A;B". With no extra entries the
        // department text is cleared, so a recycled row shows no earlier contact's positions.
        mViewholder.mTvDepartment.setText(result);
        for(int i=0;i<extra.size();i++){
            String position1 = extra.get(i).getPosition();
            if (i==0){
                result = position1;
            }else{
                result+=";"+position1;
            }
            mViewholder.mTvDepartment.setText(result);
        }
        String name = mList.get(position).getName();
        // Avatar text keeps the last two characters, e.g. "ABCD" gives "CD", while a name of two
        // or fewer characters is shown whole.
        if(name.length()>2){
            name=name.substring(name.length()-2,name.length());
            mViewholder.mTvImage.setText(name);
        }else{
            mViewholder.mTvImage.setText(name);
        }
        //根据位置展示不同的背景颜色
        switch (position % 4) {
            case 0://蓝色
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                break;
            case 1://绿色
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                break;
            case 2://灰色
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                break;
            case 3://红色
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                break;
        }
        // The listener is read at bind time, so it has to be set before rows bind; the fragment
        // sets it right after creating the adapter.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays correct even after
                    // a data change has moved the row.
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

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.draweeview_profile)
        SimpleDraweeView mDraweeviewProfile;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_department)
        TextView mTvDepartment;
        @BindView(R.id.tv_image)
        TextView mTvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears, then copies in the new entries, so the caller keeps its own list;
     * notifyDataSetChanged rebinds every row.
     */
    public void updateData(List<ContractEntity.ContractBean> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClikListener(OnItemClikListener OnItemClikListener) {
        this.mOnItemClikListener = OnItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(View view, int pos);
    }
}
