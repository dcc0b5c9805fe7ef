/*
 * Shows PopBean items, each in an item_search_type row whose tv_name shows the item's name.
 */
package com.rallerel.oa.ui.search.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;

import java.util.List;

public class SearchFilterAdapter extends BaseQuickAdapter<PopBean, BaseViewHolder> {


    public SearchFilterAdapter(List<PopBean> data) {
        super(R.layout.item_search_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final PopBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        tvName.setText(item.name+"");
        // Taps on tv_name go to the adapter's child-click listener with the position.
        helper.addOnClickListener(R.id.tv_name);
    }

}
