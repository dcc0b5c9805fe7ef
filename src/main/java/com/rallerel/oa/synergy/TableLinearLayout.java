/*
 * Builds a collapsible group of repeatable form tables from one item bean, with a header holding
 * the title, a collapse arrow and a delete-all button. In edit mode, addTabbleView inflates one
 * table at a time and fills it through addTabbleChildView with cloned template items, each wrapped
 * in an ItemLinearLayout. Each table's beans are recorded in mTabbleDataMap under a growing index.
 * In detail mode, addAllTabbleView shows every stored table and initisDetail hides the editing
 * controls. setItemCreateListener wipes the views and the map and builds them again, so upload
 * items created after that call reach the listener.
 */
package com.rallerel.oa.synergy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.entity.SynergyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TableLinearLayout extends LinearLayout {

    private LinearLayout mRootView;
    private LinearLayout parent;
    private View mIvDeleteall;
    private View mIvMouse;
    private View mIvAdd;
    private View mIvDelete;
    private TextView mTvTableTitle;

    /**
     * One inflated table container per visible table, in display order; both delete paths keep at
     * least one entry.
     */
    private List<LinearLayout> mTableviewParentList = new ArrayList<>();
    private List<List<SynergyEntity.DataBean.SynergyItemBean>> mAllTableList = new ArrayList<>();
    private List<SynergyEntity.DataBean.SynergyItemBean> mSynergyTableItemBeans;
    /**
     * Keys are table indices from the counter i, and values are that table's cloned beans;
     * LinkedHashMap keeps insertion order, which delete-all and copyTabbleChildView rely on.
     */
    private HashMap<Integer, List<SynergyEntity.DataBean.SynergyItemBean>> mTabbleDataMap = new LinkedHashMap<>();
    private boolean isDetailActivity = false;

    /**
     * Last table index handed out; it is bumped before use, so the first table gets 0. It is never
     * reset, so indices are not reused after deletes or rebuilds.
     */
    int i = -1;
    private OnItemCreateListener mOnItemCreateListener;
    /**
     * True while the tables are shown; the arrow flips it.
     */
    private boolean isHideRootTable = true;
    private Context mContext;
    private String mIs_edit_approval;
    SynergyEntity.DataBean.SynergyItemBean mSynergyItemBean;
    private boolean isFromDeatil;
    private boolean mIsEdit = false;
    private String mid = "";

    private TableLinearLayout(Context context) {
        super(context);
    }

    public TableLinearLayout(Context context, SynergyEntity.DataBean.SynergyItemBean synergyItemBean, LinearLayout parent, boolean isDetailActivity, boolean isFromDeatil) {
        this(context);
        mContext = context;
        mSynergyItemBean = synergyItemBean;
        mSynergyTableItemBeans = synergyItemBean.getSynergyTableItemBeans();
        mAllTableList = synergyItemBean.getAllTableList();
        this.parent = parent;
        this.isDetailActivity = isDetailActivity;
        this.isFromDeatil = isFromDeatil;

        initView();
        initisDetail(isDetailActivity);
        initData();
    }

    public TableLinearLayout(Context context, SynergyEntity.DataBean.SynergyItemBean synergyItemBean, LinearLayout parent, boolean isDetailActivity, boolean isEdit, String mid, boolean isFromDeatil) {
        this(context);
        mContext = context;
        mSynergyItemBean = synergyItemBean;
        mSynergyTableItemBeans = synergyItemBean.getSynergyTableItemBeans();
        mAllTableList = synergyItemBean.getAllTableList();
        this.parent = parent;
        this.isDetailActivity = isDetailActivity;
        this.isFromDeatil = isFromDeatil;
        mIsEdit = isEdit;
        this.mid = mid;

        initView();
        initisDetail(isDetailActivity);
        initData();
    }

    /**
     * Only acts when isDeatil is true: it hides each table's edit bar and drops the add, mouse and
     * delete click handlers. It has nothing to do on tables built by addAllTabbleView, since those
     * never get the handlers.
     */
    public void initisDetail(boolean isDeatil) {
        if (isDeatil) {
            mIvDeleteall.setVisibility(View.GONE);
            for (LinearLayout mItemLinearLayout : mTableviewParentList) {
                mItemLinearLayout.findViewById(R.id.ll_table_edit).setVisibility(View.GONE);
                mItemLinearLayout.findViewById(R.id.iv_add).setOnClickListener(null);
                mItemLinearLayout.findViewById(R.id.iv_mouse).setOnClickListener(null);
                mItemLinearLayout.findViewById(R.id.iv_delete).setOnClickListener(null);
            }
        }
    }

    /**
     * Re-runs on every setItemCreateListener call: it inflates a fresh header, adds it to this
     * layout, clears the table list and builds either every stored table (detail) or a single new
     * editable table.
     */
    private void initView() {
        mIs_edit_approval = mSynergyItemBean.getIs_edit_approval();
        mRootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.item_tablehead_linearlayout, parent, false);
        mIvDeleteall = mRootView.findViewById(R.id.iv_deleteall);
        mTvTableTitle = (TextView) mRootView.findViewById(R.id.table_title);
        mTvTableTitle.setText(mSynergyItemBean.getTitle());
        mIvDeleteall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps only the table at position 0. With three tables, positions 2 and then 1
                // are removed, walking backwards so that the remaining positions do not shift.
                if (mTableviewParentList.size() > 1) {
                    for (int j = mTableviewParentList.size() - 1; j >= 1; j--) {
                        mRootView.removeView(mTableviewParentList.get(j));
                        mTableviewParentList.remove(j);
                    }
                    // The map is trimmed by insertion order and keeps only its first key, so keys
                    // {0, 2, 3} shrink to {0}.
                    List<Integer> keys = new ArrayList<>(mTabbleDataMap.keySet());
                    for (int k = 1; k < keys.size(); k++) {
                        mTabbleDataMap.remove(keys.get(k));
                    }
                } else {
                    ToastUtils.showLong("不能删除最后一条数据");
                }
            }
        });

        mRootView.findViewById(R.id.iv_arrow_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHideRootTable) {
                    isHideRootTable = false;
                    for (LinearLayout mTableviewParent : mTableviewParentList) {
                        mTableviewParent.setVisibility(View.GONE);
                    }
                } else {
                    isHideRootTable = true;
                    for (LinearLayout mTableviewParent : mTableviewParentList) {
                        mTableviewParent.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The header must be attached before the tables are appended to mRootView below.
        addView(mRootView);
        mTableviewParentList.clear();
        if (isDetailActivity) {
            addAllTabbleView();
        } else {
            addTabbleView();
        }
    }

    /**
     * Turns each inner list of mAllTableList into one read-only table, without recording anything
     * in mTabbleDataMap. A null or empty list shows only the header.
     */
    private void addAllTabbleView() {
        if (mAllTableList == null || mAllTableList.size() == 0) {
            return;
        }
        for (List<SynergyEntity.DataBean.SynergyItemBean> synergyItemBeanList : mAllTableList) {
            LinearLayout mTableviewParent = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.item_table_linearlayout, null);
            LinearLayout mLlTable = (LinearLayout) mTableviewParent.findViewById(R.id.ll_table);

            // An item that throws is printed and skipped, and the rest of the table is still
            // built. A listener not yet set fails this way for upload items.
            for (SynergyEntity.DataBean.SynergyItemBean synergyItemBean : synergyItemBeanList) {
                try {
                    ItemLinearLayout mItemLinearLayout;
                    if (mIsEdit) {
                        mItemLinearLayout = new ItemLinearLayout(mContext,
                                synergyItemBean, parent, isDetailActivity, false, true, mid, isFromDeatil);
                    } else {
                        mItemLinearLayout = new ItemLinearLayout(mContext,
                                synergyItemBean, parent, isDetailActivity, "1".equals(mIs_edit_approval), false, mid, isFromDeatil);

                    }
                    String f_type = synergyItemBean.getF_type();

                    // Only image and file upload items are reported to the listener, after their
                    // view is created and before it is added.
                    if ("upload_img".equals(f_type) || "upload_file".equals(f_type)) {
                        mOnItemCreateListener.onItemCreate(mItemLinearLayout, synergyItemBean);
                    }
                    mLlTable.addView(mItemLinearLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mTableviewParentList.add(mTableviewParent);
            mRootView.addView(mTableviewParent);
        }

    }

    /**
     * Each call captures its own index in tableIndex02, so the delete handler removes the map
     * entry of its own table. For example, three adds give keys 0, 1 and 2; deleting the second
     * leaves 0 and 2, and the next add uses 3.
     */
    private void addTabbleView() {
        i++;
        int tableIndex02 = i;
        LinearLayout mTableviewParent = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.item_table_linearlayout, null);
        // These fields are overwritten by every new table; the listeners below close over the
        // local mTableviewParent and tableIndex02, not over these fields.
        mIvMouse = mTableviewParent.findViewById(R.id.iv_mouse);
        mIvAdd = mTableviewParent.findViewById(R.id.iv_add);
        mIvDelete = mTableviewParent.findViewById(R.id.iv_delete);

        mIvMouse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addTabbleView();
            }
        });
        mIvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addTabbleView();
            }
        });
        mIvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteTabbleView(mTableviewParent, tableIndex02);
            }
        });
        LinearLayout mLlTable = (LinearLayout) mTableviewParent.findViewById(R.id.ll_table);
        addTabbleChildView(mLlTable, tableIndex02);

        mTableviewParentList.add(mTableviewParent);
        mRootView.addView(mTableviewParent);
    }


    /**
     * Refuses to remove the only remaining table and shows a toast instead. Otherwise it drops the
     * view, its list entry and its map entry.
     */
    private void deleteTabbleView(LinearLayout mTableviewParent, int tableIndex02) {
        if (mTableviewParentList.size() > 1) {
            mRootView.removeView(mTableviewParent);
            mTableviewParentList.remove(mTableviewParent);
            mTabbleDataMap.remove(tableIndex02);
        } else {
            ToastUtils.showLong("不能删除最后一条数据");
        }
    }

    /**
     * Fills mLlTable with clones of the beans of the (tableIndex-1)-th map entry in insertion
     * order and stores them under tableIndex02. If tableIndex is below 1 or there is no such
     * entry, nothing is added.
     */
    private void copyTabbleChildView(LinearLayout mLlTable, int tableIndex, int tableIndex02) {
        if (tableIndex < 1) {
            return;
        }
        List<SynergyEntity.DataBean.SynergyItemBean> synergyItemBeanList = new ArrayList<>();
        int index = 0;
        // Take the items of the table that comes before tableIndex, in insertion order
        for (Map.Entry<Integer, List<SynergyEntity.DataBean.SynergyItemBean>> entityListEntry : mTabbleDataMap.entrySet()) {
            if (index == tableIndex - 1) {
                synergyItemBeanList = entityListEntry.getValue();
                break;
            }
            index++;
        }
        List<SynergyEntity.DataBean.SynergyItemBean> synergyItemBeanList1 = new ArrayList<>();
        for (int i = 0; i < synergyItemBeanList.size(); i++) {

            SynergyEntity.DataBean.SynergyItemBean synergyItemBean = synergyItemBeanList.get(i);

            try {
                SynergyEntity.DataBean.SynergyItemBean synergyItemBean1 = (SynergyEntity.DataBean.SynergyItemBean) synergyItemBean.clone();


                ItemLinearLayout mItemLinearLayout = new ItemLinearLayout(mContext,
                        synergyItemBean1, parent, "1".equals(synergyItemBean.getIs_readonly()), mIsEdit, false, mid, isFromDeatil);

                String f_type = synergyItemBean1.getF_type();

                if ("upload_img".equals(f_type) || "upload_file".equals(f_type)) {
                    mOnItemCreateListener.onItemCreate(mItemLinearLayout, synergyItemBean1);
                }
                mLlTable.addView(mItemLinearLayout);
                synergyItemBeanList1.add(synergyItemBean1);
                // The same list object is stored again on each pass, so the entry grows with it.
                // If every item fails, no entry is made.
                mTabbleDataMap.put(tableIndex02, synergyItemBeanList1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clones each template bean so every table edits its own copies and the template stays
     * untouched. An empty template adds no map entry for this table.
     */
    private void addTabbleChildView(LinearLayout mLlTable, int tableIndex) {
        List<SynergyEntity.DataBean.SynergyItemBean> synergyItemBeanList = new ArrayList<>();
        for (int i = 0; i < mSynergyTableItemBeans.size(); i++) {

            SynergyEntity.DataBean.SynergyItemBean synergyItemBean = mSynergyTableItemBeans.get(i);

            try {
                SynergyEntity.DataBean.SynergyItemBean synergyItemBean1 = (SynergyEntity.DataBean.SynergyItemBean) synergyItemBean.clone();

                ItemLinearLayout mItemLinearLayout = new ItemLinearLayout(mContext,
                        synergyItemBean1, parent, "1".equals(synergyItemBean.getIs_readonly()), mIsEdit, false, mid, isFromDeatil);
                String f_type = synergyItemBean1.getF_type();

                if ("upload_img".equals(f_type) || "upload_file".equals(f_type)) {
                    mOnItemCreateListener.onItemCreate(mItemLinearLayout, synergyItemBean1);
                }
                mLlTable.addView(mItemLinearLayout);
                synergyItemBeanList.add(synergyItemBean1);
                mTabbleDataMap.put(tableIndex, synergyItemBeanList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SynergyEntity.DataBean.SynergyItemBean getEntity() {
        return mSynergyItemBean;
    }

    /**
     * Returns the live map, not a copy; callers read the entered values from it.
     */
    public HashMap<Integer, List<SynergyEntity.DataBean.SynergyItemBean>> getTabbleDataMap() {
        return mTabbleDataMap;
    }
    public List<List<SynergyEntity.DataBean.SynergyItemBean>> getAllTableList() {
        return mAllTableList;
    }

    private void initData() {

    }


    /**
     * Clears the map and all views, then rebuilds. The counter i is not reset, so a table first
     * built as index 0 comes back as index 1.
     */
    public void setItemCreateListener(OnItemCreateListener itemCreateListener) {
        mOnItemCreateListener = itemCreateListener;
        mTabbleDataMap.clear();
        removeAllViews();
        initView();
        initisDetail(isDetailActivity);
    }

    public interface OnItemCreateListener {
        void onItemCreate(ItemLinearLayout itemLinearLayout, SynergyEntity.DataBean.SynergyItemBean synergyItemBean);
    }

}
