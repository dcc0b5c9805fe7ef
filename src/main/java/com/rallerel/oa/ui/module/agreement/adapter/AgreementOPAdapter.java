/*
 * List adapter over module entries whose convert binds nothing, so each row shows its layout
 * exactly as inflated. It holds a forwarding listener that passes a clicked ButtonBean on to
 * whatever listener the owner registered through setOnRenderItemClickListener.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.ui.module.agreement.bean.ButtonBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;

import java.util.List;

public class AgreementOPAdapter extends BaseQuickAdapter<ModuleViewTypeData, BaseViewHolder> {

    public AgreementOPAdapter(int layoutResId, List<ModuleViewTypeData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ModuleViewTypeData moduleViewTypeData) {

    }

    private BaseRender.OnRenderItemClickListener mOnRenderItemClickListener;

    /**
     * Only the single-argument callback is forwarded; the two-argument onItemClicked keeps
     * BaseRender's empty body and does nothing here. The owner's listener is read at click time,
     * so setting it late still counts.
     */
    protected BaseRender.OnRenderItemClickListener onRenderItemClickListener = new BaseRender.OnRenderItemClickListener<ButtonBean>() {

        @Override
        public void onItemClicked(ButtonBean data) {
            if (mOnRenderItemClickListener != null) {
                mOnRenderItemClickListener.onItemClicked(data);
            }
        }
    };

    public void setOnRenderItemClickListener(BaseRender.OnRenderItemClickListener onRenderItemClickListener) {
        mOnRenderItemClickListener = onRenderItemClickListener;
    }

}
