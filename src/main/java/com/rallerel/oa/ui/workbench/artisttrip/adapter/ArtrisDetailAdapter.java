package com.rallerel.oa.ui.workbench.artisttrip.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.workbench.artisttrip.bean.StarDetailBean;

import java.util.List;

/** One row per trip of the chosen month: its dates, place and what it is for. */
public class ArtrisDetailAdapter extends BaseQuickAdapter<StarDetailBean.DataBean.TripListBean, BaseViewHolder> {

    public ArtrisDetailAdapter(int layoutResId, @Nullable List<StarDetailBean.DataBean.TripListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarDetailBean.DataBean.TripListBean item) {
        // Equal start and end strings show only one date; otherwise they are joined as "start 至
        // end". For example, A and A give "A", while A and B give "A 至 B". The comparison is on
        // the strings as received.
        String date = item.getStart_date().equals(item.getEnd_date())
                ? item.getStart_date() : item.getStart_date() + " 至 " + item.getEnd_date();
        helper.setText(R.id.tv_date, date);
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
