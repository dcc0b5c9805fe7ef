/*
 * Models the contract's plan reply: code and msg, then a DataBean with an is_add flag, a
 * fulfil_id, a list of BtnListBean buttons, each a name with an operation, and a list of ListBean
 * sections. Each section carries lid, title, contract number, type and state strings, two further
 * title strings and a content_list of ContentListBean entries. All members are plain getters and
 * setters.
 */
package com.rallerel.oa.ui.module.agreement.bean;

import java.util.List;

/**
 * 合同履约计划
 */
public class AgreementPlanBean {
    private int code;
    private String msg;
    /**
     * Null unless set; the getters add no defaults, so data, its lists and each section's
     * content_list all need null checks.
     */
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

    public static class DataBean {
        /**
         * An int here, while is_fulfil below is a String; compare is_fulfil with equals, not as a
         * number or with ==.
         */
        private int is_add;
        private String fulfil_id;
        /**
         * btn_list and list are independent; an empty or null btn_list says nothing about list.
         */
        private List<BtnListBean> btn_list;
        private List<ListBean> list;

        public int getIs_add() {
            return is_add;
        }

        public void setIs_add(int is_add) {
            this.is_add = is_add;
        }

        public String getFulfil_id() {
            return fulfil_id;
        }

        public void setFulfil_id(String fulfil_id) {
            this.fulfil_id = fulfil_id;
        }

        public List<BtnListBean> getBtn_list() {
            return btn_list;
        }

        public void setBtn_list(List<BtnListBean> btn_list) {
            this.btn_list = btn_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so a button can be created on its own; name and operation are both free
         * text.
         */
        public static class BtnListBean {
            private String name;
            /**
             * Kept as a String; nothing here maps it to a fixed set of values.
             */
            private String operation;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOperation() {
                return operation;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }
        }

        /**
         * One section; lid, edit_type, fund_type and is_fulfil are all Strings, none parsed or
         * checked here.
         */
        public static class ListBean {
            private String lid;
            private String title;
            private String contract_no;
            private String edit_type;
            private String fund_type;
            private String is_fulfil;
            private String select_title;
            private String btn_title;
            /**
             * Entries of ContentListBean; setContent_list stores the given list itself, not a
             * copy.
             */
            private List<ContentListBean> content_list;

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContract_no() {
                return contract_no;
            }

            public void setContract_no(String contract_no) {
                this.contract_no = contract_no;
            }

            public String getEdit_type() {
                return edit_type;
            }

            public void setEdit_type(String edit_type) {
                this.edit_type = edit_type;
            }

            public String getFund_type() {
                return fund_type;
            }

            public void setFund_type(String fund_type) {
                this.fund_type = fund_type;
            }

            public String getIs_fulfil() {
                return is_fulfil;
            }

            public void setIs_fulfil(String is_fulfil) {
                this.is_fulfil = is_fulfil;
            }

            public String getSelect_title() {
                return select_title;
            }

            public void setSelect_title(String select_title) {
                this.select_title = select_title;
            }

            public String getBtn_title() {
                return btn_title;
            }

            public void setBtn_title(String btn_title) {
                this.btn_title = btn_title;
            }

            public List<ContentListBean> getContent_list() {
                return content_list;
            }

            public void setContent_list(List<ContentListBean> content_list) {
                this.content_list = content_list;
            }
        }
    }
}
