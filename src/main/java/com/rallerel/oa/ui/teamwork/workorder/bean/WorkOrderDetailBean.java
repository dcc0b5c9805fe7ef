/*
 * Holds the detail reply for one work order. Its data carries the order's own fields plus three
 * lists: attached files, comment entries and process steps. Every value is a plain field behind a
 * getter and a setter. Times, the order number and the status are kept as strings just as they
 * arrive, while is_manager and auth are ints.
 */
package com.rallerel.oa.ui.teamwork.workorder.bean;

import java.util.List;

/**
 * 工单详情
 */
public class WorkOrderDetailBean {
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so code reading the reply has to check it before using
     * any detail field.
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
         * The id and the number of the order are two separate strings.
         */
        private String work_order_id;
        private String work_order_no;
        private String title;
        private String problem;
        /**
         * The three times are stored as unparsed strings. Any sorting or date arithmetic has to
         * parse them first.
         */
        private String create_time;
        private String receipt_time;
        private String complete_time;
        private String deal_user_name;
        private String deal_user_mobile;
        /**
         * An int that is 0 unless set.
         */
        private int is_manager;
        /**
         * A string, unlike the two int flags, so compare it with equals rather than ==.
         */
        private String work_order_status;
        /**
         * An int that is 0 unless set.
         */
        private int auth;
        /**
         * Each entry wraps one string. All three lists stay null until set and keep the order they
         * were given in.
         */
        private List<Photo> file_list;
        private List<CommentsBean> comments;
        private List<ProcessBean> process;

        public String getWork_order_id() {
            return work_order_id;
        }

        public void setWork_order_id(String work_order_id) {
            this.work_order_id = work_order_id;
        }

        public String getWork_order_no() {
            return work_order_no;
        }

        public void setWork_order_no(String work_order_no) {
            this.work_order_no = work_order_no;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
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

        public String getDeal_user_name() {
            return deal_user_name;
        }

        public void setDeal_user_name(String deal_user_name) {
            this.deal_user_name = deal_user_name;
        }

        public String getDeal_user_mobile() {
            return deal_user_mobile;
        }

        public void setDeal_user_mobile(String deal_user_mobile) {
            this.deal_user_mobile = deal_user_mobile;
        }

        public int getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(int is_manager) {
            this.is_manager = is_manager;
        }

        public String getWork_order_status() {
            return work_order_status;
        }

        public void setWork_order_status(String work_order_status) {
            this.work_order_status = work_order_status;
        }

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public List<Photo> getFile_list() {
            return file_list;
        }

        public void setFile_list(List<Photo> file_list) {
            this.file_list = file_list;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public List<ProcessBean> getProcess() {
            return process;
        }

        public void setProcess(List<ProcessBean> process) {
            this.process = process;
        }

        /**
         * One comment entry made of two strings, desc and content, shown as given.
         */
        public static class CommentsBean {
            private String desc;
            private String content;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One attached file, held as a single string field named object. Nothing here turns it
         * into an address or loads an image.
         */
        public static class Photo {
            private String object;

            public String getObject() {
                return object;
            }

            public void setObject(String object) {
                this.object = object;
            }
        }

        /**
         * One step of the order's process: a type name, an info text and a mobile string.
         */
        public static class ProcessBean {
            private String type_name;
            private String process_info;
            private String mobile;
            /**
             * Both step flags are ints that stay 0 unless set.
             */
            private int is_process;
            private int is_end;

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getProcess_info() {
                return process_info;
            }

            public void setProcess_info(String process_info) {
                this.process_info = process_info;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getIs_process() {
                return is_process;
            }

            public void setIs_process(int is_process) {
                this.is_process = is_process;
            }

            public int getIs_end() {
                return is_end;
            }

            public void setIs_end(int is_end) {
                this.is_end = is_end;
            }
        }
    }
}
