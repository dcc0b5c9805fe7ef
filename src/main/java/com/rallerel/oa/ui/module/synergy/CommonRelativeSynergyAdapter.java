/*
 * Shows a list of CommonRelativeData as rows that hold a title and a checkbox, whose state is read
 * from each item's checked flag. The adapter never changes that flag itself: a checkbox tap only
 * reports the item to the check listener, and in the dialog that listener updates the data and
 * hands it back through updateData so the rows are redrawn. Row taps are reported separately, with
 * the row's current position.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.entity.CommonRelativeData;

import java.util.ArrayList;
import java.util.List;

public class CommonRelativeSynergyAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<CommonRelativeData> mList = new ArrayList<>();


    private OnItemClikListener mOnItemClikListener;
    private onCheckListener mOnCheckListener;

    /**
     * Keeps the given list itself, not a copy, so updateData later clears and refills that same
     * list object.
     */
    public CommonRelativeSynergyAdapter(Context mContext, List<CommonRelativeData> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_relative_synergy_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;
        final CommonRelativeData relativeData = mList.get(position);


        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the row's current place even
                    // if the list changed after binding.
                    int pos = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, pos);
                }
            });
        }

        mViewholder.mLlCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere in the layout around the checkbox becomes a click on the
                // checkbox, which toggles it and runs the listener below.
                mViewholder.mCheckBox.performClick();
            }
        });

        // Set on every bind because holders are reused; without it a recycled row would show the
        // previous item's state.
        mViewholder.mCheckBox.setChecked(relativeData.isChecked());
        mViewholder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCheckListener!=null){
                    // Reports the item captured at bind time; the listener is read when the tap
                    // happens, so one set after binding still receives it.
                    mOnCheckListener.onChecked(relativeData);
                }
            }
        });

        mViewholder.mTvTitle.setText(relativeData.getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies into the adapter's own list. The given list is copied first, so it may be that same
     * list.
     */
    public void updateData(List<CommonRelativeData> list) {
        List<CommonRelativeData> copy = new ArrayList<>(list);
        mList.clear();
        mList.addAll(copy);
        notifyDataSetChanged();

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.checkBox)
        CheckBox mCheckBox;

        @BindView(R.id.ll_checkBox)
        LinearLayout mLlCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from the row view through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    public void setOnCheckListener(onCheckListener mOnCheckListener) {
        this.mOnCheckListener = mOnCheckListener;
    }

    public interface onCheckListener{
        void onChecked(CommonRelativeData entity);
    }

    public interface OnItemClikListener {
        void onItemClik(View view, int pos);
    }
}
