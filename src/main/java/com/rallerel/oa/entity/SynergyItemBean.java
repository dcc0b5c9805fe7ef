/*
 * Models one field of a dynamic form and, when the field is a table, the rows beneath it. The JSON
 * key children fills mSynergyTableItemBeans, and mAllTableList keeps each table instance as its
 * own list of items. Beside the field definition, the bean carries client-side state such as the
 * show and edit flags, log entries, table name and related position. Some getters return "" or a
 * fresh empty list instead of null, while others return the raw field. clone gives a shallow copy.
 */
package com.rallerel.oa.entity;

import com.google.gson.annotations.SerializedName;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Cloneable so that Object.clone, called from clone below, copies the object instead of
 * throwing CloneNotSupportedException.
 */
public class SynergyItemBean implements Cloneable {

    private String max_length;

    public String getMax_length() {
        return max_length;
    }

    public void setMax_length(String max_length) {
        this.max_length = max_length;
    }

    /**
     * An int, so it reads 0 until set, not null.
     */
    private int table_item_count;

    public int getTable_item_count() {
        return table_item_count;
    }

    public void setTable_item_count(int table_item_count) {
        this.table_item_count = table_item_count;
    }

    private String is_calculate;

    public String getIs_calculate() {
        return is_calculate;
    }

    public void setIs_calculate(String is_calculate) {
        this.is_calculate = is_calculate;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the fields directly, not through the getters, so a null title prints as null rather
     * than "". Nested lists print through their own toString, which recurses into child beans. id,
     * url, unit_name, company_id, max_length, compare_list and the collect fields are left out.
     */
    @Override
    public String toString() {
        return "SynergyItemBean{" +
                "f_type='" + f_type + '\'' +
                ", title='" + title + '\'' +
                ", placeholder='" + placeholder + '\'' +
                ", remark='" + remark + '\'' +
                ", is_show_default='" + is_show_default + '\'' +
                ", select_type='" + select_type + '\'' +
                ", name='" + name + '\'' +
                ", is_required=" + is_required +
                ", d_value=" + d_value +
                ", format='" + format + '\'' +
                ", related_setting='" + related_setting + '\'' +
                ", hide_setting='" + hide_setting + '\'' +
                ", decimal='" + decimal + '\'' +
                ", title1='" + title1 + '\'' +
                ", title2='" + title2 + '\'' +
                ", value1='" + value1 + '\'' +
                ", value2='" + value2 + '\'' +
                ", format_0='" + format_0 + '\'' +
                ", format_='" + format_ + '\'' +
                ", value='" + value + '\'' +
                ", mLogCommonBean=" + mLogCommonBean +
                ", logCommonBeanList=" + logCommonBeanList +
                ", isShow=" + isShow +
                ", isEdit=" + isEdit +
                ", tableName='" + tableName + '\'' +
                ", relatedPosition='" + relatedPosition + '\'' +
                ", logTime='" + logTime + '\'' +
                ", value_name='" + value_name + '\'' +
                ", attachment_list=" + attachment_list +
                ", is_required_approval='" + is_required_approval + '\'' +
                ", is_edit_approval='" + is_edit_approval + '\'' +
                ", approval_list=" + approval_list +
                ", mSynergyTableItemBeans=" + mSynergyTableItemBeans +
                ", mAllTableList=" + mAllTableList +
                '}';
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getNot_allow_add() {
        return not_allow_add;
    }

    public void setNot_allow_add(String not_allow_add) {
        this.not_allow_add = not_allow_add;
    }

    /**
     * Like most fields here, returned by its getter exactly as stored, so it may be null.
     */
    private String android_url;
    private String not_allow_add;

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    private String is_collect;

    public List<SynergyItemBean> getTable_collect_data() {
        return table_collect_data;
    }

    public void setTable_collect_data(List<SynergyItemBean> table_collect_data) {
        this.table_collect_data = table_collect_data;
    }

    /**
     * Child beans of the same type. The getter returns null when unset, unlike
     * getSynergyTableItemBeans.
     */
    private List<SynergyItemBean> table_collect_data;

    private String f_type;
    private String unit_name;
    private String url;
    private List<Compare_list> compare_list;
    private String title;
    private String placeholder;
    private String remark;
    private String is_show_default;
    private String select_type;
    private String name;
    /**
     * The only int among the field-definition properties. It is 0 until set.
     */
    private int is_required;
    /**
     * Declared Object so it can hold whatever type is stored. Callers must check the runtime type
     * before casting.
     */
    private Object d_value;
    private String format;
    private String related_setting;
    private String company_id;
    private String hide_setting;
    private String decimal;
    private String title1;//第一个title
    private String title2;//第二个title
    private String value1;//第一个value
    private String value2;//第二个value
    private String format_0;//第一个format
    private String format_;//第二个format
    /**
     * Gson reads and writes this field under the JSON key children instead of its Java name.
     */
    @SerializedName("children")
    private List<SynergyItemBean> mSynergyTableItemBeans;//展开表格的数据,
    //储存表格详情(注意是所有的表格数量, 例如有三个表格数据, 所以集合的长度就是三, 每个表格都有数个item)
    private List<List<SynergyItemBean>> mAllTableList;

    private String value;

    private LogCommonBean mLogCommonBean;
    /**
     * Starts as an empty list, so a new bean returns a non-null list. The setter still accepts
     * null and will store it.
     */
    private List<LogCommonBean> logCommonBeanList = new ArrayList<>();

    /**
     * Both flags start false on a new bean and change only through setShow and setEdit.
     */
    private boolean isShow = false;
    private boolean isEdit = false;

    private String tableName;
    private String relatedPosition;
    private String logTime;
    private String value_name;
    private List<AttachmentListBean> attachment_list;
    private String is_required_approval;
    private String is_edit_approval;
    private List<ApprovalListBean> approval_list;

    /**
     * Shallow copy from Object.clone. Strings are shared without effect, but
     * mSynergyTableItemBeans, attachment_list, logCommonBeanList and the other lists are the same
     * objects in both copies. For example, adding a row to the clone's children list also adds it
     * to the original's list.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public List<Compare_list> getCompare_list() {
        return compare_list;
    }

    public void setCompare_list(List<Compare_list> compare_list) {
        this.compare_list = compare_list;
    }

    /**
     * When unset, returns a new empty list on every call. Anything added to that result is not
     * stored, so use setApproval_list to keep items.
     */
    public List<ApprovalListBean> getApproval_list() {
        if (approval_list == null) {
            return new ArrayList<>();
        }
        return approval_list;
    }

    public void setApproval_list(List<ApprovalListBean> approval_list) {
        this.approval_list = approval_list;
    }

    public String getF_type() {
        return f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    /**
     * Null becomes "", so a title-less field displays as blank instead of causing a null
     * dereference.
     */
    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIs_show_default() {
        return is_show_default;
    }

    public void setIs_show_default(String is_show_default) {
        this.is_show_default = is_show_default;
    }

    public String getSelect_type() {
        return select_type;
    }

    public void setSelect_type(String select_type) {
        this.select_type = select_type;
    }

    /**
     * Same null-to-empty rule as getTitle.
     */
    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_required() {
        return is_required;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    /**
     * Returned raw and possibly null, with no conversion to any type.
     */
    public Object getD_value() {
        return d_value;
    }

    public void setD_value(Object d_value) {
        this.d_value = d_value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getRelated_setting() {
        return related_setting;
    }

    public void setRelated_setting(String related_setting) {
        this.related_setting = related_setting;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getHide_setting() {
        return hide_setting;
    }

    public void setHide_setting(String hide_setting) {
        this.hide_setting = hide_setting;
    }

    public String getDecimal() {
        return decimal;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    /**
     * Null becomes "". value1 and value2 below do not get this guard.
     */
    public String getTitle1() {
        if (title1 == null) {
            return "";
        }
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    /**
     * Same null-to-empty rule as getTitle1.
     */
    public String getTitle2() {
        if (title2 == null) {
            return "";
        }
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getFormat_0() {
        return format_0;
    }

    public void setFormat_0(String format_0) {
        this.format_0 = format_0;
    }

    public String getFormat_() {
        return format_;
    }

    public void setFormat_(String format_) {
        this.format_ = format_;
    }

    /**
     * When children was never set, returns a new empty list each time. Rows added to it are lost
     * unless setSynergyTableItemBeans stores a list first.
     */
    public List<SynergyItemBean> getSynergyTableItemBeans() {
        if (mSynergyTableItemBeans == null) {
            return new ArrayList<>();
        }
        return mSynergyTableItemBeans;
    }

    public void setSynergyTableItemBeans(List<SynergyItemBean> synergyTableItemBeans) {
        this.mSynergyTableItemBeans = synergyTableItemBeans;
    }

    /**
     * Null becomes "", so an unset value and an empty one look the same to callers.
     */
    public String getValue() {
        if (value == null) {
            return "";
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Same null-to-empty rule as getValue.
     */
    public String getValue_name() {
        if (value_name == null) {
            return "";
        }
        return value_name;
    }

    public void setValue_name(String value_name) {
        this.value_name = value_name;
    }

    /**
     * May return null. Nothing here fills this field except the setter.
     */
    public LogCommonBean getLogCommonBean() {
        return mLogCommonBean;
    }

    public void setLogCommonBean(LogCommonBean logCommonBean) {
        this.mLogCommonBean = logCommonBean;
    }

    /**
     * Non-null for a new bean because of the field initializer, but null once
     * setLogCommonBeanList(null) has been called.
     */
    public List<LogCommonBean> getLogCommonBeanList() {
        return logCommonBeanList;
    }

    public void setLogCommonBeanList(List<LogCommonBean> logCommonBeanList) {
        this.logCommonBeanList = logCommonBeanList;
    }

    /**
     * Bean-style name for the isEdit field, with the setter named setEdit.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Can return null, unlike getSynergyTableItemBeans. Callers that iterate must check first.
     */
    public List<List<SynergyItemBean>> getAllTableList() {
        return mAllTableList;
    }

    public void setAllTableList(List<List<SynergyItemBean>> allTableList) {
        this.mAllTableList = allTableList;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getRelatedPosition() {
        return relatedPosition;
    }

    public void setRelatedPosition(String relatedPosition) {
        this.relatedPosition = relatedPosition;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    /**
     * No null guard, unlike getTitle1. An unset value returns null.
     */
    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    /**
     * Also returned raw, so it may be null.
     */
    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    /**
     * Null becomes "", so callers can compare it to a string without a null check.
     */
    public String getIs_required_approval() {
        if (is_required_approval == null) {
            return "";
        }
        return is_required_approval;
    }

    public void setIs_required_approval(String is_required_approval) {
        this.is_required_approval = is_required_approval;
    }

    /**
     * Same null-to-empty rule as getIs_required_approval.
     */
    public String getIs_edit_approval() {
        if (is_edit_approval == null) {
            return "";
        }
        return is_edit_approval;
    }

    public void setIs_edit_approval(String is_edit_approval) {
        this.is_edit_approval = is_edit_approval;
    }

    /**
     * When unset, a new empty list is returned each time, so additions to it are not kept in the
     * bean.
     */
    public List<AttachmentListBean> getAttachment_list() {
        if (attachment_list == null) {
            return new ArrayList<>();
        }
        return attachment_list;
    }

    public void setAttachment_list(List<AttachmentListBean> attachment_list) {
        this.attachment_list = attachment_list;
    }
}
