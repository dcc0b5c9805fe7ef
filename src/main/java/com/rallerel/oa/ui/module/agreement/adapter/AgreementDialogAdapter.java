/*
 * Picks a render for each row type and relays render clicks outward. Each convert call builds a
 * new render over the row's holder and gives it the adapter's fixed relay listener. The relay
 * forwards, at click time, to whichever outer listener was last set. The list-footer render nests
 * another AgreementDialogAdapter and passes its render listener down, so a click in a nested row
 * climbs through each level to the outermost listener.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.AgreementEditTextBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;

import java.util.List;

/**
 * Multi-type list: AGREEEDITTEXT is an edit row and LISTFOOTVIEW is a nested list with add/remove
 * footer. Items of any other type get no render.
 */
public class AgreementDialogAdapter extends CommonAdapter {
    private BaseRender.OnRenderItemClickListener mOnRenderItemClickListener;

    public AgreementDialogAdapter(List<ModuleViewTypeData> data) {
        super(data);
        addItemType(ModuleViewTypeData.AGREEEDITTEXT, R.layout.agreement_edit_item);

        addItemType(ModuleViewTypeData.LISTFOOTVIEW, R.layout.item_mult_rv_withnobg);


    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleViewTypeData item) {
        // The base conversion runs first, before the type-specific render.
        super.convert(helper, item);
        switch (helper.getItemViewType()) {

            case ModuleViewTypeData.AGREEEDITTEXT: {

                AgreementDialogEditRender agreementDialogEditRender = new AgreementDialogEditRender(mContext, helper, item);
                agreementDialogEditRender.setOnRenderItemClickListener(onRenderItemClickListener).initializeUI();
                break;
            }
            case ModuleViewTypeData.LISTFOOTVIEW: {

                AgreeListFootRender agreeListFootRender = new AgreeListFootRender(mContext, helper, item);
                agreeListFootRender.setOnRenderItemClickListener(onRenderItemClickListener).initializeUI();
                break;
            }
        }

    }

    /**
     * Created once with the adapter and given to every render, so renders built before
     * setOnRenderItemClickListener still forward to a listener set later. With no listener set,
     * clicks are dropped.
     */
    protected BaseRender.OnRenderItemClickListener onRenderItemClickListener = new BaseRender.OnRenderItemClickListener<AgreementEditTextBean>() {

        @Override
        public void onItemClicked(AgreementEditTextBean data) {
            if (mOnRenderItemClickListener != null) {
                mOnRenderItemClickListener.onItemClicked(data);
            }
        }
    };


    @Override
    public void setOnRenderItemClickListener(BaseRender.OnRenderItemClickListener listener) {
        this.mOnRenderItemClickListener = listener;
    }
}
