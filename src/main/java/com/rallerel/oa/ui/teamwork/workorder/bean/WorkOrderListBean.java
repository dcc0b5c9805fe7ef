/*
 * Holds the decoded reply of a work order list request: an int result code, a DataBean with a
 * count and one page of orders, and one ListBean per order. Every field is private state behind a
 * getter and setter pair whose names keep the underscored keys, so a property-based mapper fills
 * the objects through the setters after the no-argument constructor runs. No method checks or
 * converts anything, and every ListBean value, including times, durations and status, stays the
 * text it arrived as, so callers parse it themselves.
 */
package com.rallerel.oa.ui.teamwork.workorder.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @ description: 工单列表JSON解析用的
 */
public class WorkOrderListBean {

    /**
     * Result code of the whole reply; as an int it reads 0 when the key is absent, so callers
     * cannot tell a missing code from a literal zero.
     */
    private int code;
    /**
     * Payload wrapper; it stays null when the reply carries no data object, so callers of
     * getData() must check it before reaching the list.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer WorkOrderListBean instance, which a
     * mapper needs; unlike ListBean it is not Serializable, so only single orders can go through
     * Java serialization.
     */
    public static class DataBean {
        /**
         * Total reported for the list, kept as a String; numeric use such as paging needs
         * Integer.parseInt plus a guard for null or non-numeric text.
         */
        private String count;
        /**
         * One page of orders in reply order; it is null when the key is missing and may be empty,
         * and the setter stores the given list reference as is.
         */
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One work order row; implementing Serializable lets a single order be written with Java
         * serialization, such as into an Intent extra, and its String fields need no extra
         * handling for that.
         */
        public static class ListBean implements Serializable {

            /**
             * Fixed stream version id; keeping it constant lets instances written before a
             * compatible field change still deserialize, while changing it makes older serialized
             * orders fail with InvalidClassException.
             */
            private static final long serialVersionUID = -8183171690261588930L;
            /**
             * Order and type keys are stored as text, so lookups and comparisons use
             * String.equals, and numeric ordering needs parsing first.
             */
            private String work_order_id;
            private String work_order_no;
            private String work_type_id;
            private String work_type_name;
            private String title;
            /**
             * Both user ids stay raw text; the creator and handler names, employee numbers and
             * mobiles arrive separately in the create_user_ and deal_user_ fields below, and no
             * code here links them to these ids.
             */
            private String user_id;
            private String receipt_user_id;
            private String problem;
            /**
             * A single String rather than a list; if it holds several ids, splitting them is left
             * to the caller.
             */
            private String oss_ids;
            /**
             * Status is held twice, as a code here and as display text in status_name, and the
             * setters do not keep the two in step.
             */
            private String work_order_status;
            /**
             * score_name and score_type likewise pair display text with a type code, each set on
             * its own.
             */
            private String score_name;
            private String score_type;
            private String reply_content;
            private String comment_content;
            /**
             * Timestamps are kept exactly as received; no format is assumed here, so any date
             * arithmetic must parse them first.
             */
            private String create_time;
            private String receipt_time;
            private String complete_time;
            private String comment_time;
            /**
             * Durations also stay text, with no unit fixed by this class.
             */
            private String receipt_length;
            private String complete_length;
            private String company_id;
            private String status_name;
            /**
             * Creator and handler contact details, each set on its own; any of them is null when
             * the reply omits it.
             */
            private String create_user_name;
            private String create_user_emp_no;
            private String create_user_mobile;
            private String deal_user_name;
            private String deal_user_emp_no;
            private String deal_user_mobile;

            public String getWork_order_no() {
                return work_order_no;
            }

            public void setWork_order_no(String work_order_no) {
                this.work_order_no = work_order_no;
            }

            public String getWork_type_name() {
                return work_type_name;
            }

            public void setWork_type_name(String work_type_name) {
                this.work_type_name = work_type_name;
            }

            public String getCreate_user_name() {
                return create_user_name;
            }

            public void setCreate_user_name(String create_user_name) {
                this.create_user_name = create_user_name;
            }

            public String getCreate_user_emp_no() {
                return create_user_emp_no;
            }

            public void setCreate_user_emp_no(String create_user_emp_no) {
                this.create_user_emp_no = create_user_emp_no;
            }

            public String getCreate_user_mobile() {
                return create_user_mobile;
            }

            public void setCreate_user_mobile(String create_user_mobile) {
                this.create_user_mobile = create_user_mobile;
            }

            public String getWork_order_id() {
                return work_order_id;
            }

            public void setWork_order_id(String work_order_id) {
                this.work_order_id = work_order_id;
            }

            public String getWork_type_id() {
                return work_type_id;
            }

            public void setWork_type_id(String work_type_id) {
                this.work_type_id = work_type_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getReceipt_user_id() {
                return receipt_user_id;
            }

            public void setReceipt_user_id(String receipt_user_id) {
                this.receipt_user_id = receipt_user_id;
            }

            public String getProblem() {
                return problem;
            }

            public void setProblem(String problem) {
                this.problem = problem;
            }

            public String getOss_ids() {
                return oss_ids;
            }

            public void setOss_ids(String oss_ids) {
                this.oss_ids = oss_ids;
            }

            public String getWork_order_status() {
                return work_order_status;
            }

            public void setWork_order_status(String work_order_status) {
                this.work_order_status = work_order_status;
            }

            public String getScore_type() {
                return score_type;
            }

            public void setScore_type(String score_type) {
                this.score_type = score_type;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getReceipt_time() {
                return receipt_time;
            }

            public void setReceipt_time(String receipt_time) {
                this.receipt_time = receipt_time;
            }

            public String getComplete_time() {
                return complete_time;
            }

            public void setComplete_time(String complete_time) {
                this.complete_time = complete_time;
            }

            public String getComment_time() {
                return comment_time;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }

            public String getReceipt_length() {
                return receipt_length;
            }

            public void setReceipt_length(String receipt_length) {
                this.receipt_length = receipt_length;
            }

            public String getComplete_length() {
                return complete_length;
            }

            public void setComplete_length(String complete_length) {
                this.complete_length = complete_length;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getScore_name() {
                return score_name;
            }

            public void setScore_name(String score_name) {
                this.score_name = score_name;
            }

            public String getDeal_user_name() {
                return deal_user_name;
            }

            public void setDeal_user_name(String deal_user_name) {
                this.deal_user_name = deal_user_name;
            }

            public String getDeal_user_emp_no() {
                return deal_user_emp_no;
            }

            public void setDeal_user_emp_no(String deal_user_emp_no) {
                this.deal_user_emp_no = deal_user_emp_no;
            }

            public String getDeal_user_mobile() {
                return deal_user_mobile;
            }

            public void setDeal_user_mobile(String deal_user_mobile) {
                this.deal_user_mobile = deal_user_mobile;
            }
        }
    }
}
