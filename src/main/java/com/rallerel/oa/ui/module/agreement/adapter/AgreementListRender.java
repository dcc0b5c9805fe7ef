/*
 * Renders a module entry that carries a list of nested entries. It fills the holder's RecyclerView
 * with a new CommonAdapter over those entries and gives that adapter this render's click listener,
 * so clicks inside the nested list reach the same listener as the outer row.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;

public class AgreementListRender extends BaseRender {

    public AgreementListRender(@NonNull Context context, @NonNull BaseViewHolder holder, @NonNull ModuleViewTypeData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        // Returns false without touching the views when the entry carried no nested list.
        if (mRenderDatas == null) {
            return false;
        }
        RecyclerView recyclerView = mHolder.getView(R.id.rv);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        CommonAdapter commonAdapter = new CommonAdapter(mRenderDatas);
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnRenderItemClickListener(mOnRenderItemClickListener);
        return true;
    }
}
