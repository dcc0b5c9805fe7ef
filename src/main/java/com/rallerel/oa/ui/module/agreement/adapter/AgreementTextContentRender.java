/*
 * Binds one title-and-content row from the AgreementTitleContentBean held by the module entry. It
 * sets the title and content text, chooses a grey or white background, and shows or hides the
 * checkbox and sets its state from the bean's flags. A click on the checkbox and a click on the
 * content view both report the same bean to the render's listener.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.AgreementTitleContentBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;

public class AgreementTextContentRender extends BaseRender<AgreementTitleContentBean> {

    public AgreementTextContentRender(@NonNull Context context, @NonNull BaseViewHolder holder, @NonNull ModuleViewTypeData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        // Returns false when the entry carried no bean, leaving the views as the recycled holder
        // last showed them.
        if (mData == null) {
            return false;
        }

        TextView tvTitle = mHolder.getView(R.id.tv_title);
        TextView tvContent = mHolder.getView(R.id.tv_content);
        RelativeLayout rlContent = mHolder.getView(R.id.rl_content);
        CheckBox checkBox = mHolder.getView(R.id.checkBox);

        // The divider line separates rows, so it is hidden only at adapter position 0; positions 1
        // and 2 show it.
        if (mHolder.getAdapterPosition() == 0) {
            mHolder.setVisible(R.id.line, false);
        } else {
            mHolder.setVisible(R.id.line, true);
        }

        // Each flag sets its view in both branches, so a recycled holder never keeps the previous
        // row's background, visibility or check state.
        if (mData.isShowBg) {
            rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.ffd8d8d8));
        } else {
            rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        if (mData.isShowCkBox) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        if (mData.isChecked) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // The click does not change isChecked in the bean; the listener receives the bean and
        // decides what to do.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRenderItemClickListener != null) {
                    mOnRenderItemClickListener.onItemClicked(mData);
                }
            }
        });

        tvTitle.setText(mData.title);
        tvContent.setText(mData.content);

        mHolder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRenderItemClickListener != null) {
                    mOnRenderItemClickListener.onItemClicked(mData);
                }
            }
        });
        return true;
    }
}
