/*
 * Sends edited form values to the server and pushes the server's recalculated values back into the
 * on-screen fields. postValue runs the request on an io thread and delivers the result on the main
 * thread; SubmitOnline uses it for a single field, or flattens a whole table into JSON first.
 * refresh takes the returned item list, rebuilds table rows by splitting semicolon-joined column
 * values and writes them into row and summary layouts, changing only fields marked as calculated.
 * deleteFileId edits a semicolon-separated id list.
 */
package com.rallerel.oa.ui.module.synergy;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.rallerel.oa.entity.RefreshBean;
import com.rallerel.oa.entity.SynergyItemBean;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.module.synergy.bean.TableItem;
import com.rallerel.oa.utils.lib_mgson.util.StringUtils;
import com.oa.base.MgToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostValueHelper {

    /**
     * The callback may be null and is invoked only on success; on failure a toast is shown and the
     * callback is not called. The Disposable is not kept.
     */
    public static void postValue(String group_id, String name, String f_type, String value, uploadData callback) {
        HttpObserver.getInstance().postValue(Utils.getApp(), group_id, name, f_type, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RefreshBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RefreshBean refreshBean) {
                        if (callback != null) callback.onSuccess(refreshBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MgToastUtil.showText("修改失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 自动更新关联
     */
    public static void SubmitOnline(boolean isTabItem, String groupId, SynergyItemBean onLineItem, TableLinearLayout onLineLayout, uploadData callback) {
        //非表格
        if (!isTabItem) {
            // For a plain field the item's own name, type and current value are posted unchanged;
            // onLineItem must be non-null here because this branch reads it before any check.
            postValue(groupId, onLineItem.getName(), onLineItem.getF_type(), onLineItem.getValue(), callback);

        } else {//表格
            if (onLineLayout == null) {
                return;
            }
            // For a table the post uses the table entity's name and type, while the cell values
            // come from finalTableList, grouped by key.
            SynergyItemBean entity = onLineLayout.getEntity();
            HashMap<String, List<SynergyItemBean>> finalTableList = onLineLayout.getFinalTableList();

            if (onLineItem == null || entity == null) {
                return;
            }
            if (finalTableList == null) {
                return;
            }
            List<TableItem> list = new ArrayList<>();
            if (finalTableList != null) {
                Set<String> strings = finalTableList.keySet();

                // finalTableList is a HashMap, so the order in which row groups are read is not
                // fixed; within each group the order of its list is kept.
                for (String s1 : strings) {
                    List<SynergyItemBean> tableItemBeans = finalTableList.get(s1);
                    for (SynergyItemBean synergyItemBean : tableItemBeans) {
                        list.add(new TableItem(synergyItemBean.getName(), synergyItemBean.getValue()));
                    }
                }
            }
            // When there are no cells nothing is posted and the callback never fires.
            if (list.size() > 0) {
                // Cells with the same name are merged before serialising, so the JSON holds one
                // name/value entry per column.
                String jsonString = JSON.toJSONString(getNewList(list));
                postValue(groupId, entity.getName(), entity.getF_type(), jsonString, callback);
            }
        }
    }

    /**
     * Merges items with the same name into one, joining their values with semicolons in encounter
     * order while keeping each name at its first-seen position. Example: (a,1),(b,2),(a,3) becomes
     * (a,"1;3"),(b,2). A name seen once keeps its original item object; a merged name gets a new
     * TableItem.
     */
    private static List<TableItem> getNewList(List<TableItem> list) {
        LinkedHashMap<String, TableItem> map = new LinkedHashMap();
        for (TableItem item : list) {
            String name = item.getName();
            if(map.containsKey(name)){
                TableItem it=map.get(name);
                String value = it.getValue();
                TableItem tableItem=new TableItem();
                tableItem.setName(name);
                tableItem.setValue(value+";"+item.getValue());
                map.put(name,tableItem);
            }else{
                map.put(name,item);
            }
           
        }
        List<TableItem> newList=new ArrayList<>();
        Set<String> keys = map.keySet();
        for ( String key: keys) {
            newList.add(map.get(key));
        }
        return newList;
    }


    /**
     * Walks each returned item: table items go to every table layout, other items to the matching
     * plain fields. Names are compared ignoring case, and only fields whose own bean has
     * is_calculate "1" are updated. Any exception ends the whole pass and is only printed, so
     * layouts already updated keep their new values.
     */
    public  static void refresh(List<TableLinearLayout> tableLayouts, List<ItemLinearLayout> itemLayouts, List<SynergyItemBean> data) {
        if(data==null){
            return;
        }
        try {
            for (SynergyItemBean bean:data) {
                if("table".equalsIgnoreCase(bean.getF_type())) {
                    if (tableLayouts == null) {
                        continue;
                    }
                    for(int j=0;j<=tableLayouts.size()-1;j++) {
                        TableLinearLayout linearLayout = tableLayouts.get(j);
                        LinkedHashMap<String, List<ItemLinearLayout>> levelTabs = linearLayout.getLevelTabs();
                        // processTableList returns an empty list unless this item is the table
                        // shown by this layout, which makes the row update below skip other
                        // tables.
                        LinkedList<List<SynergyItemBean>> lists = processTableList(bean, linearLayout.getEntity().getName());
                        int tableRowIndex=0;
                        // Rows are matched by position: the n-th entry of levelTabs, in insertion
                        // order, gets the n-th rebuilt row, and only when both sides have the same
                        // number of rows.
                        if (levelTabs.size() == lists.size() && lists.size()>0) {
                            Set<Map.Entry<String, List<ItemLinearLayout>>> entries = levelTabs.entrySet();                          
                            for (Map.Entry<String, List<ItemLinearLayout>> entry : entries) {
                                List<SynergyItemBean> tableBean = lists.get(tableRowIndex);
                                tableRowIndex++;
                                if (entry == null || tableBean == null) {
                                    continue;
                                }
                                //修改每行的内容
                                List<ItemLinearLayout> itemLinearLayouts = entry.getValue();
                                // A row whose cell count differs from the rebuilt row's column
                                // count is left untouched, because cells are paired by index.
                                if (itemLinearLayouts.size() != tableBean.size()) {
                                    continue;
                                }
                                for (int i = 0; i <= itemLinearLayouts.size() - 1; i++) {
                                    ItemLinearLayout itemLinearLayout = itemLinearLayouts.get(i);
                                    SynergyItemBean itemBean = tableBean.get(i);
                                    if ("1".equalsIgnoreCase(itemLinearLayout.getSynergyItemBean().getIs_calculate())) {
                                        itemLinearLayout.setValue(itemBean);
                                    }
                                }
                            }
                        }
                        // Summary fields take values from the item's table_collect_data, matched
                        // by field name only, not by table name.
                        List<ItemLinearLayout> tableCollectDataList = linearLayout.getTableCollectDataList();
                        if (tableCollectDataList != null) {
                            for (ItemLinearLayout itemLinearLayout : tableCollectDataList) {
                                List<SynergyItemBean> list = processTableCollectList(bean);
                                if (list == null) {
                                    continue;
                                }
                                for (SynergyItemBean itemBean : list) {               
                                    if ( "1".equalsIgnoreCase(itemLinearLayout.getSynergyItemBean().getIs_calculate())) {
                                        if(itemBean.getName().equalsIgnoreCase(itemLinearLayout.getSynergyItemBean().getName())) {
                                            itemLinearLayout.setValue(itemBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else{
                    // A non-table item updates every calculated plain field with the same name.
                    if (itemLayouts != null) {
                        for (ItemLinearLayout itemLinearLayout : itemLayouts) {
                            if ("1".equalsIgnoreCase(itemLinearLayout.getSynergyItemBean().getIs_calculate())) {
                                if (bean.getName().equalsIgnoreCase(itemLinearLayout.getSynergyItemBean().getName())) {
                                    itemLinearLayout.setValue(bean);
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //合并处理表格数据
    public static List<SynergyItemBean> combin(RefreshBean refreshBean) {
        List<SynergyItemBean> datas=new ArrayList<>();
        if(refreshBean!=null&&refreshBean.getData()!=null){
           datas=refreshBean.getData();
            return datas;
        }
        return datas;
    }

    //刷新的后的表格解析
    private static LinkedList<List<SynergyItemBean>> processTableList(SynergyItemBean onLineItem, String tableTitle) {
        LinkedList<List<SynergyItemBean>> targetListsTables=new LinkedList<>();
        if(!"table".equalsIgnoreCase(onLineItem.getF_type())){
            return targetListsTables;
        }
        // An empty title or a different table name yields an empty list, which refresh treats as
        // no match.
        if(TextUtils.isEmpty(tableTitle)){
            return targetListsTables;
        }else{
            if(!tableTitle.equalsIgnoreCase(onLineItem.getName())){
                return targetListsTables;
            }
        }
        for (int k = 0; k < onLineItem.getTable_item_count(); k++) {
            List<SynergyItemBean> targetLists = new ArrayList<>();
            for (SynergyItemBean bean : onLineItem.getSynergyTableItemBeans()) {
                String valueArr = bean.getValue();
                String valueNameArr= bean.getValue_name();
                String[] pros = valueArr.split(";");
                String[] names = valueNameArr.split(";");
                SynergyItemBean tableBean = new SynergyItemBean();
                tableBean.setD_value(bean.getD_value());
                tableBean.setPlaceholder(bean.getPlaceholder());
                tableBean.setName(bean.getName());
                tableBean.setF_type(bean.getF_type());
                tableBean.setIs_required(bean.getIs_required());
                tableBean.setTitle(bean.getTitle());
                tableBean.setTableName(onLineItem.getName());//表格名称
                tableBean.setUnit_name(bean.getUnit_name());
                //计算字段-刷新控制
                tableBean.setIs_calculate(onLineItem.getIs_calculate());
                tableBean.setNot_allow_add(onLineItem.getNot_allow_add());
                tableBean.setAndroid_url(onLineItem.getAndroid_url());
                if(bean.getFormat()!=null){
                    tableBean.setFormat(bean.getFormat());
                }
              
                // String.split drops trailing empty parts, so "1;" gives one part and row 1 gets
                // no value from it; the cell's value is then left unset rather than set to an
                // empty string.
                if (pros != null && pros.length > k) {
                    tableBean.setValue(pros[k]);
                }
                if (names != null && names.length > k) {
                    tableBean.setValue_name(names[k]);
                }
                targetLists.add(tableBean);
               
            }
            targetListsTables.add(targetLists);
        }
        return targetListsTables;

    }

    //刷新的后的表格解析
    private static LinkedList<SynergyItemBean> processTableList(SynergyItemBean onLineItem) {
        LinkedList<SynergyItemBean> targetListsTables=new LinkedList<>();
        if(!"table".equalsIgnoreCase(onLineItem.getName())){
            return targetListsTables;
        }
        for (int k = 0; k < onLineItem.getTable_item_count(); k++) {
            SynergyItemBean tables = new SynergyItemBean();
            List<SynergyItemBean> targetLists = new ArrayList<>();
            for (SynergyItemBean bean : onLineItem.getSynergyTableItemBeans()) {
                String valueArr = bean.getValue();
                String valueNameArr= bean.getValue_name();
                String[] pros = valueArr.split(";");
                String[] names = valueNameArr.split(";");
                SynergyItemBean tableBean = new SynergyItemBean();
                tableBean.setD_value(bean.getD_value());
                tableBean.setPlaceholder(bean.getPlaceholder());
                tableBean.setName(bean.getName());
                tableBean.setF_type(bean.getF_type());
                tableBean.setIs_required(bean.getIs_required());
                tableBean.setTitle(bean.getTitle());
                tableBean.setTableName(onLineItem.getName());//表格名称
                tableBean.setUnit_name(bean.getUnit_name());
                //计算字段-刷新控制
                tableBean.setIs_calculate(onLineItem.getIs_calculate());
                tableBean.setNot_allow_add(onLineItem.getNot_allow_add());
                tableBean.setAndroid_url(onLineItem.getAndroid_url());
                if(bean.getFormat()!=null){
                    tableBean.setFormat(bean.getFormat());
                }
                if (pros != null && pros.length > k) {
                    tableBean.setValue(pros[k]);
                }
                if (names != null && names.length > k) {
                    tableBean.setValue_name(names[k]);
                }
                targetLists.add(tableBean);
                tables.setSynergyTableItemBeans(targetLists);
            }
            targetListsTables.add(tables);
        }
        return targetListsTables;
    }

    //刷新的后的表格解析-表格统计
    private static List<SynergyItemBean> processTableCollectList(SynergyItemBean bean) {
        List<SynergyItemBean> targetLists = new ArrayList<>();
        if(bean==null||!"table".equalsIgnoreCase(bean.getF_type())){
            return targetLists;
        }
        return bean.getTable_collect_data();
    }

    /**
     * Removes every entry equal to fileId, ignoring case, from a semicolon-separated list and
     * joins the rest with StringUtils.listToStringCommon. Example: "a;b;A" with fileId "a" leaves
     * [b] before joining. A null or empty input is returned as is.
     */
    public static String deleteFileId(String fileIds, String fileId) {
        if (TextUtils.isEmpty(fileIds)) {
            return fileIds;
        }
        String[] split = fileIds.split(";");
        if (split == null) {
            return fileIds;
        }
        List<String> list = new ArrayList<String>(Arrays.asList(split));
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
            String id = iterator.next();
            if (id.equalsIgnoreCase(fileId)) {
                iterator.remove();
            }
        }
        return StringUtils.listToStringCommon(list);
    }


    /**
     * Callback for postValue, called on the main thread with the server's response.
     */
    public interface uploadData {
        void onSuccess(RefreshBean refreshBean);
    }
}
