/*
 * Shows GradeBean rows, each with a title and a checkbox whose state comes from the bean's
 * isChecked. A checkbox click reports that bean to the listener set through
 * setOpItemClickListener.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.GradeBean;

import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {

    public GradeAdapter(int layoutResId, List<GradeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final GradeBean item) {
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // failing.
        baseViewHolder.setText(R.id.title, "" + item.title);
        CheckBox checkBox = baseViewHolder.getView(R.id.checkBox);
        checkBox.setChecked(item.isChecked);

        // The click does not update item.isChecked, so the next bind shows the bean's value again.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opItemClickListener != null) {
                    opItemClickListener.onClickItem(item);
                }
            }
        });
    }

    private OpItemClickListener opItemClickListener;

    public void setOpItemClickListener(OpItemClickListener opItemClickListener) {
        this.opItemClickListener = opItemClickListener;
    }

    public interface OpItemClickListener {
        void onClickItem(GradeBean opBean);
    }
}
