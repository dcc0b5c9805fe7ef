/*
 * Models the batch-processing reply: code and msg around a DataBean holding two groups of the same
 * BatchListBean type. Each group pairs its SynergListBean rows with an ApprovalCountBean, and that
 * count bean has title, count and color fields for both groups, so one count bean has fields
 * enough to label both tabs.
 */
package com.rallerel.oa.ui.module.synergy.batch.bean;

import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;

import java.util.List;

/**
 * 批量处理列表：可批量处理、不可批量处理两组
 */
public class BatchSynergyListBean {
    private int code;
    private String msg;
    /**
     * data is null until set; check it before reaching either group.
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
         * The two groups share one type, so code that renders a group can take either
         * batch_deal_list or bach_eas_list; each may be null independently.
         */
        private BatchListBean batch_deal_list;
        private BatchListBean bach_eas_list;

        public BatchListBean getBatch_deal_list() {
            return batch_deal_list;
        }

        public void setBatch_deal_list(BatchListBean batch_deal_list) {
            this.batch_deal_list = batch_deal_list;
        }

        public BatchListBean getBach_eas_list() {
            return bach_eas_list;
        }

        public void setBach_eas_list(BatchListBean bach_eas_list) {
            this.bach_eas_list = bach_eas_list;
        }

        /**
         * One group: its rows and the counts that describe the tabs; list has no initializer and
         * is null until set.
         */
        public static class BatchListBean {
            private List<SynergListBean> list;
            private ApprovalCountBean approval_count;

            public List<SynergListBean> getList() {
                return list;
            }

            public void setList(List<SynergListBean> list) {
                this.list = list;
            }

            public ApprovalCountBean getApproval_count() {
                return approval_count;
            }

            public void setApproval_count(ApprovalCountBean approval_count) {
                this.approval_count = approval_count;
            }

            /**
             * Three strings per group, title, count and color, line up with ColorBean's name,
             * count and color; count arrives as text here, so moving it into ColorBean's int count
             * needs parsing, which throws NumberFormatException on non-numeric text.
             */
            public static class ApprovalCountBean {
                private String batch_deal_title;
                private String batch_deal_count;
                /**
                 * Colors are kept as raw strings; their format is whatever the reply sends and is
                 * not checked here.
                 */
                private String batch_deal_color;
                private String bach_eas_title;
                private String bach_eas_count;
                private String bach_eas_color;

                public String getBatch_deal_title() {
                    return batch_deal_title;
                }

                public void setBatch_deal_title(String batch_deal_title) {
                    this.batch_deal_title = batch_deal_title;
                }

                public String getBatch_deal_count() {
                    return batch_deal_count;
                }

                public void setBatch_deal_count(String batch_deal_count) {
                    this.batch_deal_count = batch_deal_count;
                }

                public String getBatch_deal_color() {
                    return batch_deal_color;
                }

                public void setBatch_deal_color(String batch_deal_color) {
                    this.batch_deal_color = batch_deal_color;
                }

                public String getBach_eas_title() {
                    return bach_eas_title;
                }

                public void setBach_eas_title(String bach_eas_title) {
                    this.bach_eas_title = bach_eas_title;
                }

                public String getBach_eas_count() {
                    return bach_eas_count;
                }

                public void setBach_eas_count(String bach_eas_count) {
                    this.bach_eas_count = bach_eas_count;
                }

                public String getBach_eas_color() {
                    return bach_eas_color;
                }

                public void setBach_eas_color(String bach_eas_color) {
                    this.bach_eas_color = bach_eas_color;
                }
            }
        }
    }
}
