package com.rallerel.oa.ui.module.clock;

import java.util.List;

/**
 * Reply of /Hr/Sign/getPositionList: the areas where an in-office sign-in is allowed.
 */
public class SignPositionEntry {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One area: a centre (lat/lng as text), a radius in metres, and whether signing in there is
     * allowed (is_sign 1).
     */
    public static class DataBean {
        private String lat;
        private String lng;
        private int radius;
        private int sign_position_id;
        private String position_name;
        private int is_sign;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getRadius() {
            return radius;
        }

        public int getSign_position_id() {
            return sign_position_id;
        }

        public String getPosition_name() {
            return position_name;
        }

        public int getIs_sign() {
            return is_sign;
        }
    }
}
