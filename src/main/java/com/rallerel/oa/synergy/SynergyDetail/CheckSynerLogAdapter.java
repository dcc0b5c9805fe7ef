/*
 * Renders each UserInfoBean as a suggestion_item row in a RecyclerView. onCreateViewHolder
 * inflates the row and binds it through ViewHolder. onBindViewHolder fills in a two-character
 * avatar coloured by position, the name, the remark, a formatted time and a bracketed action,
 * hiding each part that has no data. getItemCount reads the list given to the constructor, and
 * updateData rewrites that same list.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckSynerLogAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list, so updateData clears and
     * refills the caller's list itself.
     */
    private List<UserInfoBean> mList = new ArrayList<>();
    private Context mContext;

    public CheckSynerLogAdapter(Context context, List<UserInfoBean> list) {
        this.mContext = context;
        this.mList = list;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.suggestion_item, parent, false);
        ViewHolder vholder = new ViewHolder(v);
        return vholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vholder = (ViewHolder) holder;
        UserInfoBean bean = mList.get(position);
        //处理空的数据隐藏
        if (TextUtils.isEmpty(bean.getName())) {
            vholder.mTvTitle.setVisibility(View.GONE);
            vholder.tv_image.setVisibility(View.GONE);

        } else {
            vholder.mTvTitle.setVisibility(View.VISIBLE);
            vholder.tv_image.setVisibility(View.VISIBLE);
        }
        String name = bean.getName();
        // The avatar shows the last two characters, so "abcde" gives "de". Names of two or fewer
        // characters, or null, are shown as they are.
        if (name != null && name.length() > 2) {
            vholder.tv_image.setText(name.substring(name.length() - 2, name.length()));
        } else {
            vholder.tv_image.setText(name);
        }
        // Positions cycle through blue, green, grey and red; position 6 gives 6 % 4 = 2, which is
        // grey.
        switch (position % 4) {
            case 0:
                vholder.tv_image.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                break;
            case 1:
                vholder.tv_image.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));

                break;
            case 2:
                vholder.tv_image.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                break;


            case 3:
                vholder.tv_image.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                break;

        }
        vholder.mTvTitle.setText(bean.getName());
        if (TextUtils.isEmpty(bean.getRemark())) {
            vholder.tv_remark.setVisibility(View.GONE);
        } else {
            vholder.tv_remark.setVisibility(View.VISIBLE);
        }
        vholder.tv_remark.setText(bean.getRemark());
        // A time of "0" is treated like an empty one and hidden.
        if (TextUtils.isEmpty(bean.getTime()) || "0".equalsIgnoreCase(bean.getTime())) {
            vholder.tv_time.setVisibility(View.GONE);
        } else {
            vholder.tv_time.setVisibility(View.VISIBLE);
        }
        // Long.parseLong throws on null, empty or non-numeric text. The catch then shows the raw
        // string, so the row still binds.
        try {
            long time = Long.parseLong(bean.getTime());
            vholder.tv_time.setText(ConvertUtil.longToStringYMDHm(time));
        } catch (Exception e) {
            e.printStackTrace();
            vholder.tv_time.setText(bean.getTime());
        }
        if (TextUtils.isEmpty(bean.getAction_name())) {
            vholder.tv_action.setVisibility(View.GONE);
        } else {
            vholder.tv_action.setVisibility(View.VISIBLE);
        }
        // The brackets are added even when the action is empty, but in that case the view is
        // hidden.
        vholder.tv_action.setText("【" + bean.getAction_name() + "】");
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }



    /**
     * Clears the held list, appends mList_'s items and redraws every row, since
     * notifyDataSetChanged marks all rows stale.
     */
    public void updateData(List<UserInfoBean> mList_) {
        mList.clear();
        mList.addAll(mList_);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_image)
        TextView tv_image;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_action)
        TextView tv_action;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
