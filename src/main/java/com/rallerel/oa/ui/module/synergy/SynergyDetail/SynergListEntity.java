/*
 * Holds a response with a code, a message and a data block. The data block groups eight named
 * lists of SynergListBean. Each list is a SynergBean holding its items and a separate count. The
 * classes only store values through getters and setters; no checks or derived values are made
 * here.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import java.util.List;

public class SynergListEntity {

    /**
     * Defaults are 0 for code and null for msg and data. Callers must check data for null before
     * reading any list.
     */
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
     * Any of the eight lists is null until its setter runs, so each getter's result needs a null
     * check.
     */
    public static class DataBean {

        private SynergBean approval_list;
        private SynergBean batch_deal_list;
        private SynergBean need_list;
        private SynergBean dealt_list;
        private SynergBean create_list;
        private SynergBean outbox_list;
        private SynergBean notify_list;
        private SynergBean ready_commit_list;


        public SynergBean getApproval_list() {
            return approval_list;
        }

        public void setApproval_list(SynergBean approval_list) {
            this.approval_list = approval_list;
        }

        public SynergBean getBatch_deal_list() {
            return batch_deal_list;
        }

        public void setBatch_deal_list(SynergBean batch_deal_list) {
            this.batch_deal_list = batch_deal_list;
        }

        public SynergBean getNeed_list() {
            return need_list;
        }

        public void setNeed_list(SynergBean need_list) {
            this.need_list = need_list;
        }

        public SynergBean getDealt_list() {
            return dealt_list;
        }

        public void setDealt_list(SynergBean dealt_list) {
            this.dealt_list = dealt_list;
        }

        public SynergBean getCreate_list() {
            return create_list;
        }

        public void setCreate_list(SynergBean create_list) {
            this.create_list = create_list;
        }

        public SynergBean getOutbox_list() {
            return outbox_list;
        }

        public void setOutbox_list(SynergBean outbox_list) {
            this.outbox_list = outbox_list;
        }

        public SynergBean getNotify_list() {
            return notify_list;
        }

        public void setNotify_list(SynergBean notify_list) {
            this.notify_list = notify_list;
        }

        public SynergBean getReady_commit_list() {
            return ready_commit_list;
        }

        public void setReady_commit_list(SynergBean ready_commit_list) {
            this.ready_commit_list = ready_commit_list;
        }

        /**
         * Pairs a list of items with a count. The count is stored on its own, not computed from
         * the list, so it need not match list.size(). It stays 0 until setCount runs.
         */
        public static class SynergBean {

            /**
             * Package-private, unlike count, so other classes in this package can read or replace
             * the list without the setter.
             */
            List<SynergListBean> list;
            private int count;

            public List<SynergListBean> getList() {
                return list;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setList(List<SynergListBean> list) {
                this.list = list;
            }
        }
    }
}
