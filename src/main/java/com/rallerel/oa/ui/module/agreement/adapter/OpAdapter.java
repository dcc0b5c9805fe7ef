/*
 * Binds OpBean rows. Each row has a title band, shown only when the title is non-empty, with a
 * grey or white background, and a bottom area holding one or two named options from opItems. The
 * first option's checkbox and the second option's label report the bean and the option index, 0 or
 * 1, to the listener set through setOpItemClickListener.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.OpBean;

import java.util.List;

public class OpAdapter extends BaseQuickAdapter<OpBean, BaseViewHolder> {

    public OpAdapter(int layoutResId, List<OpBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final OpBean item) {
        // An empty or null title hides the band, and the text from the previous bind stays set but
        // hidden.
        if (!TextUtils.isEmpty(item.title)) {
            baseViewHolder.setText(R.id.title, item.title);
            baseViewHolder.setVisible(R.id.bg, true);
        } else {
            baseViewHolder.setVisible(R.id.bg, false);
        }

        if (item.showBgColor) {
            baseViewHolder.getView(R.id.bg).setBackgroundColor(mContext.getResources().getColor(R.color.ffd8d8d8));
        } else {
            baseViewHolder.getView(R.id.bg).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        CheckBox checkBox = baseViewHolder.getView(R.id.checkBox);
        TextView tv_2 = baseViewHolder.getView(R.id.tv_2);

        // Only one or two options can be shown: size 1 shows ll_ck_1 alone, size 2 shows both, and
        // size 0 or 3 and above hides the whole bottom area.
        if (item.opItems != null && item.opItems.size() > 0) {
            baseViewHolder.setVisible(R.id.ll_bottom, true);
            if (item.opItems.size() == 1) {
                baseViewHolder.setVisible(R.id.ll_ck_1, true);
                baseViewHolder.setVisible(R.id.ll_ck_2, false);
                baseViewHolder.setText(R.id.tv_1, item.opItems.get(0).name);
                checkBox.setChecked(item.opItems.get(0).isChecked);
            } else if (item.opItems.size() == 2) {
                baseViewHolder.setText(R.id.tv_1, item.opItems.get(0).name);
                baseViewHolder.setText(R.id.tv_2, item.opItems.get(1).name);

                baseViewHolder.setVisible(R.id.ll_ck_1, true);
                baseViewHolder.setVisible(R.id.ll_ck_2, true);
                checkBox.setChecked(item.opItems.get(0).isChecked);
            } else {
                baseViewHolder.setVisible(R.id.ll_bottom, false);
            }
        } else {
            baseViewHolder.setVisible(R.id.ll_bottom, false);
        }

        // Indexes 0 and 1 follow the order of opItems, so the listener can look up
        // opItems.get(position). These handlers are attached even when the bottom area is hidden.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opItemClickListener != null) {
                    opItemClickListener.onClickItem(item, 0);
                }
            }
        });

        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opItemClickListener != null) {
                    opItemClickListener.onClickItem(item, 1);
                }

            }
        });

    }

    private OpItemClickListener opItemClickListener;

    public void setOpItemClickListener(OpItemClickListener opItemClickListener) {
        this.opItemClickListener = opItemClickListener;
    }

    public interface OpItemClickListener {
        void onClickItem(OpBean opBean, int position);
    }
}
