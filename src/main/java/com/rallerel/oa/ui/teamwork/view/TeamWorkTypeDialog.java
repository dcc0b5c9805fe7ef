/*
 * Popup for managing categories in two draggable three-column grids, a common one and a more one,
 * each backed by its own TeamWorkDragTypeAdapter over a LinkedList the dialog owns.
 * initContentView finds the views, creates both lists and then runs initView, which wires the mask
 * to dismiss the popup, the edit label to toggle edit mode, and both grids. Callers fill the grids
 * with updateCommonData and updateMoreData, set the headings with setListTitle and read the
 * current order back through the two getters. Item taps and the end of an edit session are
 * reported to PopItemClickListener.
 */
package com.rallerel.oa.ui.teamwork.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.teamwork.adapter.TeamWorkDragTypeAdapter;
import com.rallerel.oa.ui.teamwork.bean.TeamTypeSection;
import com.rallerel.oa.ui.teamwork.bean.UserApprovalCateList;
import com.rallerel.oa.widget.popwindow.BasePopupWindowWithMask;

import java.util.LinkedList;
import java.util.List;

/**
 * 协同办公 分类管理
 */

public class TeamWorkTypeDialog extends BasePopupWindowWithMask {

    private RecyclerView rvCommon;
    private RecyclerView rvMore;
    private View contentView;
    private View mask;
    private TextView tvCommonTitle;
    private TextView tvMoreTitle;
    private TeamWorkDragTypeAdapter mMoreAdapter;
    private TeamWorkDragTypeAdapter mCommonAdapter;
    private PopItemClickListener listener;
    /**
     * Both lists are handed to the adapters, which display them, so the getters return what each
     * grid shows.
     */
    private LinkedList<TeamTypeSection> moreSections;
    private LinkedList<TeamTypeSection> commonSections;
    private TextView tvCommonEdit;
    /**
     * Current edit state; it is passed along with every item tap and pushed into both adapters by
     * setEdit.
     */
    private boolean isEditMode;
    private LinearLayout ll_common;
    private LinearLayout ll_more;

    public TeamWorkTypeDialog(Activity context, PopItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View initContentView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.teamwork_type_dialog_layout, null, false);
        rvCommon = contentView.findViewById(R.id.rv_common);
        rvMore = contentView.findViewById(R.id.rv_more);
        tvCommonTitle = contentView.findViewById(R.id.tv_common_title);
        tvMoreTitle = contentView.findViewById(R.id.tv_more_title);
        tvCommonEdit = contentView.findViewById(R.id.tv_common_edit);
        ll_common = contentView.findViewById(R.id.ll_common);
        ll_more = contentView.findViewById(R.id.ll_more);
        mask = contentView.findViewById(R.id.mask);
        // The lists must exist before initView runs, because initCommonRv and initMoreRv hand them
        // to the adapters.
        commonSections = new LinkedList<>();
        moreSections = new LinkedList<>();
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
        tvCommonEdit.setText("编辑");
        tvCommonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only leaving edit mode reports onFinishClick, and it fires before setEdit flips
                // the state: a first tap turns edit mode on silently, and a second tap calls
                // onFinishClick and then turns it off.
                if (isEditMode) {
                    if (listener != null) {
                        listener.onFinishClick();
                    }
                }
                setEdit(!isEditMode);
            }
        });

        initCommonRv();
        initMoreRv();
    }

    public void setListTitle(List<UserApprovalCateList.DataBean> dataBeans) {
        // Headings are set only when there are exactly two category groups. The group whose type
        // is wait_cate titles the common grid and the other titles the more grid, so a list of [x,
        // wait_cate] puts the second name on the common heading. Any other count, or null, hides
        // both heading rows.
        if (dataBeans != null && dataBeans.size() == 2) {
            ll_common.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.VISIBLE);
            UserApprovalCateList.DataBean dataBean1 = dataBeans.get(0);
            UserApprovalCateList.DataBean dataBean2 = dataBeans.get(1);
            if ("wait_cate".equals(dataBean1.getType())) {
                tvCommonTitle.setText("" + dataBean1.getType_name());
                tvMoreTitle.setText("" + dataBean2.getType_name());
            } else {
                tvCommonTitle.setText("" + dataBean2.getType_name());
                tvMoreTitle.setText("" + dataBean1.getType_name());
            }
        }else {
            ll_common.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        }
    }

    private void initCommonRv() {
        rvCommon.setLayoutManager(new GridLayoutManager(context, 3));
        mCommonAdapter = new TeamWorkDragTypeAdapter(commonSections, context);
        rvCommon.setAdapter(mCommonAdapter);
        mCommonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        if (listener != null) {
                            // The position indexes commonSections, the list this adapter displays,
                            // and the current edit mode is passed along so the listener can tell a
                            // tap made while editing from a plain selection.
                            listener.onItemClick(commonSections.get(position), isEditMode);
                        }
                        break;

                }
            }
        });
        //拖拽item时回调
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(mCommonAdapter);
        // The ItemTouchHelper drives drags on this grid through the adapter's drag callback.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvCommon);
        //设置拖拽监听
        mCommonAdapter.enableDragItem(helper, R.id.item, true);
        // Dragging is registered with R.id.item as the long-press handle and then switched off at
        // once, so the grid starts undraggable; setEdit later changes the adapter's drag flag
        // through setEditModel.
        mCommonAdapter.disableDragItem();
        mCommonAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // The drag start and end positions are only logged.
                LogUtils.e("8888", "pos:" + pos);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.e("8888", "pos:" + pos);
            }
        });
    }

    private void initMoreRv() {
        rvMore.setLayoutManager(new GridLayoutManager(context, 3));
        mMoreAdapter = new TeamWorkDragTypeAdapter(moreSections, context);
        rvMore.setAdapter(mMoreAdapter);
        mMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        if (listener != null) {
                            // As in the common grid, the position indexes moreSections and the
                            // edit mode is passed along.
                            listener.onItemClick(moreSections.get(position), isEditMode);
                        }
                        break;

                }
            }
        });
        //拖拽item时回调
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(mMoreAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvMore);
        //设置拖拽监听
        mMoreAdapter.enableDragItem(helper, R.id.item, true);
        // As in the common grid, drag is registered and then turned off until setEdit changes it.
        mMoreAdapter.disableDragItem();
        mMoreAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        });
    }

    public void updateCommonData(List<TeamTypeSection> data) {
        // Replaces the common entries in place and redraws; null data, or a call made before
        // initContentView, leaves the grid unchanged.
        if (commonSections != null && data != null && mCommonAdapter != null) {
            commonSections.clear();
            commonSections.addAll(data);
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    public void updateMoreData(List<TeamTypeSection> data) {
        // The same in-place replacement, for the more grid.
        if (moreSections != null && data != null && mMoreAdapter != null) {
            moreSections.clear();
            moreSections.addAll(data);
            mMoreAdapter.notifyDataSetChanged();
        }
    }

    public void setEdit(boolean edit) {
        // Switches the label between the edit and finish texts, then pushes the mode to both
        // adapters, each of which rebinds all rows to show or hide its plus or minus marker.
        isEditMode = edit;
        if (isEditMode) {
            tvCommonEdit.setText("完成");
        } else {
            tvCommonEdit.setText("编辑");
        }
        if (mCommonAdapter != null) {
            mCommonAdapter.setEditModel(edit);
        }
        if (mMoreAdapter != null) {
            mMoreAdapter.setEditModel(edit);
        }

    }

    public LinkedList<TeamTypeSection> getCommonSections() {
        // Returns the list the grid displays, not a copy, so callers see later drags and updates.
        return commonSections;
    }

    public LinkedList<TeamTypeSection> getMoreSections() {
        return moreSections;
    }



    /**
     * The popup spans the full screen width, and its height wraps both grids.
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
        /**
         * Receives the tapped section and whether edit mode was on at the moment of the tap.
         */
        void onItemClick(TeamTypeSection bean, boolean edit);

        /**
         * Called when the label is tapped while in edit mode, just before edit mode is turned off.
         */
        void onFinishClick();
    }

}
