/*
 * Displays UserInfoBean log entries as suggestion_item rows. Each row shows an avatar image, or a
 * coloured badge built from the name, along with the name, remark, time and action. Fields that
 * are empty are hidden, and the time is formatted when it parses as a number. The adapter works
 * directly on the list it is given.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckSynerLogAdapter extends RecyclerView.Adapter {
    /**
     * The empty list set here is replaced by the constructor argument, so the adapter shares the
     * caller's list object.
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
        // The row is inflated with the parent for layout parameters but not attached; RecyclerView
        // attaches it later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.suggestion_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder noholder, final int position) {
        ViewHolder holder = (ViewHolder) noholder;
        UserInfoBean bean = mList.get(position);

        //是否显示头部和头像
        if (TextUtils.isEmpty(bean.getName())) {
            holder.mTvTitle.setVisibility(View.GONE);
            holder.tv_image.setVisibility(View.GONE);
        } else {
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.tv_image.setVisibility(View.VISIBLE);
        }

        //是否有头像
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            ImageHelper.showAvatarPic(bean.getAvatar(), holder.mDraweeviewProfile);
            holder.mDraweeviewProfile.setVisibility(View.VISIBLE);
            holder.tv_image.setVisibility(View.GONE);

        } else {
            holder.mDraweeviewProfile.setVisibility(View.GONE);
            holder.tv_image.setVisibility(View.VISIBLE);
            String name = bean.getName();
            // Only the last two characters are shown in the badge: "ABCD" becomes "CD". A name of
            // length two or less, or null, is passed through unchanged.
            if (name != null && name.length() > 2) {
                name = name.substring(name.length() - 2, name.length());
                holder.tv_image.setText(name);
            } else {
                holder.tv_image.setText(name);
            }
            //需要添加背景颜色
            switch (position % 4) {
                case 0:
                    holder.tv_image.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                    break;
                case 1:
                    holder.tv_image.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                    break;
                case 2:
                    holder.tv_image.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                    break;
                case 3:
                    holder.tv_image.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                    break;
                default:
                    break;
            }

        }

        //姓名
        holder.mTvTitle.setText(bean.getName());
        //内容
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.tv_remark.setVisibility(View.GONE);
        } else {
            holder.tv_remark.setVisibility(View.VISIBLE);
        }
        holder.tv_remark.setText(bean.getRemark());
        // The time row is hidden when the time is empty or "0", but its text is still set below.
        if (TextUtils.isEmpty(bean.getTime()) || "0".equalsIgnoreCase(bean.getTime())) {
            holder.tv_time.setVisibility(View.GONE);
        } else {
            holder.tv_time.setVisibility(View.VISIBLE);

        }

        // A time that parses as a long is formatted through ConvertUtil. If parsing fails, for
        // example on null, empty or non-numeric text, the raw string is shown instead.
        try {
            long millionSeconds = Long.parseLong(bean.getTime());
            holder.tv_time.setText(ConvertUtil.longToStringYMDHm(millionSeconds));
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_time.setText(bean.getTime());
        }

        if (TextUtils.isEmpty(bean.getAction_name())) {
            holder.tv_action.setVisibility(View.GONE);
        } else {
            holder.tv_action.setVisibility(View.VISIBLE);
        }
        // The action name is always wrapped in 【】 brackets, even while the view is hidden.
        holder.tv_action.setText("【" + bean.getAction_name() + "】");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This clears and refills the list object that came from the constructor, so the caller's list
     * changes too. Then the whole list is redrawn.
     */
    public void updateData(List<UserInfoBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The holder binds its views once, through ButterKnife, when it is constructed.
     */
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
        @BindView(R.id.draweeview_profile)
        ImageView mDraweeviewProfile;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
