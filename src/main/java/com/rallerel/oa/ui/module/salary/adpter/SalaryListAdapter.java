/*
 * Binds salary list entries into the item_salary_list layout and, on each bind, sets a click
 * listener that captures that row's entry. The adapter works on the list passed to its
 * constructor, and updateData replaces that list's contents in place.
 */
package com.rallerel.oa.ui.module.salary.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.salary.bean.SalaryListBean;

import java.util.List;

/**
 * One row per salary or bonus entry of the chosen year: its title and kind (工资 or 奖金). A tap hands the entry
 * to the listener.
 */
public class SalaryListAdapter extends RecyclerView.Adapter<SalaryListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The caller's own list; updateData clears and refills it, so the caller sees the same
     * changes.
     */
    private final List<SalaryListBean.DataBean.ListBean> mList;
    private OnItemClikListener mOnItemClikListener;

    public SalaryListAdapter(Context context, List<SalaryListBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_salary_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SalaryListBean.DataBean.ListBean bean = mList.get(position);
        holder.mTitle.setText(bean.getTitle());
        // Only type 1 shows 工资; any other value, including 0 from an unset field, shows 奖金.
        holder.mKind.setText(bean.getType() == 1 ? "工资" : "奖金");
        // Set on every bind, so a recycled row reports the entry it now shows, not the one it held
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still receives clicks.
                if (mOnItemClikListener != null) {
                    mOnItemClikListener.onItemClik(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<SalaryListBean.DataBean.ListBean> list) {
        // Passing the held list itself leaves it empty, since clear() runs before addAll.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClikListener {
        void onItemClik(View view, SalaryListBean.DataBean.ListBean dataBean);
    }

    public void setItemClikListener(OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final TextView mKind;

        ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.tv_title);
            // The kind text goes into the view with id tv_date.
            mKind = view.findViewById(R.id.tv_date);
        }
    }
}
