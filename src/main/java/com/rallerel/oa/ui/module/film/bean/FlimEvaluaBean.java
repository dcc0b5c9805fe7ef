/*
 * Holds one page of film evaluation records together with a status code, a message and paging
 * counts, as plain fields with matching getters and setters. FlimEvaluaAdapter uses the nested
 * DataBean records and reads five of their getters to fill each row; the other fields are only
 * carried. No accessor checks or converts its value, so unset fields stay null or zero.
 */
package com.rallerel.oa.ui.module.film.bean;

import java.util.List;

public class FlimEvaluaBean {

    /**
     * Zero until set, and the class gives no meaning to any particular value.
     */
    private int code;
    private String msg;
    /**
     * The current page is kept as text while page_num and total_page are ints. Any comparison
     * between them needs a parse first, which throws NumberFormatException on non-numeric text.
     */
    private String page;
    private int page_num;
    /**
     * Also kept as text, unlike total_page, so it can't be summed or compared without a parse.
     */
    private String total_count;
    private int total_page;
    /**
     * Null until setData runs. Check getData for null before passing it to the adapter's
     * updateData or loadMoreData, because addAll throws on null.
     */
    private List<DataBean> data;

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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's
     * data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the page. FlimEvaluaAdapter shows create_name, project_name, project_partner,
     * investment_type and assessment from it, each with an empty string appended, so a null shows
     * as the text null.
     */
    public static class DataBean {

        /**
         * Every field except nominator_remark is a String, so numbers, flags and times in a record
         * stay as text and are never checked here.
         */
        private String id;
        private String approval_id;
        private String approval_title;
        private String template_id;
        private String project_no;
        private String film_tv_y;
        private String film_tv_m;
        private String total_serial_no;
        private String type_serial_no;
        private String film_tv_type;
        private String create_time;
        private String create_user_id;
        private String project_name;
        private String case_company;
        private String producer;
        private String cooperative;
        private String investment_type;
        private String broadcast_platform;
        private String project_type;
        private String assessment;
        private String assessment_start_time;
        private String assessment_deadline;
        private String approval_finish_time;
        private String project_decision;
        private String nominator_user_id;
        private String nominator_start_time;
        private String nominator_update_time;
        /**
         * Typed Object, so it can hold any value, and callers must cast or convert it themselves
         * before use.
         */
        private Object nominator_remark;
        private String update_time;
        private String create_name;
        private String finish_time;
        /**
         * Held as a String rather than a boolean, so any test on it is a text comparison left to
         * the caller.
         */
        private String is_finish;
        private String is_show_details;
        private String finish_day_length;
        private String url;
        /**
         * Kept beside nominator_update_time with no link between them, so setting one never
         * updates the other.
         */
        private String nominator_update_time_str;
        private String assessment_day_length;
        /**
         * Stored apart from nominator_user_id, and neither setter touches the other field.
         */
        private String nominator_user_id_str;
        private String project_partner;
        /**
         * Independent of create_time: updating one leaves the other as it was.
         */
        private String create_time_str;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApproval_id() {
            return approval_id;
        }

        public void setApproval_id(String approval_id) {
            this.approval_id = approval_id;
        }

        public String getApproval_title() {
            return approval_title;
        }

        public void setApproval_title(String approval_title) {
            this.approval_title = approval_title;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getProject_no() {
            return project_no;
        }

        public void setProject_no(String project_no) {
            this.project_no = project_no;
        }

        public String getFilm_tv_y() {
            return film_tv_y;
        }

        public void setFilm_tv_y(String film_tv_y) {
            this.film_tv_y = film_tv_y;
        }

        public String getFilm_tv_m() {
            return film_tv_m;
        }

        public void setFilm_tv_m(String film_tv_m) {
            this.film_tv_m = film_tv_m;
        }

        public String getTotal_serial_no() {
            return total_serial_no;
        }

        public void setTotal_serial_no(String total_serial_no) {
            this.total_serial_no = total_serial_no;
        }

        public String getType_serial_no() {
            return type_serial_no;
        }

        public void setType_serial_no(String type_serial_no) {
            this.type_serial_no = type_serial_no;
        }

        public String getFilm_tv_type() {
            return film_tv_type;
        }

        public void setFilm_tv_type(String film_tv_type) {
            this.film_tv_type = film_tv_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        /**
         * Read by FlimEvaluaAdapter into the tv_2 column of each row.
         */
        public String getProject_name() {
            return project_name;
        }

        /**
         * A change made after a row is bound appears on screen only after the adapter redraws that
         * row, for example through updateData.
         */
        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getCase_company() {
            return case_company;
        }

        public void setCase_company(String case_company) {
            this.case_company = case_company;
        }

        public String getProducer() {
            return producer;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }

        public String getCooperative() {
            return cooperative;
        }

        public void setCooperative(String cooperative) {
            this.cooperative = cooperative;
        }

        /**
         * Read by FlimEvaluaAdapter into the tv_4 column of each row.
         */
        public String getInvestment_type() {
            return investment_type;
        }

        /**
         * Like the other displayed fields, a new value shows only after the adapter rebinds the
         * row.
         */
        public void setInvestment_type(String investment_type) {
            this.investment_type = investment_type;
        }

        public String getBroadcast_platform() {
            return broadcast_platform;
        }

        public void setBroadcast_platform(String broadcast_platform) {
            this.broadcast_platform = broadcast_platform;
        }

        public String getProject_type() {
            return project_type;
        }

        public void setProject_type(String project_type) {
            this.project_type = project_type;
        }

        /**
         * Read by FlimEvaluaAdapter into the tv_5 column of each row.
         */
        public String getAssessment() {
            return assessment;
        }

        /**
         * Stored as given. An empty string shows as a blank tv_5 column, while null shows as the
         * text null.
         */
        public void setAssessment(String assessment) {
            this.assessment = assessment;
        }

        public String getAssessment_start_time() {
            return assessment_start_time;
        }

        public void setAssessment_start_time(String assessment_start_time) {
            this.assessment_start_time = assessment_start_time;
        }

        public String getAssessment_deadline() {
            return assessment_deadline;
        }

        public void setAssessment_deadline(String assessment_deadline) {
            this.assessment_deadline = assessment_deadline;
        }

        public String getApproval_finish_time() {
            return approval_finish_time;
        }

        public void setApproval_finish_time(String approval_finish_time) {
            this.approval_finish_time = approval_finish_time;
        }

        public String getProject_decision() {
            return project_decision;
        }

        public void setProject_decision(String project_decision) {
            this.project_decision = project_decision;
        }

        public String getNominator_user_id() {
            return nominator_user_id;
        }

        public void setNominator_user_id(String nominator_user_id) {
            this.nominator_user_id = nominator_user_id;
        }

        public String getNominator_start_time() {
            return nominator_start_time;
        }

        public void setNominator_start_time(String nominator_start_time) {
            this.nominator_start_time = nominator_start_time;
        }

        public String getNominator_update_time() {
            return nominator_update_time;
        }

        public void setNominator_update_time(String nominator_update_time) {
            this.nominator_update_time = nominator_update_time;
        }

        /**
         * Returns whatever object was stored, without conversion or copying.
         */
        public Object getNominator_remark() {
            return nominator_remark;
        }

        /**
         * Accepts any object, including null, and enforces no type.
         */
        public void setNominator_remark(Object nominator_remark) {
            this.nominator_remark = nominator_remark;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * Read by FlimEvaluaAdapter into the tv_1 column of each row.
         */
        public String getCreate_name() {
            return create_name;
        }

        /**
         * Stored as given. A null here shows as the text null in the first column because of the
         * adapter's string concatenation.
         */
        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(String is_finish) {
            this.is_finish = is_finish;
        }

        public String getIs_show_details() {
            return is_show_details;
        }

        public void setIs_show_details(String is_show_details) {
            this.is_show_details = is_show_details;
        }

        public String getFinish_day_length() {
            return finish_day_length;
        }

        public void setFinish_day_length(String finish_day_length) {
            this.finish_day_length = finish_day_length;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getNominator_update_time_str() {
            return nominator_update_time_str;
        }

        public void setNominator_update_time_str(String nominator_update_time_str) {
            this.nominator_update_time_str = nominator_update_time_str;
        }

        public String getAssessment_day_length() {
            return assessment_day_length;
        }

        public void setAssessment_day_length(String assessment_day_length) {
            this.assessment_day_length = assessment_day_length;
        }

        public String getNominator_user_id_str() {
            return nominator_user_id_str;
        }

        public void setNominator_user_id_str(String nominator_user_id_str) {
            this.nominator_user_id_str = nominator_user_id_str;
        }

        /**
         * Read by FlimEvaluaAdapter into the tv_3 column of each row.
         */
        public String getProject_partner() {
            return project_partner;
        }

        /**
         * A new value appears in the row only after the adapter rebinds it.
         */
        public void setProject_partner(String project_partner) {
            this.project_partner = project_partner;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }

        public void setCreate_time_str(String create_time_str) {
            this.create_time_str = create_time_str;
        }
    }
}
