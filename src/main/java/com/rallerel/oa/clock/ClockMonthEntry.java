package com.rallerel.oa.clock;

import java.io.Serializable;
import java.util.List;

/**
 * Response for a month of clock records. It is Serializable, so every nested type must be
 * Serializable too, or serialization fails.
 */
public class ClockMonthEntry implements Serializable {

    /**
     * code : Integer
     * data : [{"sign_status":"Integer","work_time_length":"String",
     * "sign_list":[{"sign_img":"String","sign_name":"String",
     * "sign_state":"Integer","sign_type":"String","sign_time":"String","check_status":"String"}]}]
     */

    public int code;
    public List<SignDataBean> data;

    public static class SignDataBean implements Serializable {
        /**
         * sign_status : Integer
         * work_time_length : String
         * sign_list : [{"sign_img":"String","sign_name":"String","sign_state":"Integer","sign_type":"String","sign_time":"String",
         * "check_status":"String"}]
         */

        public int sign_status;
        public String work_time_length;
        //是否是工作日 1工作日 0休息日 2未到时间的工作日
        public int is_work_day;
        public int sign_fail_type;
        public String day;
        public List<SignListBean> sign_list;
    }

    /**
     * One clock record of a day. A template_id above 0 makes ClockSignAdapter show a button that
     * opens NewSynergyActivity with that id.
     */
    public static class SignListBean implements Serializable {
        /**
         * sign_img :
         * sign_name : String
         * sign_state : Integer
         * sign_type : String
         * sign_time : String
         * device_name : String
         * check_status : String
         * sign_fail_reason : String
         */

        public String sign_img;
        public String sign_name;
        /**
         * ClockSignAdapter shows 1 and 2 as a sign record and 100 with the no-data layout. It
         * treats 0 or any other value as a missing sign.
         */
        public int sign_state;
        public String sign_type;//签到类型
        public String sign_time;
        public String device_name;
        public String check_status;
        public String sign_fail_reason;
        //专用单据id
        public int template_id;
    }
}
