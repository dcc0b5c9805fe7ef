/*
 * Binds each name/value row of a payslip detail, as held in SalaryDetailBean.DataBean.ListBean,
 * into the item_salary_detail layout. The adapter keeps the list it was constructed with and
 * changes that list only in updateData.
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
import com.rallerel.oa.ui.module.salary.bean.SalaryDetailBean;

import java.util.List;

/** One row per item of a payslip: its name on the left, its amount on the right. */
public class SalaryDetailAdapter extends RecyclerView.Adapter<SalaryDetailAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The caller's own list rather than a copy, so updateData also changes what the caller holds.
     */
    private final List<SalaryDetailBean.DataBean.ListBean> mList;

    public SalaryDetailAdapter(Context context, List<SalaryDetailBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_salary_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SalaryDetailBean.DataBean.ListBean bean = mList.get(position);
        holder.mName.setText(bean.getName());
        // The amount is shown as the stored string, with no number formatting.
        holder.mValue.setText(bean.getValue());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** The activity hands in its own list (cleared and refilled), so copy before clearing. */
    public void updateData(List<SalaryDetailBean.DataBean.ListBean> list) {
        // Without the copy, clear() would also empty the argument when it is the held list, and
        // addAll would then add nothing.
        List<SalaryDetailBean.DataBean.ListBean> copy = new java.util.ArrayList<>(list);
        mList.clear();
        mList.addAll(copy);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final TextView mValue;

        ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_name);
            mValue = view.findViewById(R.id.tv_value);
        }
    }
}
