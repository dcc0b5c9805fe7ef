/*
 * Shows a full-screen popup that lists SynergPermissionBean entries in a vertical list and reports
 * the one the user taps. initContentView inflates the layout and then calls initView, which builds
 * the list and its empty adapter, so setData only works once that hook has run. A tap on an item
 * first passes that item's bean to the optional listener and then dismisses the popup. A tap on
 * the blank area only dismisses it.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.entity.SynergPermissionBean;
import com.rallerel.oa.ui.module.synergy.adapter.SynergPopAdapter;
import com.rallerel.oa.widget.popwindow.BasePopupWindowWithMask;

import java.util.ArrayList;
import java.util.List;

public class SynergPermissionPopWindow extends BasePopupWindowWithMask {

    /**
     * Created empty in initView, so setData must not be called before initContentView has run.
     */
    private SynergPopAdapter mAdapter;

    private RecyclerView recyclerView;

    private View contentView;

    private PopItemClickListener listener;

    /**
     * The area outside the list; a tap there closes the popup without reporting any item.
     */
    private View viewBlank;

    public SynergPermissionPopWindow(Context context, PopItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View initContentView() {
        // Inflated without a parent, so the returned view is the layout root itself and is what
        // the popup displays.
        contentView = LayoutInflater.from(context).inflate(R.layout.func_dialog_layout, null, false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        viewBlank = contentView.findViewById(R.id.view_blank);
        initView();
        return contentView;
    }

    private void initView() {
        viewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        // Starts with an empty list; the real entries arrive later through setData.
        mAdapter = new SynergPopAdapter(new ArrayList<SynergPermissionBean>());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener may be null; then a tap on an item only closes the popup.
                if (listener != null) {
                    // The bean is read from the adapter's current data at the tapped position, so
                    // it matches what setData last supplied.
                    listener.onItemClick((SynergPermissionBean) adapter.getData().get(position));
                }
                dismiss();
            }
        });
    }

    public void setData(List<SynergPermissionBean> data) {
        // Null or empty input is ignored, so the list keeps what it showed before instead of being
        // cleared.
        if (data == null || data.size() == 0) {
            return;
        }
        mAdapter.replaceData(data);
    }


    @Override
    protected int initWidth() {
        // Both dimensions fill the parent, so the blank area can cover the space around the list
        // and catch taps there.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    /**
     * Receives the picked bean before the popup dismisses itself.
     */
    public interface PopItemClickListener {

        void onItemClick(SynergPermissionBean bean);
    }
}
