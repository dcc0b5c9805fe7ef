/*
 * Grid adapter for TeamTypeSection items that draws each row in either a normal or an edit look.
 * setEditModel stores the mode, changes the base adapter's drag flag and rebinds every row.
 * convert then reads the mode to show or hide the tv_edit marker and to recolour the row
 * background.
 */
package com.rallerel.oa.ui.teamwork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.teamwork.bean.TeamTypeSection;
import com.rallerel.oa.ui.teamwork.bean.UserApprovalCateList;

import java.util.List;

public class TeamWorkDragTypeAdapter extends BaseItemDraggableAdapter<TeamTypeSection, BaseViewHolder> {

    private boolean isEditModel;

    public TeamWorkDragTypeAdapter(List<TeamTypeSection> data, Context context) {
        super(R.layout.team_work_type_item, data);
        this.mContext = context;
    }

    /**
     * Enabling sets just the itemDragEnabled flag, while disabling goes through disableDragItem;
     * notifyDataSetChanged then rebinds every row so convert redraws the markers.
     */
    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
        if (isEditModel) {
            itemDragEnabled = true;
        } else {
            disableDragItem();
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamTypeSection item) {
        UserApprovalCateList.DataBean.TypeDataBean bean = item.t;
        if (bean != null) {
            helper.setText(R.id.tv_name, "" + bean.getTitle());
            LinearLayout view = helper.getView(R.id.ll);
            // The row background must be a GradientDrawable or the cast throws; a missing
            // background leaves drawable null, and the colour steps are skipped.
            GradientDrawable drawable = (GradientDrawable) view.getBackground();
            if (isEditModel) {
                helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                // In edit mode the marker is a minus for sections whose type is wait_cate and a
                // plus for any other type.
                if ("wait_cate".equals(item.type)) {
                    if (drawable != null) {
                        drawable.setColor(Color.parseColor("#fff8f8f9"));
                    }
                    helper.setText(R.id.tv_edit, "-");
                } else {
                    if (drawable != null) {
                        drawable.setColor(Color.parseColor("#fff8f8f9"));
                    }
                    helper.setText(R.id.tv_edit, "+");
                }
            } else {
                if (drawable != null) {
                    drawable.setColor(Color.parseColor("#ffffffff"));
                }
                helper.getView(R.id.tv_edit).setVisibility(View.GONE);
            }
            view.setBackground(drawable);
            helper.addOnClickListener(R.id.item);
        }
    }
}
