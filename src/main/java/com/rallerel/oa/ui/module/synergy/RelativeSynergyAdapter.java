/*
 * Shows SynergListBean items as rows with a title, user name, formatted time and a checkbox. It
 * writes each check change back into the bean and tells an optional onCheckListener. updateData
 * swaps in new items and sets a mode flag that decides whether the tag image shows. An optional
 * OnItemClikListener receives row taps with the row's current position.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RelativeSynergyAdapter extends RecyclerView.Adapter {
    private List<SynergListBean> mList = new ArrayList<>();
    private Context mContext;
    private onCheckListener mOnCheckListener;
    private OnItemClikListener mOnItemClikListener;
    /**
     * Mode flag set by updateData. Each row shows mIvTag only when it equals 1.
     */
    private int Postion;

    /**
     * The given list is held as is. updateData later clears and refills this same list object, so
     * a list passed here is changed by later updates.
     */
    public RelativeSynergyAdapter(Context mContext, List<SynergListBean> mData) {
        this.mContext = mContext;
        this.mList = mData;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.relative_synergy_item_layout,viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder mViewholder = (ViewHolder) viewHolder;
        final SynergListBean synergListBean = mList.get(position);
        //加条目点击事件
        if (mOnItemClikListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time instead of capturing position, so the index
                    // stays right after items move.
                    int layoutPosition = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition);
                }
            });
        }
        mViewholder.mLlCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the surrounding layout forwards to the checkbox, so one change listener
                // handles both kinds of tap.
                mViewholder.mCheckBox.performClick();
            }
        });

        // The old listener is removed before setChecked. Otherwise, restoring the state on a
        // recycled holder would fire the previous row's listener and write into that row's bean.
        mViewholder.mCheckBox.setOnCheckedChangeListener(null);
        mViewholder.mCheckBox.setChecked(synergListBean.isChecked());
        mViewholder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                synergListBean.setChecked(isChecked);
                if (mOnCheckListener != null) mOnCheckListener.onChecked();
            }
        });
        mViewholder.mTvTitle.setText(synergListBean.getTitle());
        String create_time = synergListBean.getCreate_time();
        // create_time holds seconds as a string. Multiplying by 1000 gives milliseconds for Date,
        // so "60" becomes 60000. A null or non-numeric value throws NumberFormatException.
        mViewholder.mTvTime.setText(ConvertUtil.dateToStringMDHM(new Date(Long.valueOf(create_time) * 1000)));
        mViewholder.mTvReply.setText(String.format("%s条回复", 0));
        mViewholder.mTvName.setText(synergListBean.getUser_name());
        mViewholder.mIvTag.setVisibility(Postion == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the new items into the held list instead of replacing it. Passing the adapter's own
     * list would empty it, because clear runs before addAll. Postion is set after the notify call;
     * rows are rebound on the next layout pass, so they still see the new value.
     */
    public void updateData(List<SynergListBean> mList,int position) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
        Postion = position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.draweeview_profile)
        SimpleDraweeView mDraweeviewProfile;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.iv_tag)
        ImageView mIvTag;
        @BindView(R.id.checkBox)
        CheckBox mCheckBox;
        @BindView(R.id.ll_checkBox)
        LinearLayout mLlCheckBox;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view so onBindViewHolder can use them.
            ButterKnife.bind(this,view);
        }
    }

    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

    public interface onCheckListener {
        void onChecked();
    }

    public void setOnCheckListener(onCheckListener mOnCheckListener) {
        this.mOnCheckListener = mOnCheckListener;
    }
}
