package com.rallerel.oa.ui.module.agreement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One editable row of a payment or balance registration (list of /api/Fulfil/getPlanInfo): the
 * amount, remark, counterparty and date fields with their titles, the rows it holds (list) and
 * the offsets set against it (cont_list). A new row is a clone of the first.
 */
public class AgreementEditItem implements Serializable, Cloneable {

    private String id;
    private String lid;
    private String sn;
    private String title;
    private String amount;
    private String amount_type;
    private String list_type;
    private int s_add;
    private String remark_title;
    private String remark;
    private String cont_title;
    private String date_title;
    private String trade_date;
    private OppositeBean opposite;
    private List<AgreementEditItem> list;
    private List<AgreementEditItem> cont_list;

    /** The counterparty field of a row: its title, the chosen value's id and its name. */
    public static class OppositeBean implements Serializable {
        private String title;
        private String value;
        private String value_name;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getValue_name() {
            return value_name;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLid() {
        return lid;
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

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public int getS_add() {
        return s_add;
    }

    public String getRemark_title() {
        return remark_title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public OppositeBean getOpposite() {
        return opposite;
    }

    public List<AgreementEditItem> getList() {
        return list;
    }

    public List<AgreementEditItem> getCont_list() {
        return cont_list;
    }

    public void setCont_list(List<AgreementEditItem> cont_list) {
        this.cont_list = cont_list;
    }
}
