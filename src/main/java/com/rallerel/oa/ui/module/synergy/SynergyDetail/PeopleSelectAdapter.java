/*
 * Shows ContractBean entries in a RecyclerView, one row per entry with a name, a short badge taken
 * from the name, and the entry's positions joined into one line. Rows are inflated from
 * people_select_item_layout, and their views are bound in ViewHolder. onBindViewHolder fills each
 * row and forwards clicks on the ll_onclick area to the listener set by setItemClikListener.
 * updateData refills the held list in place and redraws every row.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.ExtraBean;

import java.util.ArrayList;
import java.util.List;

public class PeopleSelectAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter works on
     * that same list object.
     */
    private List<ContractBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;
    private OnCheckClikListener mOnCheckClikListener;

    public PeopleSelectAdapter(Context context, List<ContractBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.people_select_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PeopleSelectAdapter.ViewHolder myholder = (PeopleSelectAdapter.ViewHolder) holder;
        // position and contractBean are captured when the row is bound, so a click reports the
        // values from that bind.
        final ContractBean contractBean = mList.get(position);
        myholder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemClik(position, contractBean);
                }
            }
        });
        // Joins each ExtraBean position with ";", so "A" and "B" give "A;B". While the joined text
        // is still empty, the next position replaces it without a separator.
        List<ExtraBean> beans = contractBean.getExtra();
        String positionn = "";
        for (ExtraBean bean : beans) {
            if (StringUtils.isEmpty(positionn)) {
                positionn = bean.getPosition();
            } else {
                positionn = positionn + ";" + bean.getPosition();
            }
        }
        String pos = "";
        // Removes only the final character when the text ends with ";", so "A;B;" becomes "A;B".
        if (!TextUtils.isEmpty(positionn) && positionn.endsWith(";")) {
            pos = positionn.substring(0, positionn.lastIndexOf(";"));
        } else {
            pos = positionn;
        }
        myholder.mTvPosition.setText(pos);
        myholder.mTvTitle.setText(contractBean.getName());
        // The badge shows the last two characters, so "abcd" gives "cd". A name of two characters
        // or fewer is shown whole.
        String name = mList.get(position).getName();
        if (name.length() > 2) {
            String sub = name.substring(name.length() - 2, name.length());
            myholder.mTvImage.setText(sub);
        } else {
            myholder.mTvImage.setText(name);
        }
        // The badge colour cycles every four rows: rows 0 and 4 are blue, 1 and 5 green, 2 grey,
        // and 3 red.
        switch (position % 4) {
            case 0:
                myholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                break;
            case 1:
                myholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                break;
            case 2:
                myholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                break;
            case 3:
                myholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Clears the held list and refills it from the argument, then notifyDataSetChanged rebinds all
     * visible rows.
     */
    public void updateData(List<ContractBean> contractBeanList) {
        mList.clear();
        mList.addAll(contractBeanList);
        notifyDataSetChanged();
    }


    public void setItemClikListener(OnItemClikListener clikListener) {
        mOnItemClikListener = clikListener;
    }

    public void setCheckClikListener(OnCheckClikListener clikListener) {
        mOnCheckClikListener = clikListener;
    }


    /**
     * Its four annotated views are filled by ButterKnife.bind during construction, through
     * PeopleSelectAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_image)
        TextView mTvImage;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_position)
        TextView mTvPosition;
        @BindView(R.id.ll_onclick)
        LinearLayout mLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Runs when tv_last is clicked, once PeopleSelectAdapter_ViewBinding has been applied to a
     * view that contains tv_last.
     */
    @OnClick(R.id.tv_last)
    public void onViewClicked() {
    }

    /**
     * 适配器的item点击事件
     */
    public interface OnItemClikListener {
        /**
         * Receives the position and ContractBean captured when the clicked row was bound.
         */
        void onItemClik(int position, ContractBean contractBean);
    }


    public interface OnCheckClikListener {
        void onItemCheckClick(List<ContractBean> selelist);
    }
}
