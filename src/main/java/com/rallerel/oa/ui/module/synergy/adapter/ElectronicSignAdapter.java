/*
 * Lists attachment names in the item_electronic_sign layout through BaseQuickAdapter, which calls
 * convert once for each bound item.
 */
package com.rallerel.oa.ui.module.synergy.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;

import java.util.List;

public class ElectronicSignAdapter extends BaseQuickAdapter<AttachmentListBean, BaseViewHolder> {
    public ElectronicSignAdapter(@Nullable List<AttachmentListBean> data) {
        super(R.layout.item_electronic_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentListBean item) {
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        helper.setText(R.id.tv_name, item.getName()+"");
    }
}
