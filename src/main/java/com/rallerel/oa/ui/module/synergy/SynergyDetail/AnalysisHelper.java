/*
 * Turns parsed detail-form items into SynergyItemBean objects. A plain item is copied field by
 * field into one bean. A table item is expanded into a list of rows, where each row holds one bean
 * per child column. Both methods create new beans and do not modify their inputs. The table method
 * appends to a list the caller owns and returns nothing.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import com.rallerel.oa.entity.ChildrenBean;
import com.rallerel.oa.entity.SynergyItemBean;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析帮助类
 */

public class AnalysisHelper {
    /**
     * Copies one detail item into a new SynergyItemBean. A null item gives an empty bean rather
     * than null, so callers always receive an object. Nested lists such as approval_list and
     * attachment_list are passed by reference, so the new bean shares them with the source item.
     */
    public static SynergyItemBean ItemBean2SynergyItemBean(SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean itemBean) {
        SynergyItemBean forSubmitBean = new SynergyItemBean();
        if (itemBean == null) {
            return forSubmitBean;
        }
        forSubmitBean.setD_value(itemBean.getD_value());
        forSubmitBean.setPlaceholder(itemBean.getPlaceholder());
        forSubmitBean.setName(itemBean.getName());
        forSubmitBean.setApproval_list(itemBean.getApproval_list());
        forSubmitBean.setTitle(itemBean.getTitle());
        forSubmitBean.setF_type(itemBean.getF_type());
        forSubmitBean.setSelect_type(itemBean.getSelect_type());
        forSubmitBean.setAttachment_list(itemBean.getAttachment_list());
        forSubmitBean.setUnit_name(itemBean.getUnit_name());
        forSubmitBean.setAndroid_url(itemBean.getAndroid_url());
        forSubmitBean.setMax_length(itemBean.getMax_length());
        forSubmitBean.setIs_show_default(itemBean.getIs_show_default());
        forSubmitBean.setUrl(itemBean.getUrl());
        forSubmitBean.setIs_collect(itemBean.getIs_collect());
        forSubmitBean.setIs_calculate(itemBean.getIs_calculate());
        forSubmitBean.setTable_collect_data(itemBean.getTable_collect_data());
        forSubmitBean.setNot_allow_add(itemBean.getNot_allow_add());
        forSubmitBean.setAndroid_url(itemBean.getAndroid_url());
        // Format is copied only when the source has one, so a null source format leaves the bean's
        // own default in place.
        if (itemBean.getFormat() != null) {
            forSubmitBean.setFormat(itemBean.getFormat());
        }
        forSubmitBean.setRelated_setting(itemBean.getRelated_setting());
        // Items whose f_type is exactly "table" get no value. Every other type stores the string
        // form of getValue(), and value_name below is still copied for all types.
        if (!"table".equals(itemBean.getF_type())){
            forSubmitBean.setValue(itemBean.getValue().toString());
        }
        forSubmitBean.setValue_name(itemBean.getValue_name());
        forSubmitBean.setIs_required(itemBean.getIs_required());
        forSubmitBean.setIs_edit_approval(itemBean.getIs_edit_approval());
        forSubmitBean.setIs_required_approval(itemBean.getIs_required_approval());

        return forSubmitBean;
    }

    /**
     * Expands a table item into rows. Each row gets one SynergyItemBean per child column, in child
     * order, and each row list is appended to tableList, which must be non-null. Row count is
     * item.getTable_item_count(), not the number of split values.
     */
    public static void ItemBean2TabSynergyItemBean(SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean item, List<ChildrenBean> children, List<List<SynergyItemBean>> tableList) {
        // The row count comes from getTable_item_count(). A count of zero appends nothing to
        // tableList, whatever the children hold.
        for (int i = 0; i < item.getTable_item_count(); i++) {//一共有多少行的数据
            List<SynergyItemBean> itemBeans = new ArrayList<>();
            for (ChildrenBean childrenBean : children) {
                // A child's value and value_name hold all rows joined with ';', and index i picks
                // row i. Example: "a;b" with three rows gives "a", then "b", and leaves row 2
                // unset. String.split drops trailing empty parts, so "a;;" yields only one part.
                String[] value_str = childrenBean.getValue().split(";");
                String[] value_name_str = childrenBean.getValue_name().split(";");
                List<List<AttachmentListBean>> attachment_list = childrenBean.getAttachment_list();
                List<List<ApprovalListBean>> approval_list = childrenBean.getApproval_list();
                SynergyItemBean synergyItemBean = new SynergyItemBean();
                synergyItemBean.setD_value(childrenBean.getD_value());
                synergyItemBean.setPlaceholder(childrenBean.getPlaceholder());
                synergyItemBean.setName(childrenBean.getName());
                synergyItemBean.setF_type(childrenBean.getF_type());
                synergyItemBean.setIs_required(childrenBean.getIs_required());
                synergyItemBean.setTitle(childrenBean.getTitle());
                // Every cell records its parent table's name, so cells in different rows still
                // point back to the same table.
                synergyItemBean.setTableName(item.getName());//表格的name
                synergyItemBean.setUrl(childrenBean.getUrl());
                synergyItemBean.setIs_edit_approval(childrenBean.getIs_edit_approval());
                synergyItemBean.setMax_length(childrenBean.getMax_length());
                synergyItemBean.setUnit_name(childrenBean.getUnit_name());
                /*表格的字段*/
                synergyItemBean.setIs_calculate(item.getIs_calculate());
                synergyItemBean.setNot_allow_add(item.getNot_allow_add());
                synergyItemBean.setAndroid_url(childrenBean.getAndroid_url());

                synergyItemBean.setIs_show_default(childrenBean.getIs_show_default());
                if (childrenBean.getFormat() != null) {
                    synergyItemBean.setFormat(childrenBean.getFormat());
                }
                // The length checks leave a cell's value, name and lists unset when a row index
                // has no matching entry. Any other exception is printed and the cell is still
                // added.
                try {
                    //value
                    if (value_str != null && value_str.length > i) {
                        synergyItemBean.setValue(value_str[i]);
                    }
                    //value_name
                    if (value_name_str != null && value_name_str.length > i) {
                        synergyItemBean.setValue_name(value_name_str[i]);
                    }
                    //attachment_list
                    if (attachment_list != null && attachment_list.size() > i) {
                        // Attachment and approval lists are stored one list per row, so get(i)
                        // gives this row's list.
                        synergyItemBean.setAttachment_list(attachment_list.get(i));
                    }
                    //approval_list
                    if (approval_list != null && approval_list.size() > i) {
                        synergyItemBean.setApproval_list(approval_list.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cells are added in the order of the children list, so column positions match the
                // child order in every row.
                itemBeans.add(synergyItemBean);
            }
            // Each row gets its own new list, so rows never share a list object.
            tableList.add(itemBeans);
        }
    }
}
