/*
 * A plain data holder with four string properties, each read and written only through its getter
 * and setter. Nothing validates or converts the values, so unset fields stay null.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

public class Fulfil {
  private String cate;
  private String settle_type;
  private String flow_type;
  private String flow_type_name;

  public String getCate() {
    return cate;
  }

  public void setCate(String cate) {
    this.cate = cate;
  }

  public String getSettle_type() {
    return settle_type;
  }

  public void setSettle_type(String settle_type) {
    this.settle_type = settle_type;
  }

  public String getFlow_type() {
    return flow_type;
  }

  public void setFlow_type(String flow_type) {
    this.flow_type = flow_type;
  }

  public String getFlow_type_name() {
    return flow_type_name;
  }

  public void setFlow_type_name(String flow_type_name) {
    this.flow_type_name = flow_type_name;
  }
}
