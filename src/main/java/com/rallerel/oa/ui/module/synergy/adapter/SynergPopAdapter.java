/*
 * Shows the name of each SynergPermissionBean in the func_dialog_item layout, bound through
 * BaseQuickAdapter's convert callback.
 */
package com.rallerel.oa.ui.module.synergy.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.entity.SynergPermissionBean;

import java.util.List;

public class SynergPopAdapter extends BaseQuickAdapter<SynergPermissionBean, BaseViewHolder> {
    public SynergPopAdapter(@Nullable List<SynergPermissionBean> data) {
        super(R.layout.func_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SynergPermissionBean item) {
        // The "" concatenation shows a null name as the text "null".
        helper.setText(R.id.tv_name, item.name + "");


    }
}
