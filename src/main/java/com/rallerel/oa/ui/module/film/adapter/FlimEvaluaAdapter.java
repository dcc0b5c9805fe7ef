/*
 * Displays FlimEvaluaBean.DataBean records as rows of five text columns, and forwards taps and
 * long presses to optional listeners. The constructor's list becomes the adapter's backing store,
 * and onBindViewHolder reads one record per position to fill the ViewHolder's views. updateData
 * and loadMoreData replace or extend that same list before redrawing every row. Both listeners are
 * checked only during binding, so set them before rows are bound.
 */
package com.rallerel.oa.ui.module.film.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.film.bean.FlimEvaluaBean;

import java.util.ArrayList;
import java.util.List;

public class FlimEvaluaAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with its argument, and the list stays shared with the caller,
     * so changes made outside show up on the next redraw.
     */
    private List<FlimEvaluaBean.DataBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;
    private OnLongClikListener onLongClickListener;


    public FlimEvaluaAdapter(Context context,List<FlimEvaluaBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.rv_item_film_evalua_layout, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final FlimEvaluaBean.DataBean dataBean = mList.get(position);
        // A recycled holder that once got this listener keeps it. A listener set after the first
        // bind reaches only rows bound afterwards.
        if (mOnItemClikListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClikListener.onItemClik(dataBean);
                }
            });
        }

        // The handler returns true, so the press is consumed and no tap follows it. It always
        // passes an empty string as the id, which leaves receivers only the pressed view to work
        // from.
        if(onLongClickListener != null&& dataBean != null){
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onLongClickListener.onItemClik(v,"");
                    return true;
                }
            });
        }

        // Each value gets an empty string appended, so a null field shows as the text null. The
        // color is set to black on every bind, so each row's text is black whatever the layout or
        // an earlier bind left.
        viewHolder.mCreateUserName.setText(dataBean.getCreate_name()+"");
        viewHolder.mCreateUserName.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.mProjectName.setText(dataBean.getProject_name()+"");
        viewHolder.mProjectName.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.mProjectPartner.setText(dataBean.getProject_partner()+"");
        viewHolder.mProjectPartner.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.mInvestmentType.setText(dataBean.getInvestment_type()+"");
        viewHolder.mInvestmentType.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.mAssessment.setText(dataBean.getAssessment()+"");
        viewHolder.mAssessment.setTextColor(mContext.getResources().getColor(R.color.black));
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<FlimEvaluaBean.DataBean> list){
        // Clearing and then copying means that passing mList itself leaves the list empty. A null
        // argument throws.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<FlimEvaluaBean.DataBean> list){
        // Adds a further page after the current rows, keeps duplicates, and redraws every row
        // rather than only the new range.
        mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 1.单击监听
     */
    public interface OnItemClikListener {
        void onItemClik(FlimEvaluaBean.DataBean itemData);
    }

    public void setItemClikListener(OnItemClikListener listener) {

        this.mOnItemClikListener = listener;
    }



    /**
     * Named onItemClik but fired on long press, with the pressed view and an id string.
     */
    public interface OnLongClikListener{
        void onItemClik(View v, String objectId);
    }

    public void setOnLongClickListener(OnLongClikListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_1)
        TextView mCreateUserName;
        @BindView(R.id.tv_2)
        TextView mProjectName;
        @BindView(R.id.tv_3)
        TextView mProjectPartner;
        @BindView(R.id.tv_4)
        TextView mInvestmentType;
        @BindView(R.id.tv_5)
        TextView mAssessment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
