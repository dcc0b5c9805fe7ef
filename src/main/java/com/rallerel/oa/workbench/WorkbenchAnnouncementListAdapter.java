/*
 * Renders announcement rows in a RecyclerView. onCreateViewHolder inflates rv_item_notice_message,
 * and ViewHolder links its fields through ButterKnife. onBindViewHolder then fills those fields
 * from the bean at the given position in mList. A click on the read label reaches the
 * OnItemClikListener set through setItemClikListener, with the row's current layout position.
 * updateData swaps the rows in place and redraws every row.
 */
package com.rallerel.oa.workbench;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.other.lib_mgson.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WorkbenchAnnouncementListAdapter extends RecyclerView.Adapter{
    /**
     * Holds the list passed to the constructor itself, so updateData empties and refills the
     * caller's list as well; if updateData is given this same list, clear empties it first and the
     * adapter ends up with no rows.
     */
    private List<AnounceListEntity.AnnounceListBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;

    public WorkbenchAnnouncementListAdapter(Context context, List<AnounceListEntity.AnnounceListBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_notice_message, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final WorkbenchAnnouncementListAdapter.ViewHolder viewHolder = (ViewHolder)holder;
        // The click handler is attached only if a listener was registered before this row was
        // bound; rows bound earlier get it only when they are bound again.
        if (mOnItemClikListener != null){
            viewHolder.mTvRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so a row that
                    // moved since binding still reports the index it shows now.
                    int position1 = viewHolder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(viewHolder.itemView, position1);
                }
            });
        }
        // Reset on every bind, so a recycled row never keeps an earlier state of the eye icon.
        viewHolder.ivEye.setVisibility(View.VISIBLE);
        AnounceListEntity.AnnounceListBean bean = mList.get(position);
        viewHolder.mTvTitle.setText(bean.getTitle());
        // Content is treated as HTML and reduced to the body's plain text, for example "<p>Hi
        // <b>all</b></p>" becomes "Hi all"; when the text is empty the content view is hidden.
        Document doc = Jsoup.parse(bean.getContent());
        String text = "";
        if (doc != null && doc.body() != null){
            text = doc.body().text();
        }
        viewHolder.mTvContent.setVisibility(StringUtils.isEmpty(text)?View.GONE:View.VISIBLE);
        viewHolder.mTvContent.setText(text);
        // The count is shown with a "people read" suffix, so a read_num of 12 displays as "12人阅读".
        viewHolder.mTvReadNum.setText(bean.getRead_num()+"人阅读");
        viewHolder.mTvDepartment.setText(bean.getDepartment());
        viewHolder.mTvTime.setText(bean.getCreate_time());
        String name = mList.get(position).getDepartment();
        // The avatar shows the first UTF-16 char of the department name; an empty name leaves the
        // avatar blank. A null department would throw here.
        if (name.length()>0){
            viewHolder.tvImage.setText(name.substring(0, 1));
        }else{
            viewHolder.tvImage.setText(name);
        }

        // The avatar colour cycles with the row position: positions 0, 4, 8 are blue, 1 green, 2
        // grey and 3 red, so position 6 gives 6 % 4 = 2 and is grey. Positions are non-negative,
        // so one of the four cases always matches.
        switch (position%4){
            case 0:
                viewHolder.tvImage.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                break;
            case 1:
                viewHolder.tvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                break;
            case 2:
                viewHolder.tvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                break;
            case 3:
                viewHolder.tvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Fields are package-private because the binding class assigns them directly; they stay null
     * until ButterKnife.bind runs in the constructor.
     */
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

    /**
     * Copies the given rows into mList rather than keeping the caller's list, then redraws every
     * row.
     */
    public void updateData(List<AnounceListEntity.AnnounceListBean> mNoticeBeanList) {
        mList.clear();
        mList.addAll(mNoticeBeanList);
        notifyDataSetChanged();
    }

    public interface OnItemClikListener{
        void onItemClik(View view, int positon);
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener){
        mOnItemClikListener = onItemClikListener;
    }
}
