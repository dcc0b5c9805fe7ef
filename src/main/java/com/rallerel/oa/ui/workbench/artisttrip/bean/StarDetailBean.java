/*
 * Holds the artist detail reply. Its data carries four parts: the artist's profile, a list of
 * photo address strings, the months that have trips, and the trip list for one month. The classes
 * have getters only and no setters or constructors with arguments, so their fields can be filled
 * only by direct field access, such as a reflection-based JSON mapper.
 * AtripsHorizontalNavigationBar uses the month entries, and ArtrisDetailAdapter uses the trip
 * entries.
 */
package com.rallerel.oa.ui.workbench.artisttrip.bean;

import java.util.List;

/**
 * /api/Star/getDetail: the artist, the photos, the months with trips and the trips of one month.
 */
public class StarDetailBean {

    private int code;
    private String msg;
    /**
     * Stays null unless the reply filled it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StarDataBean star_data;
        /**
         * The photos are plain strings, not PhotoBean objects, so a preview needs each one wrapped
         * first.
         */
        private List<String> star_photos;
        private List<MonthListBean> month_list;
        private List<TripListBean> trip_list;

        public StarDataBean getStar_data() {
            return star_data;
        }

        public List<String> getStar_photos() {
            return star_photos;
        }

        public List<MonthListBean> getMonth_list() {
            return month_list;
        }

        public List<TripListBean> getTrip_list() {
            return trip_list;
        }

        /**
         * The artist's profile. Sex and height are strings, not numbers or enums.
         */
        public static class StarDataBean {
            private String name;
            private String sex;
            private String avatar_url;
            private String height;
            private String tag;

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getHeight() {
                return height;
            }

            public String getTag() {
                return tag;
            }
        }

        public static class MonthListBean {
            private String month;
            /**
             * An int, 0 unless the reply set it.
             */
            private int is_default;

            public String getMonth() {
                return month;
            }

            public int getIs_default() {
                return is_default;
            }
        }

        /**
         * One trip. Its start and end dates are strings, and ArtrisDetailAdapter compares them
         * with equals.
         */
        public static class TripListBean {
            private String start_date;
            private String end_date;
            private String address;
            private String content;

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getAddress() {
                return address;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
