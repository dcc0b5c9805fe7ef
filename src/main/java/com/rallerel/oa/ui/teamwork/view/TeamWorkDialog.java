/*
 * Popup behind a mask that shows PopBean entries in a three-column grid and hands a tapped entry
 * to a PopItemClickListener. initContentView inflates the layout and calls initView, which makes a
 * tap on the mask dismiss the popup and builds the adapter over the popBeans list. updateData
 * refills that same list in place, so it has no effect until initContentView has created the list
 * and the adapter.
 */
package com.rallerel.oa.ui.teamwork.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;
import com.rallerel.oa.ui.teamwork.adapter.TeamWorkAdapter;
import com.rallerel.oa.widget.popwindow.BasePopupWindowWithMask;

import java.util.ArrayList;
import java.util.List;

/**
 * 协同办公 应用更多选项
 */

public class TeamWorkDialog extends BasePopupWindowWithMask {

    private RecyclerView recyclerView;
    private View contentView;
    private View mask;
    private TeamWorkAdapter mAdapter;
    private PopItemClickListener listener;
    private List<PopBean> popBeans;

    public TeamWorkDialog(Activity context, PopItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View initContentView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.teamwork_dialog_layout, null, false);
        recyclerView = contentView.findViewById(R.id.rv_pop);
        mask = contentView.findViewById(R.id.mask);
        initView();
        return contentView;
    }

    private void initView() {

        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter is given this very list, so clearing and refilling it in updateData changes
        // what the grid shows once the adapter is notified.
        popBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new TeamWorkAdapter(R.layout.app_item, popBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        if (listener != null) {
                            // The position indexes popBeans directly because the adapter displays
                            // that list; for example, position 4 is the fifth bean.
                            listener.onItemClick(popBeans.get(position));
                        }
                        break;

                }
            }
        });


    }

    public void updateData(List<PopBean> data) {
        if (popBeans != null && data != null && mAdapter != null) {
            popBeans.clear();
            popBeans.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The popup spans the full width, and initHeight lets it wrap the height of the grid.
     */
    @Override
    protected int initWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface PopItemClickListener {
        void onItemClick(PopBean bean);
    }


}
