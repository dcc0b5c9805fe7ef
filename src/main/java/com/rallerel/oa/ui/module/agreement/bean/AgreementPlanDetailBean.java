/*
 * Holds a plan-detail reply: an int code and a msg text around a DataBean, which carries the
 * plan's type and title, a list of FundSelect name/value options and a list of AgreementEditItem
 * entries. Every member is a plain getter or setter with no checks, and each getter returns the
 * stored reference itself, so a list set here is the same list read back. A field never set stays
 * null, or 0 for the ints.
 */
package com.rallerel.oa.ui.module.agreement.bean;

import java.util.List;

/**
 * 履约计划详情
 */
public class AgreementPlanDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the reply; it is reached only through getData and is null until setData is
     * called.
     */
    public static class DataBean {
        private String type;
        private String title;
        /**
         * Choice entries for the plan; each pairs display text with an int value.
         */
        private List<FundSelect> fundSelects;
        private List<AgreementEditItem> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<FundSelect> getFundSelects() {
            return fundSelects;
        }

        public void setFundSelects(List<FundSelect> fundSelects) {
            this.fundSelects = fundSelects;
        }

        public List<AgreementEditItem> getList() {
            return list;
        }

        public void setList(List<AgreementEditItem> list) {
            this.list = list;
        }

        /**
         * One option: name is a string while value is an int, so an unset value reads as 0 rather
         * than null.
         */
        public static class FundSelect {
            private String name;
            private int value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
