/*
 * Fills a row with up to two buttons from the item's button data. Each button is shown with its
 * text only when its bean is present, and hidden otherwise. A tap passes that button's bean to the
 * render's click listener.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.AgreementButtonBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;

public class AgreementButtonRender extends BaseRender<AgreementButtonBean> {
    public AgreementButtonRender(@NonNull Context context, @NonNull BaseViewHolder holder, @NonNull ModuleViewTypeData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        // Both the raw item and the typed data must exist; otherwise false is returned and nothing
        // is set.
        if (mRenderData == null || mData == null) {
            return false;
        }
        TextView firstButton = (TextView) mHolder.getView(R.id.tv_send);
        TextView secondButton = (TextView) mHolder.getView(R.id.tv_look);
        if (mData.buttonBean0 != null) {
            firstButton.setVisibility(View.VISIBLE);
            firstButton.setText(mData.buttonBean0.getButtonText());
        } else {
            firstButton.setVisibility(View.GONE);

        }
        if (mData.buttonBean1 != null) {
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setText(mData.buttonBean1.getButtonText());
        } else {
            secondButton.setVisibility(View.GONE);

        }


        // The listener is read at tap time, so it may be set after initializeUI. Hidden buttons
        // still carry a listener, but a view set to GONE receives no taps.
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRenderItemClickListener != null) {
                    mOnRenderItemClickListener.onItemClicked(mData.buttonBean0);

                }
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRenderItemClickListener != null) {
                    mOnRenderItemClickListener.onItemClicked(mData.buttonBean1);

                }
            }
        });

        return true;
    }
}
