/*
 * Renders a work order's process steps as a vertical timeline, one work_order_deail_process row
 * per ProcessBean. Whether the connector lines above and below the circle show depends on the
 * row's position, and the circle's fill depends on is_process. The text comes from type_name or
 * process_info depending on is_end. A call area appears when the step has a mobile number, and
 * tapping it opens the dialer. The list passed to the constructor is the one updateData and
 * loadMoreData change before redrawing all rows.
 */
package com.rallerel.oa.ui.teamwork.workorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderDetailBean;
import com.rallerel.oa.ui.workbench.artisttrip.ImaginaryLineView;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderProcessAdapter extends RecyclerView.Adapter {


    private List<WorkOrderDetailBean.DataBean.ProcessBean> mList = new ArrayList<>();
    private Context mContext;

    public WorkOrderProcessAdapter(Context mContext, List<WorkOrderDetailBean.DataBean.ProcessBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.work_order_deail_process, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final WorkOrderDetailBean.DataBean.ProcessBean step = mList.get(position);

        // The top connector is set INVISIBLE, not GONE, on the first row, so it still takes up its
        // space and the first row keeps the same spacing as the others.
        if(position==0){
            viewHolder.line1.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.line1.setVisibility(View.VISIBLE);
        }
        if(mList!=null && mList.size()>0){
            // The bottom connector is removed on the last row. With three steps, positions 0 and 1
            // show it and position 2 does not.
            if(position==mList.size()-1){
                viewHolder.line2.setVisibility(View.GONE);
            }else{
                viewHolder.line2.setVisibility(View.VISIBLE);
            }
        }
        // The circle's background must be a GradientDrawable or this cast throws. A null
        // background skips the coloring. Both branches set a color so that a recycled row never
        // keeps the fill of its previous step.
        GradientDrawable drawable= (GradientDrawable) viewHolder.tvTopCircle.getBackground();
        if (drawable != null) {
            // An is_process of 1 gives the fill "#5694FC"; any other value gives "#ffffff".
            if (1 == step.getIs_process()) {
                drawable.setColor(Color.parseColor("#5694FC"));
            } else {
                drawable.setColor(Color.parseColor("#ffffff"));
            }
        }
        // When is_end is 1 the row shows type_name, otherwise process_info. The "" prefix makes
        // setText receive a String whatever type the getter returns.
        if (1 == step.getIs_end()){
            viewHolder.tv_do.setText(""+step.getType_name());
        }else{
            viewHolder.tv_do.setText("" + step.getProcess_info());
        }


        // The call area is hidden when mobile is null or empty, so a listener left over from a
        // recycled row cannot be tapped there.
        if(!TextUtils.isEmpty(step.getMobile())) {
            viewHolder.rl_makecall.setVisibility(View.VISIBLE);
            viewHolder.rl_makecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reads mobile again from the captured step when the tap happens.
                        // ACTION_DIAL opens the dialer with "tel:" plus the number filled in and
                        // does not place the call. Any exception from starting it, such as no app
                        // handling the intent, is printed and dropped.
                        if (!TextUtils.isEmpty(step.getMobile())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + step.getMobile()));
                            mContext.startActivity(intent);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else{
            viewHolder.rl_makecall.setVisibility(View.GONE);
        }




    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<WorkOrderDetailBean.DataBean.ProcessBean> data) {

        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void loadMoreData(List<WorkOrderDetailBean.DataBean.ProcessBean> data) {

        mList.addAll(data);
        notifyDataSetChanged();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_do)
        TextView tv_do;
        @BindView(R.id.line1)
        ImaginaryLineView line1;
        @BindView(R.id.line2)
        ImaginaryLineView line2;
        @BindView(R.id.tvTopCircle)
        TextView tvTopCircle;
        @BindView(R.id.rl_makecall)
        RelativeLayout rl_makecall;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClikListener {
        void onItemClik(WorkOrderDetailBean.DataBean.ProcessBean step);
    }

    private OnItemClikListener mOnItemClikListener;


    public void setItemClikListener(OnItemClikListener itemClikListener) {
        this.mOnItemClikListener = itemClikListener;
    }

}
