/*
 * Shows a list of PopBean items as rows with one name label each, and reports taps on a row to one
 * registered listener. The list passed to the constructor becomes the backing store itself, so
 * updateData and loadMoreData change the caller's list. Both redraw every row through
 * notifyDataSetChanged. Each row is inflated from item_film_pop, and its views are found by the
 * ViewHolder's binding.
 */
package com.rallerel.oa.ui.module.film.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;

import java.util.ArrayList;
import java.util.List;

public class FilmPopAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this initial empty list with its argument, and a null argument
     * makes getItemCount throw.
     */
    private List<PopBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;

    public FilmPopAdapter(Context context, List<PopBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_film_pop, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        PopBean popBean = mList.get(position);
        // The whole-row listener is attached only if a listener is already set when the row binds.
        // The content listener below checks at click time, so it works even when the listener is
        // set later.
        if (mOnItemClikListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClikListener.onItemClik(popBean);
                }
            });
        }
        // Appending an empty string shows a null name as the text null instead of failing.
        viewHolder.mTvName.setText(popBean.name + "");

        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemClik(popBean);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<PopBean> list) {
        // If the adapter's own list is passed here, clear empties it first and addAll then adds
        // nothing, so no rows remain. A null list throws.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and keeps duplicates, then redraws all rows rather than only
     * the new range.
     */
    public void loadMoreData(List<PopBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 1.单击监听
     */
    public interface OnItemClikListener {
        void onItemClik(PopBean itemData);
    }

    public void setItemClikListener(OnItemClikListener listener) {

        this.mOnItemClikListener = listener;

    }

    public interface onCheckListener {

        void onChecked(PopBean item);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.content)
        LinearLayout content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
