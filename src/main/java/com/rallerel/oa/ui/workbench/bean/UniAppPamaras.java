/*
 * Getter and setter bean; type is a primitive int, so a missing value reads as 0, which is neither
 * 1 nor 2.
 */
package com.rallerel.oa.ui.workbench.bean;

/**
 * uniapp 通知原生打开页面的参数：type 1 审批详情，2 发起流程；pamaras 为 DetailPamara 的JSON
 */
public class UniAppPamaras {
    private int type;
    /**
     * Still a JSON string here; it has to be parsed a second time to get the DetailPamara fields.
     */
    private String pamaras;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPamaras() {
        return pamaras;
    }

    public void setPamaras(String pamaras) {
        this.pamaras = pamaras;
    }
}
