/*
 * Shows message rows in a RecyclerView. Each row shows one MessageListBean's title, sender, type
 * name and creation date, plus an icon and label picked by message type. A round avatar holds the
 * sender's first character on one of four colours cycled by position. The adapter keeps its own
 * list, which updateData clears and refills in place. It reports taps and long taps to the
 * listeners the activity sets, passing the row position so the activity can index its own copy of
 * the data.
 */
package com.rallerel.oa.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {

    private List<MessageListEntity.MessageListBean> mList = new ArrayList<>();
    private Context mContext;
    private MessageListAdapter.OnItemClikListener mOnItemClikListener;
    private MessageListAdapter.OnItemLongClikListener mOnItemLongClikListener;


    /**
     * The given list is stored as is, so updateData later changes the caller's list object too.
     */
    public MessageListAdapter(Context mContext, List<MessageListEntity.MessageListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.rv_item_notice_message, viewGroup, false);
        return new MessageListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MessageListAdapter.ViewHolder mViewholder = (MessageListAdapter.ViewHolder) viewHolder;
        // The click listener is attached again on each bind. It reads getLayoutPosition at tap
        // time, so the reported position follows the row's current place.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, position);
                }
            });
        }

        if (mOnItemLongClikListener != null) {
            // Reports the position passed to this bind call, not one read at press time.
            mViewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClikListener.onItemClik(v, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        // The content text and, further down, the read block are hidden on every row.
        mViewholder.mTvContent.setVisibility(View.GONE);
        mViewholder.mTvTitle.setText(mList.get(position).getTitle());
        mViewholder.mTvDepartment.setText(mList.get(position).getSender_name());
        mViewholder.mTvRead.setText(mList.get(position).getType_name());
        // create_time is read as seconds and scaled to milliseconds for Date, for example
        // 1500000000 becomes 1500000000000.
        Long l = Long.valueOf(mList.get(position).getCreate_time()) * 1000;
        //long转Date
        Date date = new Date(l);
        mViewholder.mTvTime.setText(ConvertUtil.dateToStringYMD(date));

        mViewholder.llRead.setVisibility(View.GONE);

        String typeName = "";

        try {
            // Stays 0 when message_type is not numeric, which reaches the default branch: an empty
            // label and the announcement icon.
            Integer messageType = 0;
            try {
                messageType = Integer.valueOf(mList.get(position).getMessage_type());
            } catch (NumberFormatException e) {
                Log.w("MessageListAdapter", "message type is not numeric", e);
            }
            // The announcement icon is the fallback for any type outside 1 to 5.
            Drawable img = mContext.getResources().getDrawable(R.mipmap.announcement_message_icon);
            switch (messageType) {
                case 1:
                    img = mContext.getResources().getDrawable(R.mipmap.announcement_message_icon);
                    typeName = "公告消息";
                    break;
                case 2:
                    typeName = "协同消息";
                    img = mContext.getResources().getDrawable(R.mipmap.synergy_message_icon);
                    break;
                case 3:
                    typeName = "系统消息";
                    img = mContext.getResources().getDrawable(R.mipmap.system_message_icon);
                    break;
                case 4:
                    typeName = "会议消息";
                    img = mContext.getResources().getDrawable(R.mipmap.message_meetingroom_icon);
                    break;
                case 5:
                    typeName = "金蝶消息";
                    img = mContext.getResources().getDrawable(R.mipmap.jindie_message_icon);
                    break;
                default:
                    break;
            }
            // mTvReadNum shows the label picked here, while mTvRead above shows the server's
            // type_name.
            mViewholder.mTvReadNum.setText(typeName);
            mViewholder.ivType.setVisibility(View.VISIBLE);
            mViewholder.ivType.setBackground(img);


            String senderName = mList.get(position).getSender_name();
            if (senderName == null) {
                senderName = "";
            }
            // The avatar text is the first character of the sender name, and an empty or null name
            // leaves it blank.
            if (senderName.length() > 0) {
                mViewholder.tvImage.setText(senderName.substring(0, 1));
            } else {
                mViewholder.tvImage.setText(senderName);
            }
            // The avatar colour cycles blue, green, grey, red by position, for example position 6
            // gives 6 % 4 = 2, which is grey.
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
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("MessageListAdapter", "failed to bind message row", e);
        }

    }

    /**
     * Clears and refills the adapter's list, then redraws all rows. list must not be null, because
     * addAll throws on null.
     */
    public void updateData(List<MessageListEntity.MessageListBean> list) {
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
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


        /**
         * Binds the annotated fields to views inside this row once per holder.
         */
        public ViewHolder(View mItemView) {
            super(mItemView);
            ButterKnife.bind(this, mItemView);
        }
    }

    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

    public interface OnItemLongClikListener {
        void onItemClik(View view, int position);
    }

    /**
     * Must be set before rows are bound, because onBindViewHolder attaches a click listener only
     * when this is non-null.
     */
    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    /**
     * Like the click listener, this is read at bind time, so rows bound earlier get no long-press
     * handler.
     */
    public void setItemLongClikListener(OnItemLongClikListener mOnItemLongClikListener) {
        this.mOnItemLongClikListener = mOnItemLongClikListener;
    }
}
