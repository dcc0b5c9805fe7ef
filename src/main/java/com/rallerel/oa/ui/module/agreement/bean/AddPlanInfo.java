package com.rallerel.oa.ui.module.agreement.bean;

/**
 * One row of a payment or balance registration, sent to /api/Fulfil/addPlanInfo as an item of the
 * JSON array "data".
 */
public class AddPlanInfo {

    private String id;
    private String sn;
    private String amount;
    private String amount_type;
    private String trade_date;
    private String remark;
    private String opposite_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOpposite_id(String opposite_id) {
        this.opposite_id = opposite_id;
    }
}
