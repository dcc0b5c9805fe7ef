/*
 * Models one node of a plan tree: strings for ids, titles, amount, dates and remarks, an Opposite
 * with title, value and value_name, and two child lists of the same type, so rows can nest to any
 * depth. Every member is a plain getter or setter except clone, which makes a shallow copy.
 */
package com.rallerel.oa.ui.module.agreement.bean;

import java.io.Serializable;

import java.util.List;

/**
 * 履约计划的一项；list 为其下各行，cont_list 为冲抵行，clone 复制一行作为新增行的模板
 */
public class AgreementEditItem implements Serializable, Cloneable {
    private String id;
    /**
     * id and lid are stored separately; nothing here relates them.
     */
    private String lid;
    private String sn;
    private String title;
    private String amount;
    private String amount_type;
    private String list_type;
    /**
     * The only int field; amounts and dates are Strings like the rest.
     */
    private int s_add;
    private String remark;
    private String remark_title;
    private String cont_title;
    private String date_title;
    private String trade_date;
    private Opposite opposite;
    /**
     * Children of the same type; null when unset, and nothing limits how deep they nest.
     */
    private List<AgreementEditItem> list;
    private List<AgreementEditItem> cont_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public int getS_add() {
        return s_add;
    }

    public void setS_add(int s_add) {
        this.s_add = s_add;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark_title() {
        return remark_title;
    }

    public void setRemark_title(String remark_title) {
        this.remark_title = remark_title;
    }

    public String getCont_title() {
        return cont_title;
    }

    public void setCont_title(String cont_title) {
        this.cont_title = cont_title;
    }

    public String getDate_title() {
        return date_title;
    }

    public void setDate_title(String date_title) {
        this.date_title = date_title;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public Opposite getOpposite() {
        return opposite;
    }

    public void setOpposite(Opposite opposite) {
        this.opposite = opposite;
    }

    public List<AgreementEditItem> getList() {
        return list;
    }

    public void setList(List<AgreementEditItem> list) {
        this.list = list;
    }

    public List<AgreementEditItem> getCont_list() {
        return cont_list;
    }

    public void setCont_list(List<AgreementEditItem> cont_list) {
        this.cont_list = cont_list;
    }

    /**
     * Object.clone copies fields shallowly: the copy shares list, cont_list and opposite with the
     * original. Example: after copy.getOpposite().setValue("x") the original's opposite shows x
     * too, while copy.setAmount("5") leaves the original's amount unchanged, since it only swaps a
     * String reference.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Because the class implements Cloneable this never actually throws
        // CloneNotSupportedException, though callers must still handle the declared exception.
        return super.clone();
    }

    /**
     * Serializable as well, so a whole tree can be serialized when its list implementations are.
     */
    public static class Opposite implements Serializable {
        private String title;
        private String value;
        private String value_name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue_name() {
            return value_name;
        }

        public void setValue_name(String value_name) {
            this.value_name = value_name;
        }
    }
}
