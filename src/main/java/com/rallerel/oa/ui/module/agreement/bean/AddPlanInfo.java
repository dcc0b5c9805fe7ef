/*
 * Holds one plan row as seven String fields, id, sn, amount, amount_type, trade_date, remark and
 * opposite_id, with plain getters and setters and no checks.
 */
package com.rallerel.oa.ui.module.agreement.bean;

/**
 * 提交的一条履约计划（以 Json 数组上传）
 */
public class AddPlanInfo {
    private String id;
    private String sn;
    /**
     * Text, not a number: nothing here parses, rounds or validates it, so any string is kept as
     * given.
     */
    private String amount;
    private String amount_type;
    private String trade_date;
    private String remark;
    /**
     * A bare id string; this class has no Opposite object.
     */
    private String opposite_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOpposite_id() {
        return opposite_id;
    }

    public void setOpposite_id(String opposite_id) {
        this.opposite_id = opposite_id;
    }
}
