/*
 * Lists contacts in a RecyclerView, each row showing the full name, a round badge with up to the
 * last two characters of the name, and a badge colour that cycles by position. A tap on a row's
 * clickable area is passed to OnItemClikListener with the bound position and contact. updateData
 * refills the list given to the constructor and redraws every row. PeopleChooseAdapter_ViewBinding
 * connects a tv_last view to onViewClicked.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.addressbook.ContractEntity;

import java.util.ArrayList;
import java.util.List;

public class PeopleChooseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ContractEntity.ContractBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;
    private OnCheckClikListener mOnCheckClikListener;

    public PeopleChooseAdapter(Context context, List<ContractEntity.ContractBean> list) {
        this.mContext = context;
        // The list is kept by reference, so updateData's clear and addAll also change the caller's
        // list.
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.people_choose_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ContractEntity.ContractBean contractBean = mList.get(i);

        // A listener is attached on every bind, replacing the one a recycled holder carried. The
        // listener checks mOnItemClikListener at click time, so a listener set after binding is
        // still reached.
        viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemClik(i, contractBean);
                }
            }
        });

        viewHolder.mTvTitle.setText(contractBean.getName());

        // The name must be non-null here, because length is called on it.
        String name = mList.get(i).getName();
        // Names longer than two characters show only their last two characters in the badge;
        // "ABCDE" shows "DE". Shorter names are shown whole.
        if (name.length() > 2) {
            viewHolder.mTvImage.setText(name.substring(name.length() - 2, name.length()));
        } else {
            viewHolder.mTvImage.setText(name);
        }
        // Badge colours repeat every four rows: positions 0, 4 and 8 are blue, 1 and 5 are green,
        // 2 is grey and 3 is red.
        switch (i % 4) {
            case 0:
                viewHolder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                break;
            case 1:
                viewHolder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                break;
            case 2:
                viewHolder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                break;
            case 3:
                viewHolder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Refills the list and redraws every row, since no finer change is worked out.
     */
    public void updateData(List<ContractEntity.ContractBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the row views, which ButterKnife.bind fills from the annotated ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_image)
        TextView mTvImage;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.ll_onclick)
        LinearLayout mLinearLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(int position, ContractEntity.ContractBean data);
    }

    public interface OnCheckClikListener {
        void onItemCheckClick(List<ContractEntity.ContractBean> data);
    }

    public void setCheckClikListener(OnCheckClikListener onCheckClikListener) {
        this.mOnCheckClikListener = onCheckClikListener;
    }

    @OnClick(R.id.tv_last)
    public void onViewClicked() {
    }
}
