/*
 * Shows one row per ContractBean, with the contact's name and a round coloured background that
 * cycles through four shapes by position. Tapping a row's layout passes the bound position and
 * item to the item listener, if one is set at that moment. The list handed in is held directly,
 * and updateData clears and refills it before redrawing.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.ContractBean;

import java.util.ArrayList;
import java.util.List;

public class PeopleChooseAdapter extends RecyclerView.Adapter {
    private List<ContractBean>     mList = new ArrayList<>();
    private OnItemClikListener  mOnItemClikListener;
    private OnCheckClikListener mOnCheckClikListener;
    private Context             mContext;

    public PeopleChooseAdapter(Context mContext, List<ContractBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.people_choose_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewholder = (ViewHolder) holder;
        final ContractBean item = mList.get(position);
        // The listener field is checked when the tap happens, so a listener set after binding
        // still receives taps. The position and item passed are the ones captured at this bind,
        // not looked up again at click time.
        mViewholder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemClik(position, item);
                }
            }
        });
        mViewholder.mTvTitle.setText(item.getName());
        String name = mList.get(position).getName();
        // The colour comes from position modulo 4, whatever the contact. Rows 0, 4 and 8 get the
        // blue shape, 1 and 5 green, 2 and 6 grey, and 3 and 7 red.
        switch (position % 4) {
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

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears the held list, copies list into it, then redraws all rows. list must be non-null.
     */
    public void updateData(List<ContractBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    public void setItemClikListener(OnItemClikListener l) {
        this.mOnItemClikListener = l;
    }

    public void setCheckClikListener(OnCheckClikListener l) {
        this.mOnCheckClikListener = l;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_image)
        ImageView    mTvImage;
        @BindView(R.id.tv_title)
        TextView     mTvTitle;
        @BindView(R.id.ll_onclick)
        LinearLayout mLinearLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @OnClick(R.id.tv_make_sure)
    public void onViewClicked() {
    }

    /**
     * Takes a whole contact list rather than a single row.
     */
    public interface OnCheckClikListener {
        void onItemCheckClick(List<ContractBean> mlist);
    }

    /**
     * Receives the bound position and the contact of the tapped row.
     */
    public interface OnItemClikListener {
        void onItemClik(int position, ContractBean item);
    }
}
