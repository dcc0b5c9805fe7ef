/*
 * A masked popup that lists PopBean items in a RecyclerView. Picking an item forwards it to the
 * PopItemClickListener given at construction, then dismisses the popup. initContentView inflates
 * the layout and creates the adapter. setData uses that adapter, so it must run after
 * initContentView. Both width and height wrap their content.
 */
package com.rallerel.oa.ui.module.film;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.ui.module.film.adapter.FilmPopAdapter;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;
import com.rallerel.oa.widget.popwindow.BasePopupWindowWithMask;

import java.util.ArrayList;
import java.util.List;

public class FilmPopWindow extends BasePopupWindowWithMask {
    private RecyclerView recyclerView;
    private PopItemClickListener listener;
    private FilmPopAdapter mAdapter;
    private List<PopBean> popBeans;
    private View contentView;

    public FilmPopWindow(Context context, PopItemClickListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    protected View initContentView() {
        // Inflated without a parent, using the context field inherited from the base class.
        contentView = LayoutInflater.from(context).inflate(R.layout.film_pop_layout, null, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_pop);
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
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter starts on the empty popBeans list; setData supplies the rows later.
        mAdapter = new FilmPopAdapter(context, popBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClikListener(new FilmPopAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(PopBean data) {
                // The listener may be null; the popup is dismissed after every pick either way.
                if (null != listener) {
                    listener.onItemClick(data);
                }
                FilmPopWindow.this.dismiss();

            }
        });
    }

    public void setData(List<PopBean> data) {
        // A null or empty list returns early, so the rows already shown stay unchanged.
        if (data == null || data.size() == 0) {
            return;
        }
        mAdapter.updateData(data);
    }


    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int initWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Receives the PopBean the user picked, just before the popup dismisses itself.
     */
    public interface PopItemClickListener {
        void onItemClick(PopBean data);
    }


}
