/*
 * Multi-type list adapter for module entries. Each entry's view type picks a layout, and convert
 * builds a fresh render for that type on every bind, gives it the adapter's forwarding listener
 * and lets it fill the row. The forwarding listener passes both click callbacks on to the listener
 * the owner sets. Clicks from every render, including nested lists built by AgreementListRender,
 * therefore reach the same outer listener.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.CommonItemBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;

import java.util.List;

public class CommonAdapter extends BaseMultiItemQuickAdapter<ModuleViewTypeData, BaseViewHolder> {

    public CommonAdapter(List<ModuleViewTypeData> data) {
        super(data);
        // These type codes must match the cases in convert. LISTITEMSTYLE and COMMONLISTITEMSTYLE
        // share AgreementListRender and differ only in layout.
        addItemType(ModuleViewTypeData.TEXTITEMSTYLE, R.layout.item_mult_text);
        addItemType(ModuleViewTypeData.BUTTONITEMSTYLE, R.layout.item_mult_button);
        addItemType(ModuleViewTypeData.LISTITEMSTYLE, R.layout.item_mult_rv);
        addItemType(ModuleViewTypeData.COMMONLISTITEMSTYLE, R.layout.item_mult_rv_withnobg);
        addItemType(ModuleViewTypeData.CHECKBOXITEMSTYLE, R.layout.item_mult_checkbox);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleViewTypeData data) {
        // The holder's view type is the one its layout was inflated for; a type with no case here
        // falls to default and leaves the row as inflated.
        switch (helper.getItemViewType()) {
            case ModuleViewTypeData.TEXTITEMSTYLE:
                // A new render is built on every bind and not kept, so renders carry no state
                // between binds. The listener is set before initializeUI because
                // AgreementListRender hands it to its nested adapter during that call.
                new AgreementTextContentRender(mContext, helper, data)
                        .setOnRenderItemClickListener(onRenderItemClickListener)
                        .initializeUI();
                break;

            case ModuleViewTypeData.BUTTONITEMSTYLE:
                new AgreementButtonRender(mContext, helper, data)
                        .setOnRenderItemClickListener(onRenderItemClickListener)
                        .initializeUI();
                break;

            case ModuleViewTypeData.LISTITEMSTYLE:
            case ModuleViewTypeData.COMMONLISTITEMSTYLE:
                new AgreementListRender(mContext, helper, data)
                        .setOnRenderItemClickListener(onRenderItemClickListener)
                        .initializeUI();
                break;

            case ModuleViewTypeData.CHECKBOXITEMSTYLE:
                new AgreementCheckBoxRender(mContext, helper, data)
                        .setOnRenderItemClickListener(onRenderItemClickListener)
                        .initializeUI();
                break;

            default:
                break;
        }
    }

    private BaseRender.OnRenderItemClickListener mOnRenderItemClickListener;

    /**
     * Both overloads look up the owner's listener at click time, so a listener set after rows are
     * bound still takes effect; with none set, a click does nothing.
     */
    protected BaseRender.OnRenderItemClickListener onRenderItemClickListener = new BaseRender.OnRenderItemClickListener<CommonItemBean>() {

        @Override
        public void onItemClicked(CommonItemBean data) {
            if (mOnRenderItemClickListener != null) {
                mOnRenderItemClickListener.onItemClicked(data);
            }
        }

        @Override
        public void onItemClicked(int objId, CommonItemBean data) {
            if (mOnRenderItemClickListener != null) {
                mOnRenderItemClickListener.onItemClicked(objId, data);
            }
        }
    };

    public void setOnRenderItemClickListener(BaseRender.OnRenderItemClickListener<CommonItemBean> onRenderItemClickListener) {
        mOnRenderItemClickListener = onRenderItemClickListener;
    }
}
