/*
 * Serializable holder for a month of attendance data: a code plus one SignDataBean per day, each
 * holding its own sign_list entries. Field names match the keys of the JSON sample in the
 * comments, so renaming a field breaks that match.
 */
package com.rallerel.oa.ui.module.clock;

import java.io.Serializable;
import java.util.List;

public class ClockMonthEntry implements Serializable{

    /**
     * code :
     * data : [{"sign_status":1,"is_work_day":1,"sign_fail_type":1,"day":"01","sign_list":[{"sign_img":"","sign_type":"","sign_state":1,"check_status":"","sign_time":"","template_id":2,"sign_fail_reason":"","sign_name":"","device_name":""}],"work_time_length":""}]
     */

    public int code;
    /**
     * One entry per day, in the order received; the list may be null if the key is absent.
     */
    public List<SignDataBean> data;

    /**
     * One day's summary; the status and type codes are plain ints with no meaning defined in this
     * class.
     */
    public static class SignDataBean implements Serializable{
        /**
         * sign_status : 1
         * is_work_day : 1
         * sign_fail_type : 1
         * day : 01
         * sign_list : [{"sign_img":"","sign_type":"","sign_state":1,"check_status":"","sign_time":"","template_id":2,"sign_fail_reason":"","sign_name":"","device_name":""}]
         * work_time_length :
         */

        public int sign_status;
        public int is_work_day;
        public int sign_fail_type;
        /**
         * Kept as a string such as "01" in the sample, so a leading zero is preserved.
         */
        public String day;
        public String work_time_length;
        public List<SignListBean> sign_list;

    }

    /**
     * One sign record within a day; most values are strings, and sign_state and template_id are
     * ints as in the sample.
     */
    public static class SignListBean implements Serializable{
        /**
         * sign_img :
         * sign_type :
         * sign_state : 1
         * check_status :
         * sign_time :
         * template_id : 2
         * sign_fail_reason :
         * sign_name :
         * device_name :
         */

        public String sign_img;
        public String sign_type;
        public int sign_state;
        public String check_status;
        public String sign_time;
        public int template_id;
        public String sign_fail_reason;
        public String sign_name;
        public String device_name;
    }
}
