/*
 * Describes one configurable form field: its type, labels, hint text, required flag, current value
 * and display name, number format, and linked settings such as related and hide rules. Almost
 * every property is a String, even ones that read like flags or numbers, so callers must parse
 * them. Only is_required is an int. Approval and attachment data are held as lists of lists. Only
 * the value and value_name getters turn null into an empty string; every other getter returns the
 * raw field, which may be null.
 */
package com.rallerel.oa.entity;

import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;

import java.util.List;

public class ChildrenBean {

    private String f_type;
    private String unit_name;
    private String title;
    private String placeholder;
    private String remark;
    private String is_show_default;
    private String select_type;
    private String url;
    private String name;
    /**
     * The only int property. It stays 0 until something sets it, while the other flag-like fields
     * stay null when unset.
     */
    private int is_required;
    private String value;
    private String value_name;
    private String format;
    /**
     * Held as text like the other numeric settings, so any arithmetic on it needs a parse first,
     * plus a null check.
     */
    private String decimal;
    private String d_value;
    private String related_setting;
    private String hide_setting;
    private String is_edit_approval;
    private String android_url;
    /**
     * Stored as text. A length check must parse it, and must handle null when the field was never
     * set.
     */
    private String max_length;

    public String getMax_length() {
        return max_length;
    }

    public void setMax_length(String max_length) {
        this.max_length = max_length;
    }

    public String getIs_edit_approval() {
        return is_edit_approval;
    }

    public void setIs_edit_approval(String is_edit_approval) {
        this.is_edit_approval = is_edit_approval;
    }

    private List<Compare_list> compare_list;
    /**
     * Outer list groups the entries and each inner list holds one group's approval entries. The
     * getter returns null when the list was never set.
     */
    private List<List<ApprovalListBean>> approval_list;
    /**
     * Same two-level layout as approval_list, with attachment entries in each inner list. Also
     * returned as null when unset.
     */
    private List<List<AttachmentListBean>> attachment_list;

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getIs_show_default() {
        return is_show_default;
    }

    public void setIs_show_default(String is_show_default) {
        this.is_show_default = is_show_default;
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

    public String getF_type() {
        return f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    public String getTitle() {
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

    public String getName() {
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
     * Turns null into "" so callers can compare or measure the value without a null check. As a
     * result, an unset value and an empty one look the same to callers.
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

    public String getDecimal() {
        return decimal;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getD_value() {
        return d_value;
    }

    public void setD_value(String d_value) {
        this.d_value = d_value;
    }

    public String getRelated_setting() {
        return related_setting;
    }

    public void setRelated_setting(String related_setting) {
        this.related_setting = related_setting;
    }

    public String getHide_setting() {
        return hide_setting;
    }

    public void setHide_setting(String hide_setting) {
        this.hide_setting = hide_setting;
    }

    public String getSelect_type() {
        return select_type;
    }

    public void setSelect_type(String select_type) {
        this.select_type = select_type;
    }

    /**
     * No null guard, unlike getValue. Callers must check for null before iterating.
     */
    public List<List<AttachmentListBean>> getAttachment_list() {
        return attachment_list;
    }

    public void setAttachment_list(List<List<AttachmentListBean>> attachment_list) {
        this.attachment_list = attachment_list;
    }

    public List<List<ApprovalListBean>> getApproval_list() {
        return approval_list;
    }

    public void setApproval_list(List<List<ApprovalListBean>> approval_list) {
        this.approval_list = approval_list;
    }
}
