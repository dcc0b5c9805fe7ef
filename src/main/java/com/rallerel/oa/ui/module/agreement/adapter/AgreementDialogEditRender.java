/*
 * Copies the item's edit-text data into a row: a title with its content and two tagged values, the
 * first of them shown in an editable field.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.AgreementEditTextBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;

public class AgreementDialogEditRender extends BaseRender<AgreementEditTextBean> {
    public AgreementDialogEditRender(@NonNull Context context, @NonNull BaseViewHolder holder, @NonNull ModuleViewTypeData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        // Only the typed data is checked, unlike the button and check-box renders, which also
        // require the raw item.
        if (mData == null) {
            return false;
        }
        TextView tvTitle = (TextView) mHolder.getView(R.id.title);
        TextView tvTitleContent = (TextView) mHolder.getView(R.id.titleContent);
        TextView tvTag1 = (TextView) mHolder.getView(R.id.tag1);
        EditText Tag1Content = (EditText) mHolder.getView(R.id.tag1Content);
        TextView tvTag2 = (TextView) mHolder.getView(R.id.tag2);
        TextView Tag2Content = (TextView) mHolder.getView(R.id.tag2Content);

        tvTitle.setText(mData.title);
        tvTitleContent.setText(mData.titleContent);
        tvTag1.setText(mData.tag1);
        // Each rebind overwrites whatever the user typed with mData.tag1Content, and no text
        // watcher here copies edits back into mData.
        Tag1Content.setText(mData.tag1Content);
        tvTag2.setText(mData.tag2);
        Tag2Content.setText(mData.tag2Content);

        return true;

    }

}
