/*
 * Shows messages in a RecyclerView, one row per bean, from a list shared with the caller.
 * onBindViewHolder fills each row from the bean at its position: title, sender, type name and a
 * date taken from a creation time in seconds. It then adds a category label and icon from the
 * message type, and a coloured circle holding the sender's first character. Binding is the only
 * place click listeners are attached, so they must be set before rows are bound. updateData
 * replaces the list's contents and redraws every row.
 */
package com.rallerel.oa.ui.module.announcement;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.rallerel.oa.R;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {
    private OnItemClikListener mOnItemClikListener;
    private OnItemLongClikListener mOnItemLongClikListener;
    /**
     * The constructor replaces this list with the caller's own list, which updateData later clears
     * and refills in place.
     */
    private List<MessageListEntity.MessageListBean> mList = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes show up
     * after the next refresh.
     */
    public MessageListAdapter(Context context, List<MessageListEntity.MessageListBean> noticeMessageList) {
        mContext = context;
        mList = noticeMessageList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_notice_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        final ViewHolder mViewholder = (ViewHolder) holder;
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after rows are
                    // inserted or removed without a rebind.
                    int layoutPosition = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition);
                }
            });
        }

        if (mOnItemLongClikListener != null) {
            mViewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Unlike the click handler, this reports the position captured when the row
                    // was bound.
                    mOnItemLongClikListener.onItemClik(v, position);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        mViewholder.mTvContent.setVisibility(View.GONE);
        mViewholder.mTvTitle.setText(mList.get(position).getTitle());
        mViewholder.mTvDepartment.setText(mList.get(position).getSender_name());
        mViewholder.mTvRead.setText(mList.get(position).getType_name());
        // create_time is a string of seconds, so "1000" becomes 1000000 ms. A non-numeric value
        // throws here, before the try below can catch anything.
        Long millSeconds = Long.valueOf(mList.get(position).getCreate_time()) * 1000;
        mViewholder.mTvTime.setText(ConvertUtil.dateToStringYMD(new Date(millSeconds)));
        mViewholder.llRead.setVisibility(View.GONE);
        // Any exception from here on is swallowed. The views below are cleared first, so a row that
        // fails shows them empty rather than with the values of the row this holder last showed.
        mViewholder.mTvReadNum.setText("");
        mViewholder.ivType.setVisibility(View.GONE);
        mViewholder.tvImage.setText("");
        mViewholder.tvImage.setBackground(null);
        try {
            // A non-numeric type throws here and leaves the row with the views cleared above.
            Integer type = Integer.valueOf(mList.get(position).getMessage_type());
            String strRead = "";
            // Types outside 1 to 6 keep this announcement icon and an empty label; for example,
            // type 7 shows the icon with no text.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.announcement_message_icon);
            switch (type) {
                case 1:
                    drawable = mContext.getResources().getDrawable(R.mipmap.announcement_message_icon);
                    strRead = "公告消息";
                    break;
                case 2:
                    strRead = "协同消息";
                    drawable = mContext.getResources().getDrawable(R.mipmap.synergy_message_icon);
                    break;
                case 3:
                    strRead = "系统消息";
                    drawable = mContext.getResources().getDrawable(R.mipmap.system_message_icon);
                    break;
                case 4:
                    strRead = "会议消息";
                    drawable = mContext.getResources().getDrawable(R.mipmap.message_meetingroom_icon);
                    break;
                case 5:
                    strRead = "金蝶消息";
                    drawable = mContext.getResources().getDrawable(R.mipmap.jindie_message_icon);
                    break;
                case 6:
                    strRead = "工单消息";
                    drawable = mContext.getResources().getDrawable(R.mipmap.workorder_message_icon);
                    break;
            }
            mViewholder.mTvReadNum.setText(strRead);
            mViewholder.ivType.setVisibility(View.VISIBLE);
            mViewholder.ivType.setBackground(drawable);
            String sender_name = mList.get(position).getSender_name();
            // The circle shows only the first character of the name. An empty name leaves it
            // blank, and a null name throws and is caught below.
            if (sender_name.length() > 0) {
                mViewholder.tvImage.setText(sender_name.substring(0, 1));
            } else {
                mViewholder.tvImage.setText(sender_name);
            }
            // The colour cycles every four rows by position: position 6 gives 6 % 4 = 2, which is
            // grey. Positions are never negative, so the four cases cover every row.
            switch (position % 4) {
                case 0:
                    mViewholder.tvImage.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                    break;
                case 1:
                    mViewholder.tvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                    break;
                case 2:
                    mViewholder.tvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                    break;
                case 3:
                    mViewholder.tvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Empties and refills the shared list rather than replacing it, then redraws all rows because
     * no finer change is reported.
     */
    public void updateData(List<MessageListEntity.MessageListBean> noticeMessageList) {
        mList.clear();
        mList.addAll(noticeMessageList);
        notifyDataSetChanged();
    }

    /**
     * Only rows bound after this call get the listener; rows already shown get it only when they
     * are rebound.
     */
    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        mOnItemClikListener = onItemClikListener;
    }

    public void setItemLongClikListener(OnItemLongClikListener onItemLongClikListener) {
        mOnItemLongClikListener = onItemLongClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

    /**
     * Its method has the same name as the click callback, but the adapter calls it on a long
     * press.
     */
    public interface OnItemLongClikListener {
        void onItemClik(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_department)
        TextView mTvDepartment;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.tv_read)
        TextView mTvRead;
        @BindView(R.id.ll_read)
        LinearLayout llRead;
        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.tv_image)
        TextView tvImage;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding class; the returned
            // Unbinder is not kept here.
            ButterKnife.bind(this, view);
        }
    }

}
