/*
 * Builds a repeating sub-form: a header with the title, an optional totals heading and a collapse
 * arrow, then one block of item views per row, and optionally a totals block built from the bean's
 * collect data. In detail mode the rows come from the saved row lists; otherwise one initial row
 * is cloned from the template beans. The add buttons append further cloned rows, and the delete
 * buttons remove rows but always keep at least one. Every row and the totals block are registered
 * under a random tag in mFinalTableList, and new rows are also registered by counter position in
 * mTabbleDataMap. Each add or delete made from the buttons is reported through valueEditListener.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.entity.SynergyItemBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.updateValueEditListener;
import com.oa.base.MgToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class TableLinearLayout extends LinearLayout {

    private String mid = "";
    private LinearLayout mTabsView;
    private LinearLayout mCollectView;
    private TextView mTvTableTitle, mTvCollectTitle;
    private LinearLayout ll_collect_head;
    private View mIvDeleteall;
    private View mIvMouse;
    private View mIvAdd;
    private View mIvDelete;
    private LinearLayout mRootView;
    /**
     * Item views of the totals block, filled only by addCollectData and kept apart from the row
     * views in levelTabs.
     */
    private List<ItemLinearLayout> mTableCollectDataList = new ArrayList<>();
    /**
     * One inflated block per shown row, in display order; its size decides whether delete is
     * allowed, and only these blocks are touched by initisDetail and the arrow toggle.
     */
    private List<LinearLayout> mTableviewParentList = new ArrayList<>();
    /**
     * Row data source: the saved rows in detail mode, otherwise a list holding the template beans
     * as its only entry, or an empty list when the bean has none; new rows clone only its first
     * list.
     */
    private List<List<SynergyItemBean>> mAllTableList = new ArrayList<>();
    /**
     * Bean lists of rows made by addTabbleView, keyed by the counter value i assigned at creation;
     * saved rows from detail mode never get an entry here.
     */
    private HashMap<Integer, List<SynergyItemBean>> mTabbleDataMap = new LinkedHashMap<>();
    /**
     * Bean lists keyed by each block's random tag, covering saved rows, new rows and the totals
     * block; for new rows these are the same list instances as in mTabbleDataMap.
     */
    private HashMap<String, List<SynergyItemBean>> mFinalTableList = new LinkedHashMap<>();
    /**
     * Item views of each row, keyed by the same tag as mFinalTableList; the totals block is not
     * registered here.
     */
    private LinkedHashMap<String, List<ItemLinearLayout>> levelTabs = new LinkedHashMap<>();
    private SynergyItemBean originSynergyItemBean;
    private LinearLayout parent;
    private OnItemCreateListener mOnItemCreateListener;
    private boolean isCollect;
    private Context mContext;
    private updateValueEditListener valueEditListener;
    //子表单行的展开/收起状态
    private boolean isHideRootTable = true;
    public void setValueEditListener(updateValueEditListener updateValueEditListeners) {
        this.valueEditListener = updateValueEditListeners;
    }

    private boolean showAddButton;
    private boolean isFromDeatil;// 是否是详情
    private boolean forceEdit;
    /**
     * Counter for new row positions. It starts at -1, so the first addTabbleView call uses 0, and
     * it is never reset, so rows built after setItemCreateListener continue from the last value.
     */
    int i = -1;
    private int contentType;
    private TableLinearLayout(Context context) {
        super(context);
    }

    /**
     * The row source, the totals flag and the add permission are all set before initView, because
     * initView reads each of them.
     */
    public TableLinearLayout(Context context, SynergyItemBean originSynergyItemBean2, LinearLayout parent, String mid, boolean isFromDeatil, int contentType, boolean forceEdit) {
        this(context);
        this.mContext = context;
        this.isFromDeatil = isFromDeatil;
        this.originSynergyItemBean = originSynergyItemBean2;
        // Detail mode shows every saved row; otherwise the template beans serve as the one row
        // that new rows are cloned from.
        if (isFromDeatil) {
            this.mAllTableList = originSynergyItemBean.getAllTableList();
        } else {
            List<List<SynergyItemBean>> allTableList = new ArrayList<>();
            if (originSynergyItemBean.getSynergyTableItemBeans() != null) {
                allTableList.add(originSynergyItemBean.getSynergyTableItemBeans());
            }
            this.mAllTableList = allTableList;
        }
        mTableCollectDataList.clear();
        levelTabs.clear();
        this.parent = parent;
        this.mid = mid;
        this.isCollect = "1".equalsIgnoreCase(this.originSynergyItemBean.getIs_collect());
        this.contentType = contentType;
        this.forceEdit = forceEdit;
        // showAddButton is true only when is_edit_approval is "1" and not_allow_add is not "1";
        // any other value, including null, lets initisDetail hide the edit controls.
        if ("1".equalsIgnoreCase(this.originSynergyItemBean.getIs_edit_approval())) {
            if (!"1".equalsIgnoreCase(this.originSynergyItemBean.getNot_allow_add())) {
                showAddButton = true;
            } else {
                showAddButton = false;
            }
        } else {
            showAddButton = false;
        }
        initView();
    }

    /**
     * Hides the delete-all button and each current row's edit strip, and detaches the row buttons,
     * when adding is not allowed or isfinal is true; the rows must already be built, since only
     * blocks in mTableviewParentList are changed.
     */
    public void initisDetail(boolean isfinal) {
        if (!showAddButton || isfinal) {
            mIvDeleteall.setVisibility(GONE);
            for (LinearLayout linearLayout : mTableviewParentList) {
                View ll_table_edit = linearLayout.findViewById(R.id.ll_table_edit);
                ll_table_edit.setVisibility(GONE);
                View iv_add = linearLayout.findViewById(R.id.iv_add);
                iv_add.setOnClickListener(null);
                View iv_mouse = linearLayout.findViewById(R.id.iv_mouse);
                iv_mouse.setOnClickListener(null);
                View iv_delete = linearLayout.findViewById(R.id.iv_delete);
                iv_delete.setOnClickListener(null);
            }
        }
    }

    /***
     * 初始化根布局
     */
    private void initView() {
        // Inflated with parent only for layout params and attached to this view below; each call,
        // including the one from setItemCreateListener, builds a new header and resets the row
        // list.
        mRootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_tablehead_linearlayout, parent, false);
        mIvDeleteall = mRootView.findViewById(R.id.iv_deleteall);
        mTvTableTitle = mRootView.findViewById(R.id.table_title);
        mCollectView = mRootView.findViewById(R.id.ll_collect);
        mTabsView = mRootView.findViewById(R.id.ll_table);
        mTvCollectTitle = mRootView.findViewById(R.id.collect_title);
        ll_collect_head = mRootView.findViewById(R.id.ll_collect_head);
        if (isCollect) {
            ll_collect_head.setVisibility(View.VISIBLE);
            // 表格汇总的标题显示为表格名+“合计”
            mTvCollectTitle.setText(originSynergyItemBean.getTitle() + "合计");
        } else {
            ll_collect_head.setVisibility(View.GONE);
        }
        mTvTableTitle.setText(originSynergyItemBean.getTitle());
        mIvDeleteall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes rows from the last one down to index 1, so the first row always survives
                // and removing by index never shifts a row still to be visited; with 3 rows, index
                // 2 goes first, then index 1.
                if (mTableviewParentList.size() > 1) {
                    for (int i = mTableviewParentList.size() - 1; i >= 1; i--) {
                        LinearLayout removedParent = mTableviewParentList.remove(i);
                        mTabsView.removeView(removedParent);
                        String removedTag = (String) removedParent.getTag();
                        // New rows are keyed by position in mTabbleDataMap, so that entry is
                        // removed by its value: the list just taken out of mFinalTableList under
                        // the row's tag.
                        mTabbleDataMap.values().remove(mFinalTableList.remove(removedTag));
                        levelTabs.remove(removedTag);
                    }
                    // The listener is called once, after all removals, not once per row.
                    if (valueEditListener != null) {
                        valueEditListener.uploadValue("1".equalsIgnoreCase(originSynergyItemBean.getIs_calculate()), true, mid, originSynergyItemBean, TableLinearLayout.this, false);
                    }
                } else {
                    MgToastUtil.showText("不能删除最后一条数据");
                }
            }
        });
        //控制收起未填子项
        View ivArrowUp = mRootView.findViewById(R.id.iv_arrow_up);
        ivArrowUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is true while the rows are visible: the first click hides them and
                // turns the arrow 180 degrees, and the next click shows them again.
                if (isHideRootTable) {
                    isHideRootTable = false;
                    for (LinearLayout linearLayout : mTableviewParentList) {
                        linearLayout.setVisibility(GONE);
                    }
                    ivArrowUp.setRotation(180f);
                } else {
                    isHideRootTable = true;
                    for (LinearLayout linearLayout : mTableviewParentList) {
                        linearLayout.setVisibility(VISIBLE);
                    }
                    ivArrowUp.setRotation(0f);
                }
            }
        });

        addView(mRootView);
        mTableviewParentList.clear();
        // Detail mode builds every saved row and then the totals; otherwise one fresh row is
        // built, which also builds the totals because isSum is false.
        if (isFromDeatil) {
            addAllTabbleView();
        } else {
            addTabbleView(false);
        }
    }

    /***
     * 显示加计数据
     */
    private void addCollectData(final LinearLayout mCollectView) {
        if (isCollect) {
            if (originSynergyItemBean == null || originSynergyItemBean.getTable_collect_data() == null) {
                return;
            }
            // The totals block gets its own random tag so that its beans sit in mFinalTableList
            // beside the rows.
            String uuid = UUID.randomUUID().toString().replaceAll("-", "");
            mCollectView.setTag(uuid);
            addItem(uuid, originSynergyItemBean.getTable_collect_data());
            for (final SynergyItemBean entity : originSynergyItemBean.getTable_collect_data()) {
                try {
                    // An item that throws while being built is logged and skipped, and the rest of
                    // the totals stay in place.
                    final ItemLinearLayout itemLinearLayout = new ItemLinearLayout(mContext, entity, mCollectView, mid, this.isFromDeatil, forceEdit);
                    itemLinearLayout.setTabItem(true);
                    itemLinearLayout.setValueEditListener((isCalculate, isTabItem, approvalId, changedBean, isFile) -> {
                        if (valueEditListener != null) {
                            valueEditListener.uploadValue(isCalculate, isTabItem, approvalId, changedBean, this, isFile);
                        }
                    });
                    mTableCollectDataList.add(itemLinearLayout);
                    mCollectView.addView(itemLinearLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /***
     * 加载表格数据列表
     */
    private void addAllTabbleView() {
        if (mAllTableList == null || mAllTableList.size() == 0) {
            return;
        }
        // One row block per saved row. Saved rows have no entry in mTabbleDataMap.
        for (int row = 0; row <= mAllTableList.size() - 1; row++) {
            final List<SynergyItemBean> synergyChildBeans = mAllTableList.get(row);
            // Each row block is inflated without a root and is added to mTabsView at the end of
            // the iteration.
            final LinearLayout tableviewParent = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_table_linearlayout, null);
            final LinearLayout tableContent = tableviewParent.findViewById(R.id.ll_table);
            View mIvMouse, mIvAdd, mIvDelete;
            mIvAdd = tableviewParent.findViewById(R.id.iv_add);
            // The add button and the mouse button do the same thing: append a new cloned row and
            // report the change.
            mIvAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    addTabbleView(true);
                }
            });
            mIvMouse = tableviewParent.findViewById(R.id.iv_mouse);
            mIvMouse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    addTabbleView(true);
                }
            });
            mIvDelete = tableviewParent.findViewById(R.id.iv_delete);
            mIvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 matches no key in mTabbleDataMap, so deleting a saved row clears only its
                    // tag entries.
                    deleteTabbleView(tableviewParent, -1);
                }
            });
            String uuid = UUID.randomUUID().toString().replaceAll("-", "");
            tableviewParent.setTag(uuid);
            // The saved list itself is registered, so the beans read from mFinalTableList are the
            // ones these item views were built from.
            addItem(uuid, synergyChildBeans);

            List<ItemLinearLayout> itemTabList = new LinkedList<>();

            for (SynergyItemBean entity : synergyChildBeans) {
                try {
                    ItemLinearLayout itemLinearLayout = new ItemLinearLayout(mContext, entity, parent, mid, this.isFromDeatil, forceEdit);
                    itemLinearLayout.setTabItem(true);
                    itemLinearLayout.setValueEditListener((isCalculate, isTabItem, approvalId, changedBean, isFile) -> {
                        if (valueEditListener != null) {
                            valueEditListener.uploadValue(isCalculate, isTabItem, approvalId, changedBean, this, isFile);
                        }
                    });
                    String f_type = entity.getF_type();
                    // Only upload image, upload file and webview items are handed to
                    // mOnItemCreateListener, and only if the listener is already set when the row
                    // is built.
                    if ("upload_img".equals(f_type) || "upload_file".equals(f_type) || "webview_data".equals(f_type)) {
                        if (mOnItemCreateListener != null) {
                            mOnItemCreateListener.onItemCreate(itemLinearLayout, entity);
                        }
                    }
                    itemTabList.add(itemLinearLayout);
                    tableContent.addView(itemLinearLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            addItemLinearLayout((String) tableviewParent.getTag(), itemTabList);
            mTableviewParentList.add(tableviewParent);
            mTabsView.addView(tableviewParent);
        }
        // The totals are built once, after all saved rows.
        addCollectData(mCollectView);
    }

    /***
     * 初始化表格数据
     */
    private void addTabbleView(boolean isSum) {
        // Pre-increment gives each new row its own position: with i at -1 the first row gets 0 and
        // the next gets 1; positions of deleted rows are not reused.
        i++;
        final int currentPosition = i;
        final LinearLayout tableviewParent = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_table_linearlayout, null);
        mIvMouse = tableviewParent.findViewById(R.id.iv_mouse);
        mIvAdd = tableviewParent.findViewById(R.id.iv_add);
        mIvDelete = tableviewParent.findViewById(R.id.iv_delete);
        mIvMouse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addTabbleView(true);
            }
        });
        mIvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addTabbleView(true);
            }
        });
        mIvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteTabbleView(tableviewParent, currentPosition);
            }
        });
        final LinearLayout tableContent = tableviewParent.findViewById(R.id.ll_table);

        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        tableviewParent.setTag(uuid);
        addTabbleChildView(tableviewParent, tableContent, currentPosition);
        mTableviewParentList.add(tableviewParent);
        mTabsView.addView(tableviewParent);
        // The totals block is built only with the first row. Rows added from the buttons instead
        // report the change through valueEditListener with isTabItem true.
        if (!isSum) {
            addCollectData(mCollectView);
        }
        if (isSum && valueEditListener != null) {
            valueEditListener.uploadValue("1".equalsIgnoreCase(originSynergyItemBean.getIs_calculate()), true, mid, originSynergyItemBean, this, false);
        }
    }

    /***
     * 删除表格数据
     */
    private void deleteTabbleView(LinearLayout tableviewParent, int currentPosition) {
        // At least one row must remain; with a single row the toast is shown and nothing changes.
        if (mTableviewParentList.size() > 1) {
            mTabsView.removeView(tableviewParent);
            mTableviewParentList.remove(tableviewParent);
            mTabbleDataMap.remove(currentPosition);
            mFinalTableList.remove(tableviewParent.getTag());
            levelTabs.remove(tableviewParent.getTag());
            if (valueEditListener != null) {
                valueEditListener.uploadValue("1".equalsIgnoreCase(originSynergyItemBean.getIs_calculate()), true, mid, originSynergyItemBean, this, false);
            }
        } else {
            MgToastUtil.showText("不能删除最后一条数据");
        }
    }

    /***
     * 子表单的子表单控件
     */
    private void addTabbleChildView(LinearLayout tableviewParent, LinearLayout tableContent, int currentPosition) {
        final List<SynergyItemBean> synergyChildBeans;
        List<SynergyItemBean> tempSynergyChildBeans = new ArrayList<>();
        List<ItemLinearLayout> tempItemTabList = new LinkedList<>();
        // New rows always copy the first row list. When there is none, the method returns, and
        // addTabbleView still adds the row block, but with no items and no registered data.
        synergyChildBeans = mAllTableList.isEmpty() ? null : mAllTableList.get(0);
        if (synergyChildBeans == null) {
            return;
        }
        for (SynergyItemBean entity : synergyChildBeans) {
            try {
                // Cloning keeps edits made in this row from changing the source beans or any other
                // row.
                SynergyItemBean entity2 = (SynergyItemBean) entity.clone();
                ItemLinearLayout itemLinearLayout = new ItemLinearLayout(mContext, entity2, parent, mid, this.isFromDeatil, forceEdit);
                itemLinearLayout.setTabItem(true);
                itemLinearLayout.setValueEditListener((isCalculate, isTabItem, approvalId, changedBean, isFile) -> {
                    if (valueEditListener != null) {
                        valueEditListener.uploadValue(isCalculate, isTabItem, approvalId, changedBean, this, isFile);
                    }
                });
                String f_type = entity2.getF_type();
                if ("upload_img".equals(f_type) || "upload_file".equals(f_type) || "webview_data".equals(f_type)) {
                    if (mOnItemCreateListener != null) {
                        mOnItemCreateListener.onItemCreate(itemLinearLayout, entity2);
                    }
                }
                tableContent.addView(itemLinearLayout);
                tempSynergyChildBeans.add(entity2);
                tempItemTabList.add(itemLinearLayout);
                // The growing lists are put again for every item, so after the loop the maps hold
                // the full row; if every item throws, the row is never registered.
                mTabbleDataMap.put(currentPosition, tempSynergyChildBeans);
                addItem((String) tableviewParent.getTag(), tempSynergyChildBeans);
                addItemLinearLayout((String) tableviewParent.getTag(), tempItemTabList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SynergyItemBean getEntity() {
        return originSynergyItemBean;
    }

    /**
     * 获取所有表单数据
     */
    public HashMap<Integer, List<SynergyItemBean>> getTabbleDataMap() {
        // Returns the live map, so callers see, and can change, the rows this view tracks.
        return mTabbleDataMap;
    }

    public List<List<SynergyItemBean>> getAllTableList() {
        return mAllTableList;
    }

    /**
     * Setting the listener clears all tracked data and rebuilds the view, so onItemCreate runs for
     * the upload and webview items of the rebuilt rows; mAllTableList and the counter i are kept.
     */
    public void setItemCreateListener(OnItemCreateListener itemCreateListener) {
        this.mOnItemCreateListener = itemCreateListener;
        mTabbleDataMap.clear();
        mTableCollectDataList.clear();
        levelTabs.clear();
        mFinalTableList.clear();
        removeAllViews();
        initView();
    }

    public interface OnItemCreateListener {
        void onItemCreate(ItemLinearLayout item, SynergyItemBean entity);
    }

    /***
     * 添加表格数据
     */
    private void addItem(String tag, List<SynergyItemBean> data) {
        // An empty tag is ignored, so neither map gets an entry under an empty key.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        mFinalTableList.put(tag, data);
    }

    private void addItemLinearLayout(String tag, List<ItemLinearLayout> data) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        levelTabs.put(tag, data);
    }

    public HashMap<String, List<SynergyItemBean>> getFinalTableList() {
        // Holds the bean lists of rows and totals keyed by tag, in insertion order because the map
        // is a LinkedHashMap.
        return mFinalTableList;
    }

    public List<ItemLinearLayout> getTableCollectDataList() {
        return mTableCollectDataList;
    }

    public LinkedHashMap<String, List<ItemLinearLayout>> getLevelTabs() {
        return levelTabs;
    }

}
