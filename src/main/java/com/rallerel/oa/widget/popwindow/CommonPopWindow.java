/*
 * Shows a popup sized to its content that lists PopBean items vertically; tapping an item passes
 * it to the listener given at construction and then dismisses the popup. initContentView inflates
 * the layout, finds the RecyclerView and, through initView, binds a PopAdapter to the shared
 * popBeans list. updateData later refills that same list and refreshes the adapter, so it has an
 * effect only after initContentView has run.
 */
package com.rallerel.oa.widget.popwindow;

import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.ui.module.synergy.adapter.PopAdapter;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;

import java.util.ArrayList;
import java.util.List;

public class CommonPopWindow extends BasePopupWindowWithMask {

    private View contentView;
    private PopItemClickListener listener;
    private RecyclerView recyclerView;
    private List<PopBean> popBeans;
    private PopAdapter mAdapter;

    /**
     * The listener may be null; item taps then only dismiss the popup.
     */
    public CommonPopWindow(Context context, PopItemClickListener popItemClickListener) {
        super(context);
        this.listener = popItemClickListener;
    }

    @Override
    protected int initWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int initHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected View initContentView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.poptoolwindow, null, false);
        recyclerView = contentView.findViewById(R.id.rv_pop);
        initView();
        return contentView;
    }

    private void initView() {
        popBeans = new ArrayList<>();
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // popBeans starts empty, so the list shows nothing until updateData fills it.
        mAdapter = new PopAdapter(context, popBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClikListener(new PopAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(PopBean popBean) {
                if (listener != null) {
                    listener.onItemClick(popBean);
                }
                // Dismissal follows every item tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void updateData(List<PopBean> beans) {
        // Returns silently before initContentView has created the list and adapter, or when beans
        // is null.
        if (popBeans == null || beans == null || mAdapter == null) return;
        // Refills in place instead of reassigning popBeans, keeping the list object that was
        // handed to PopAdapter.
        popBeans.clear();
        popBeans.addAll(beans);
        mAdapter.notifyDataSetChanged();
    }

    public interface PopItemClickListener {
        void onItemClick(PopBean pop);
    }
}
