/*
 * Shows a RecyclerView list of synergy items, with an optional choose mode that adds a checkbox to
 * each row. onBindViewHolder reads one SynergListBean per position and fills title, time, name, an
 * avatar or a two-character initials badge, and a finished tag. Row clicks and checkbox clicks go
 * to the listeners the caller has set. In choose mode the adapter does not change the checked
 * state itself; it reports the bean to onCheckListener, and checkBox shows only isChecked() from
 * the bean on the next bind. updateData and loadMoreData change the list in place and redraw every
 * row.
 */
package com.rallerel.oa.ui.module.synergy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BatchSynergyListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The constructor replaces this list with the caller's own list object, so later updateData
     * and loadMoreData calls change that list too.
     */
    private List<SynergListBean> mList = new ArrayList<>();
    private boolean isChooseMode;
    public interface OnItemClikListener {
        void onItemClik(View view, SynergListBean synergListBean);
    }

    private OnItemClikListener mOnItemClikListener;
    private onCheckListener mOnCheckListener;

    //选择
    public void setMode(boolean chooseMode) {
        this.isChooseMode = chooseMode;
    }

    public interface onCheckListener {
        void onChecked(SynergListBean synergListBean);
    }

    public BatchSynergyListAdapter(Context context, List<SynergListBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View ll_main = LayoutInflater.from(mContext).inflate(R.layout.rv_item_batchsynergy, viewGroup, false);
        return new ViewHolder(ll_main);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder mViewholder = (ViewHolder) viewHolder;
        final SynergListBean synergListBean = mList.get(position);
        // The click handler is attached only if a listener was set before this row was bound.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClikListener.onItemClik(mViewholder.itemView, synergListBean);
                }
            });

        }
        // In choose mode the row shows the check area; outside it the check area, checkbox and
        // error text are all hidden.
        if (isChooseMode){
            mViewholder.ll_check.setVisibility(View.VISIBLE);
            mViewholder.checkBox.setVisibility(View.VISIBLE);
            mViewholder.checkBox.setChecked(synergListBean.isChecked());
            mViewholder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCheckListener!=null) {
                        mOnCheckListener.onChecked(synergListBean);
                    }
                }
            });
            mViewholder.ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere in the check area acts like tapping the checkbox, but only
                    // for rows whose checkbox is enabled.
                    if (mViewholder.checkBox.isEnabled()) {
                        mViewholder.checkBox.performClick();
                    }
                }
            });
            // An exception_state of "1" marks a row that cannot be chosen, so its checkbox is
            // disabled and hidden and the error text is shown instead.
            if ("1".equals(synergListBean.getException_state())){//有异常
                mViewholder.mTvError.setVisibility(View.VISIBLE);
                mViewholder.checkBox.setEnabled(false);
                mViewholder.checkBox.setVisibility(View.GONE);
            }else {
                mViewholder.mTvError.setVisibility(View.GONE);
                mViewholder.checkBox.setEnabled(true);
                mViewholder.checkBox.setVisibility(View.VISIBLE);
            }
        }else{
            mViewholder.ll_check.setVisibility(View.GONE);
            mViewholder.checkBox.setVisibility(View.GONE);
            mViewholder.mTvError.setVisibility(View.GONE);
        }
        mViewholder.mTvTitle.setText(synergListBean.getTitle());
        String create_time = synergListBean.getCreate_time();
        // create_time is read as seconds and multiplied by 1000 for Date, so "90" becomes 90000
        // ms; if it is null or not a number, the raw string is shown instead.
        try {
            mViewholder.mTvTime.setText(ConvertUtil.dateToStringMDHM(new Date(Long.valueOf(create_time) * 1000)));
        } catch (Exception e) {
            mViewholder.mTvTime.setText(create_time);
        }
        String user_name = synergListBean.getUser_name();
        mViewholder.mTvName.setText(user_name);
        if (!TextUtils.isEmpty(synergListBean.getUser_avatar())) {
            ImageHelper.showAvatarPic(synergListBean.getUser_avatar(), mViewholder.mDraweeviewProfile);
            mViewholder.mDraweeviewProfile.setVisibility(View.VISIBLE);
            mViewholder.mTvImage.setVisibility(View.GONE);
        } else {
            mViewholder.mDraweeviewProfile.setVisibility(View.GONE);
            mViewholder.mTvImage.setVisibility(View.VISIBLE);
            // The badge keeps the last two characters of the name, so "abcde" shows "de"; names of
            // two characters or fewer are shown whole.
            if (user_name.length() > 2){
                mViewholder.mTvImage.setText(user_name.substring(user_name.length() - 2, user_name.length()));
            } else {
                mViewholder.mTvImage.setText(user_name);
            }
            // The badge colour follows the row position and cycles through four shapes; position 6
            // gives 6 % 4 = 2, the grey oval.
            switch (position % 4){
                case  0: {
                    mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                    break;
                }
                case 1: {
                    mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                    break;
                }
                case 2: {
                    mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                    break;
                }
                case 3: {
                    mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                    break;
                }
            }
        }
        // The tag image shows only when is_finish is exactly "1".
        mViewholder.mIvTag.setVisibility(   "1".equals(synergListBean.getIs_finish()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and are package-visible so the
     * binding class can set them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.draweeview_profile)
        ImageView mDraweeviewProfile;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_error)
        TextView mTvError;
        @BindView(R.id.iv_tag)
        ImageView mIvTag;
        @BindView(R.id.tv_image)
        TextView mTvImage;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.ll_check)
        LinearLayout ll_check;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears and refills the adapter's list, then redraws every row.
     */
    public void updateData(List<SynergListBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the list and redraws all rows, not only the new ones.
     */
    public void loadMoreData(List<SynergListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        mOnItemClikListener = onItemClikListener;
    }

    /**
     * Receives the tapped row's bean; the checkbox state shown comes from isChecked() on the bean
     * at the next bind.
     */
    public void setOnCheckListener(onCheckListener onCheckListener) {
        mOnCheckListener = onCheckListener;
    }
}
