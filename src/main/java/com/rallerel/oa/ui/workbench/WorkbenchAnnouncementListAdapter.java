/*
 * Shows announcement items in a RecyclerView, one inflated row per entry of its backing list.
 * onBindViewHolder fills each row from the entry at that position. It reduces HTML content to
 * plain text with Jsoup, shows the read count, time and department, and draws a one-character
 * department badge whose background cycles through four drawables. updateData replaces the list's
 * contents and redraws every row, and setItemClikListener installs the callback that rows report
 * their current position to.
 */
package com.rallerel.oa.ui.workbench;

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
import com.rallerel.oa.utils.lib_mgson.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WorkbenchAnnouncementListAdapter extends RecyclerView.Adapter {


    /**
     * The constructor replaces this initial list with the caller's list, so the adapter and the
     * caller hold the same instance.
     */
    private List<AnounceListEntity.AnnounceListBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;

    public WorkbenchAnnouncementListAdapter(Context context, List<AnounceListEntity.AnnounceListBean> data) {
        mContext = context;
        mList = data;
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
        @BindView(R.id.tv_image)
        TextView tvImage;
        @BindView(R.id.ivEye)
        ImageView ivEye;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }





    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_notice_message, parent,false);
        return new WorkbenchAnnouncementListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        final WorkbenchAnnouncementListAdapter.ViewHolder mViewholder = (WorkbenchAnnouncementListAdapter.ViewHolder) holder;
        // The click handler is attached only if a listener is already set when the row binds; a
        // listener set later reaches only rows bound after that.
        if (mOnItemClikListener != null) {

            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so a
                    // row that has moved since binding reports where it is now.
                    int layoutPosition = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition);
                }
            });
        }
        mViewholder.ivEye.setVisibility(View.VISIBLE);
        AnounceListEntity.AnnounceListBean bean = mList.get(position);
        mViewholder.mTvTitle.setText("" + bean.getTitle());
        // Content is parsed as HTML and only the body's text is kept; the content view is hidden
        // when that text is empty, as it is when there is no content at all.
        if (!TextUtils.isEmpty(bean.getContent())) {
            Document document = Jsoup.parse(bean.getContent());
            String parse = "";
            if (document != null && document.body() != null) {
                parse = document.body().text();
            }
            mViewholder.mTvContent.setVisibility(StringUtils.isEmpty(parse) ? View.GONE : View.VISIBLE);
            mViewholder.mTvContent.setText(parse);
            mViewholder.mTvContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            mViewholder.mTvContent.setVisibility(View.GONE);
        }
        mViewholder.mTvReadNum.setText(bean.getRead_num()+"人阅读");
        mViewholder.mTvDepartment.setText(bean.getDepartment());
        mViewholder.mTvTime.setText(bean.getCreate_time());

        String department = mList.get(position).getDepartment();
        // The badge shows the department's first character, e.g. "Sales" gives "S"; an empty name
        // is shown unchanged.
        if (department.length() > 0) {
            mViewholder.tvImage.setText(department.substring(0, 1));
        } else {
            mViewholder.tvImage.setText(department);
        }
        // Colour follows the row position, not the data: positions 0, 4 and 8 get the first
        // drawable, and position 5 gets the second because 5 % 4 = 1.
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
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 更新数据
     *
     * @param data
     */
    public void updateData(List<AnounceListEntity.AnnounceListBean> data) {
        // The list is cleared before copying, so data must not be this adapter's own list instance
        // or it would be emptied first; the fragment passes a separate list.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }


    public void setItemClikListener(OnItemClikListener l) {
        mOnItemClikListener = l;
    }


    /**
     * 实现接口点击事件
     */
    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }
}
