/*
 * Shows a list of agreement entries. Each row gives the title, creation time and user name, plus
 * either an avatar image or a coloured badge with the name's last two characters. The adapter
 * holds the list passed in and changes it in place through updateData, which replaces its
 * contents, and loadMoreData, which appends; both redraw the whole list. Row taps go to an
 * OnItemClikListener set before the rows are bound. The quick-agree listener is only stored and
 * returned here.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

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
import com.rallerel.oa.ui.module.agreement.bean.AgreementListBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AgreemenAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's own list object, so later clear and addAll
     * calls change the caller's list too.
     */
    private List<AgreementListBean.DataBean.ListBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;
    /**
     * Tab index from the last updateData or loadMoreData call; it is only written in this class.
     */
    private int Postion;
    private Context mContext;
    private quickAgreeClicklistener quickAgreeClicklistener;

    public AgreemenAdapter(Context context, List<AgreementListBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout; the view type argument is ignored.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.rv_project_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder mViewholder = (ViewHolder) viewHolder;
        // The listener is attached only if one is set when the row is bound, so
        // setItemClikListener should be called before data arrives.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time instead of capturing i, so the reported index
                    // stays correct after items shift without a rebind.
                    int layoutPosition = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition);
                }
            });
        }

        AgreementListBean.DataBean.ListBean dataBean = mList.get(i);
        mViewholder.mTvTitle.setText(dataBean.getTitle());
        String create_time = dataBean.getCreate_time();
        try {
            // create_time is read as seconds and scaled to milliseconds, so "90" becomes 90000 ms.
            // A null or non-numeric value lands in the catch and is shown as it came.
            mViewholder.mTvTime.setText(ConvertUtil.dateToStringMDHM(new Date(Long.valueOf(create_time) * 1000)));
        } catch (Exception e) {
            mViewholder.mTvTime.setText(create_time);
        }
        String user_name = dataBean.getUser_name();
        mViewholder.mTvName.setText(user_name);

        if (!TextUtils.isEmpty(dataBean.getUser_avatar())) {
            ImageHelper.showAvatarPic(dataBean.getUser_avatar(), mViewholder.mDraweeviewProfile);
            mViewholder.mDraweeviewProfile.setVisibility(View.VISIBLE);
            mViewholder.mTvImage.setVisibility(View.GONE);
        } else {
            mViewholder.mDraweeviewProfile.setVisibility(View.GONE);
            mViewholder.mTvImage.setVisibility(View.VISIBLE);
            // A name like "ABCD" gives "CD"; names of two characters or fewer are shown whole.
            if (user_name.length() > 2) {
                mViewholder.mTvImage.setText(user_name.substring(user_name.length()-2,user_name.length()));
            } else {
                mViewholder.mTvImage.setText(user_name);
            }
            // Badge colour cycles with adapter position: positions 0 and 4 get the blue oval, 1
            // and 5 green, 2 grey, 3 red.
            switch (i%4){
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


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<AgreementListBean.DataBean.ListBean> beans, int tabPostion) {
        // Clears before adding, so beans must not be the held list itself, or the result would be
        // empty.
        mList.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
        Postion = tabPostion;
    }

    public void loadMoreData(List<AgreementListBean.DataBean.ListBean> beans, int tabPostion) {
        // Appends, then redraws every row instead of only the new range.
        mList.addAll(beans);
        notifyDataSetChanged();
        Postion = tabPostion;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.draweeview_profile)
        ImageView mDraweeviewProfile;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClikListener {
        void onItemClik(View v, int postion);
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    public com.rallerel.oa.ui.module.agreement.adapter.AgreemenAdapter.quickAgreeClicklistener getQuickAgreeClicklistener() {
        return quickAgreeClicklistener;
    }

    public void setQuickAgreeClicklistener(com.rallerel.oa.ui.module.agreement.adapter.AgreemenAdapter.quickAgreeClicklistener quickAgreeClicklistener) {
        this.quickAgreeClicklistener = quickAgreeClicklistener;
    }

    public interface quickAgreeClicklistener {
        void quickAgreeClick(SynergListBean dataBean);
    }

}
