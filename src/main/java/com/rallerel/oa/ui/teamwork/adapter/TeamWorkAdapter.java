/*
 * Binds PopBean items into rows of a BaseQuickAdapter list. Each row shows the item's name and
 * icon, and registers its R.id.item child so the host receives taps through
 * OnItemChildClickListener.
 */
package com.rallerel.oa.ui.teamwork.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;
import com.rallerel.oa.utils.ImageHelper;

import java.util.List;

public class TeamWorkAdapter extends BaseQuickAdapter<PopBean, BaseViewHolder> {

    public TeamWorkAdapter(int layoutResId, @Nullable List<PopBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PopBean item) {
        if (item != null) {
            // The concatenation hands setText a String; a null name shows as the text null.
            helper.setText(R.id.tv_name, "" + item.name);
            ImageView view = helper.getView(R.id.icon);
            ImageHelper.showBasicPic(item.icon, view);
            helper.addOnClickListener(R.id.item);
        }
    }
}
