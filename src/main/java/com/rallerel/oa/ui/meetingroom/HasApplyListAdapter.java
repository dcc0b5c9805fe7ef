/*
 * Turns HasApplyListBean records into rows that show the title, booking day, time range, capacity
 * and a coloured status label. The activity creates the adapter with an empty list, then replaces
 * its contents through updateData, which refills that same list and redraws every row. Each
 * ViewHolder binds its views through ButterKnife when its row is inflated, and onBindViewHolder
 * fills them for each position. An optional click listener receives the row's current layout
 * position.
 */
package com.rallerel.oa.ui.meetingroom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HasApplyListAdapter extends RecyclerView.Adapter{
    private List<HasApplyListEntity.HasApplyListBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;

    private Context mContext;

    public HasApplyListAdapter(Context context, List<HasApplyListEntity.HasApplyListBean> list) {
        this.mContext = context;
        // The given list is kept rather than copied, and updateData later clears and refills this
        // same object, so it must be mutable.
        this.mList = list;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.has_apply_list_item_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder mViewholder = (ViewHolder) viewHolder;
        HasApplyListEntity.HasApplyListBean bean = mList.get(i);
        mViewholder.mTvName.setText(bean.getB_title());
        String start = bean.getStart_time();
        String end = bean.getEnd_time();
        // Start and end are epoch seconds held as strings and multiplied by 1000 for the
        // millisecond Date constructor; for example, "3600" becomes 3,600,000 ms. Non-numeric or
        // null text makes Long.valueOf throw NumberFormatException.
        String day = ConvertUtil.dateToStringMD(new Date(Long.valueOf(start) * 1000));
        String hm1 = ConvertUtil.dateToStringHm(new Date(Long.valueOf(start) * 1000));
        String hm2 = ConvertUtil.dateToStringHm(new Date(Long.valueOf(end) * 1000));

        mViewholder.mTvTime.setText(day);
        // The day goes into mTvTime and the "start - end" range into mTvTimeHM; both come from the
        // same conversion.
        mViewholder.mTvTimeHM.setText(hm1 + " - " + hm2);
        String status = "";
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.c4d77f1_rectangel_stroke_shape);
        // The states "0", "1" and "2" pick the label and the border drawable. Any other value
        // leaves an empty label on the default drawable, which is the same drawable as "0". A null
        // state throws NullPointerException in the string switch.
        switch (bean.getState()) {
            case "0":
                status = "等待审核";
                drawable = mContext.getResources().getDrawable(R.drawable.c4d77f1_rectangel_stroke_shape);
                break;
            case "1":
                status = "预订成功";
                drawable = mContext.getResources().getDrawable(R.drawable.c3b9808_rectangel_stroke_shape);
                break;
            case "2":
                status = "预订失败";
                drawable = mContext.getResources().getDrawable(R.drawable.c333333_rectangel_stroke_shape);

                break;
        }
        mViewholder.mTvStatus.setBackground(drawable);
        mViewholder.mTvStatus.setText(status);
        // The capacity is inserted with %s, so "12" gives "可容纳 12 人" and a null value prints as
        // "null".
        mViewholder.mTvInfo.setText(String.format("可容纳 %s 人", bean.getGalleryful()));
        // A row gets the listener only if one was set before it was bound; rows bound earlier pick
        // it up on their next bind.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than taken from i, so it
                    // stays correct after items shift without a rebind.
                    int position = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @OnClick(R.id.tv_last)
    public void onViewClicked() {
    }

    public void updateData(List<HasApplyListEntity.HasApplyListBean> list) {
        mList.clear();
        // A null list leaves the adapter empty instead of failing, and notifyDataSetChanged
        // redraws every row either way.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb)
        ImageView mIvThumb;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_info)
        TextView mTvInfo;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_time_hm)
        TextView mTvTimeHM;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }
}
