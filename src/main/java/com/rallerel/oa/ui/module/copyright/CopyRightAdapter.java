/*
 * Renders project list rows with a title, formatted time, submitter name, an avatar or two-letter
 * badge, and a coloured status. It keeps its own item list, which updateData replaces and
 * loadMoreData extends, each followed by a full notifyDataSetChanged. A row click passes the
 * holder's layout position to OnItemClikListener, so the listener has to index a list whose
 * contents match the adapter's.
 */
package com.rallerel.oa.ui.module.copyright;

import android.content.Context;
import android.graphics.Color;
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
import com.rallerel.oa.ui.module.copyright.bean.ProjectListBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CopyRightAdapter extends RecyclerView.Adapter {

    private List<ProjectListBean.DataBean.ListBean> mList =new ArrayList<>();
    private Context mContext;		// 上下文context

    private OnItemClikListener mOnItemClikListener;
    private int Postion;

    private quickAgreeClicklistener quickAgreeClicklistener;



    public CopyRightAdapter(Context context, List<ProjectListBean.DataBean.ListBean> synergyList) {
        mContext = context;
        // The caller's list object is kept as it is, and updateData and loadMoreData then change
        // it in place.
        mList = synergyList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(mContext).inflate(R.layout.rv_project_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ViewHolder mViewholder = (ViewHolder) holder;


        // The listener is attached only while a rows is being bound, so setItemClikListener has to
        // be called before rows appear; the position is read at click time from the holder.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = mViewholder.getLayoutPosition();

                    mOnItemClikListener.onItemClik(mViewholder.itemView,pos);

                }
            });
        }
        ProjectListBean.DataBean.ListBean listBean = mList.get(position);
        mViewholder.mTvTitle.setText(listBean.getItem_name());//标题
        String itemFromTime = listBean.getAdd_time();//时间
        try {
            // add_time is read as seconds since the epoch and multiplied by 1000 for Date, so
            // "1500000000" becomes 1500000000000 ms; a non-numeric or null value throws
            // NumberFormatException and the raw string is shown.
            mViewholder.mTvTime.setText(ConvertUtil.dateToStringMDHM(new Date(Long.valueOf(itemFromTime) * 1000)));
        } catch (Exception e) {
            mViewholder.mTvTime.setText(itemFromTime);
        }
        String synergy_from = listBean.getItem_user();//名字
        mViewholder.mTvName.setText(synergy_from);
        if (!TextUtils.isEmpty(listBean.getUser_avatar())) {
            ImageHelper.showAvatarPic(listBean.getUser_avatar(), mViewholder.mDraweeviewProfile);
            mViewholder.mDraweeviewProfile.setVisibility(View.VISIBLE);
            mViewholder.mTvImage.setVisibility(View.GONE);
        } else {
            mViewholder.mDraweeviewProfile.setVisibility(View.GONE);
            mViewholder.mTvImage.setVisibility(View.VISIBLE);
            //头像
            String name = synergy_from;
            // The badge shows the last two characters of the name, so "Alexandra" shows "ra", and
            // a name of two characters or fewer is shown whole.
            if (name.length() > 2) {
                mViewholder.mTvImage.setText(name.substring(name.length() - 2, name.length()));
            } else {
                mViewholder.mTvImage.setText(name);
            }
            // The badge colour cycles every four rows by adapter position: 0 blue, 1 green, 2
            // grey, 3 red, so row 5 is green.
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

                default:
                    break;

            }

        }

        String item_status_name = listBean.getItem_status_name();//状态
       String status_color = listBean.getStatus_color();//状态颜色
        // Visibility and colour are set in both branches because holders are recycled and would
        // otherwise keep a previous row's status.
        if (!TextUtils.isEmpty(item_status_name)) {
            mViewholder.mTvStatus.setVisibility(View.VISIBLE);
            mViewholder.mTvStatus.setText(item_status_name);
        } else {
            mViewholder.mTvStatus.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(status_color)) {
            // status_color is taken as hex without the '#', so "FF0000" becomes "#FF0000"; a
            // malformed value makes Color.parseColor throw IllegalArgumentException, which nothing
            // here catches.
            mViewholder.mTvStatus.setTextColor(Color.parseColor("#" + status_color));

        }else {
            mViewholder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.commonblack));

        }




    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * show only after the next call.
     */
    public void updateData(List<ProjectListBean.DataBean.ListBean> list,int position) {
        mList.clear();
        mList.addAll(list);
        this.notifyDataSetChanged();
        Postion=position;
    }
    /**
     * Appends rather than replaces; the activity shown here uses only updateData.
     */
    public void loadMoreData(List<ProjectListBean.DataBean.ListBean> list
            ,int position) {
        mList.addAll(list);
        this.notifyDataSetChanged();
        Postion=position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.draweeview_profile)
        ImageView mDraweeviewProfile;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_image)
        TextView mTvImage;

        public ViewHolder(View view) {
            super(view);

            // Fills the six annotated fields from this row's view.
            ButterKnife.bind(this,itemView);
        }

    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }
    public interface OnItemClikListener {
        public void onItemClik(View view, int postion);
    }
    public CopyRightAdapter.quickAgreeClicklistener getQuickAgreeClicklistener() {
        return quickAgreeClicklistener;
    }

    public void setQuickAgreeClicklistener(quickAgreeClicklistener quickAgreeClicklistener) {
        this.quickAgreeClicklistener = quickAgreeClicklistener;
    }
    /**
     * 快速审批回调
     */
    public interface quickAgreeClicklistener {
        public void quickAgreeClick(SynergListBean bean);
    }
}
