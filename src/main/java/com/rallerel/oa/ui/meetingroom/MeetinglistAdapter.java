/*
 * Shows meeting rooms in a row layout shared with department selection. The checkbox is hidden, a
 * badge shows the first character of the title, and the title and capacity fill the other text
 * views. Rows are created and bound the same way as in HasApplyListAdapter. updateData replaces
 * the contents of the held list in place, and an optional listener receives the clicked row's
 * layout position.
 */
package com.rallerel.oa.ui.meetingroom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the meeting rooms: name and capacity, on the department selection row layout.
 */
public class MeetinglistAdapter extends RecyclerView.Adapter{
    private List<MeetingroomlistEntity.MeetingroomlistBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;

    private Context mContext;

    public MeetinglistAdapter(Context context, List<MeetingroomlistEntity.MeetingroomlistBean> list) {
        this.mContext = context;
        // The list is kept by reference, and updateData clears and refills this same object.
        this.mList = list;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_department_selection_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder mViewholder = (ViewHolder) viewHolder;
        MeetingroomlistEntity.MeetingroomlistBean bean = mList.get(i);
        // The checkbox is hidden on every bind because the shared layout contains a checkbox that
        // this list does not use.
        mViewholder.mCheckBox.setVisibility(View.GONE);
        // A null or empty title gives an empty badge; otherwise the badge shows the first
        // character, so "Board" shows "B".
        mViewholder.mTvImage.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle().substring(0, 1));
        mViewholder.mTvTitle.setText(bean.getTitle());
        // mTvCapacity is bound to tv_last, so the capacity text appears in that view; for example,
        // galleryful "8" gives "可容纳 8 人".
        mViewholder.mTvCapacity.setText(String.format("可容纳 %s 人", bean.getGalleryful()));
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it matches the current
                    // layout.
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

    /**
     * Expects a non-null list because the list goes straight to addAll. The old rows are cleared
     * first, so passing mList itself would leave the adapter empty.
     */
    public void updateData(List<MeetingroomlistEntity.MeetingroomlistBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox mCheckBox;
        @BindView(R.id.tv_image)
        TextView mTvImage;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_last)
        TextView mTvCapacity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }
}
