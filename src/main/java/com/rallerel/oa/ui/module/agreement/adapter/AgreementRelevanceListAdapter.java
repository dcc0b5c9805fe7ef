/*
 * RecyclerView adapter that shows counterpart entries by title in one of two modes chosen by
 * setMode. Choose mode shows a checkbox that reflects each bean's checked flag, and browse mode
 * shows a look link instead. Binding wires clicks to listeners the owner registers: a checkbox
 * click reports the bean, while a row click or a look click reports the row view and its position.
 * updateData replaces the entries and loadMoreData appends to them, each followed by a full
 * refresh.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.CounterpartBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;

import java.util.ArrayList;
import java.util.List;

public class AgreementRelevanceListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's own list, so updateData and
     * loadMoreData change that caller-owned list in place.
     */
    private List<CounterpartBean.DataBean.ListBean> mList = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;
    private boolean isChooseMode;
    private onCheckListener mOnCheckListener;


    public AgreementRelevanceListAdapter(Context mContext, List<CounterpartBean.DataBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Does not notify, so rows already on screen keep their old mode until they are bound again.
     */
    public void setMode(boolean chooseMode) {
        isChooseMode = chooseMode;
    }

    public void setmOnCheckListener(onCheckListener mOnCheckListener) {
        this.mOnCheckListener = mOnCheckListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_agreement_relevance, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;
        final CounterpartBean.DataBean.ListBean listBean = mList.get(position);

        mViewholder.mTvTitle.setText(listBean.getTitle());

        // Both branches set the visibility of both views, because a recycled holder may come from
        // a row bound in the other mode.
        if (isChooseMode) {
            mViewholder.checkBox.setVisibility(View.VISIBLE);
            // Only the string "1" counts as checked; any other value, null included, leaves the
            // box unchecked.
            mViewholder.checkBox.setChecked("1".equals(listBean.getChecked()));
            // The adapter does not write the new state back into the bean; the listener receives
            // the bean, and the next bind shows whatever the bean holds by then.
            mViewholder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCheckListener != null) {
                        mOnCheckListener.onChecked(listBean);
                    }
                }
            });
            mViewholder.look.setVisibility(View.GONE);

        } else {
            mViewholder.look.setVisibility(View.VISIBLE);
            mViewholder.checkBox.setVisibility(View.GONE);
        }

        // Click handlers are attached only if a listener is registered when the row is bound; a
        // listener registered later reaches only rows bound after that.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right after items shift without a rebind. A look click reports the
                    // same view and position as a row click.
                    int layoutPosition = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition);
                }
            });

            mViewholder.look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The list is cleared and refilled; tabPosition is not read.
     */
    public void updateData(List<CounterpartBean.DataBean.ListBean> data, int tabPosition) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries, so 20 shown plus 10 new gives 30, and every row is
     * rebound, not just the new ones.
     */
    public void loadMoreData(List<CounterpartBean.DataBean.ListBean> data, int tabPosition) {
        mList.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated binding
     * class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTvTitle;

        @BindView(R.id.look)
        TextView look;

        @BindView(R.id.checkBox)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        mOnItemClikListener = onItemClikListener;
    }


    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

    public interface onCheckListener {
        void onChecked(CounterpartBean.DataBean.ListBean bean);
    }

    public interface quickAgreeClicklistener {
        void quickAgreeClick(SynergListBean synergListBean);
    }

    private quickAgreeClicklistener quickAgreeClicklistener;

    public quickAgreeClicklistener getQuickAgreeClicklistener() {
        return quickAgreeClicklistener;
    }

    public void setQuickAgreeClicklistener(quickAgreeClicklistener quickAgreeClicklistener) {
        this.quickAgreeClicklistener = quickAgreeClicklistener;
    }

}
