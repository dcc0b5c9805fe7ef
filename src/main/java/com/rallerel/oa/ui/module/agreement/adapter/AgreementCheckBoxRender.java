/*
 * Shows a title, two texts and a check box from the item's check-box data. Taps are reported
 * through the render's click listener, with an int code saying which part was tapped.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.AgreementCheckBoxBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;

public class AgreementCheckBoxRender extends BaseRender<AgreementCheckBoxBean>{
    public AgreementCheckBoxRender(@NonNull Context context, @NonNull BaseViewHolder holder, @NonNull ModuleViewTypeData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        if (mRenderData == null || mData == null) {
            return false;
        }
        TextView tvTitle = (TextView)  mHolder.getView(R.id.title);
        TextView tv1 = (TextView)  mHolder.getView(R.id.tv_1);
        TextView tv2 = (TextView)  mHolder.getView(R.id.tv_2);
        CheckBox checkBox = (CheckBox) mHolder.getView(R.id.checkBox);
        tvTitle.setText(mData.title);
        tv1.setText(mData.text1);
        tv2.setText(mData.text2);

        // Only the first checked flag is shown, and this method never writes the box's new state
        // back to mData.
        checkBox.setChecked(mData.checked1);

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRenderItemClickListener != null) {
                    // Code 1 marks a tap on the second text.
                    mOnRenderItemClickListener.onItemClicked(1, mData);

                }
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRenderItemClickListener != null) {
                    // Code 0 marks a tap on the check box; by this point the box has already
                    // toggled its own checked state.
                    mOnRenderItemClickListener.onItemClicked(0, mData);


                }

            }
        });

        return true;
    }
}
