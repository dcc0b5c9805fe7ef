package com.rallerel.oa.ui.meetingroom;

import java.util.List;

/**
 * Reply of /api/meeting/applied: my bookings. Times are Unix seconds as text; state 0 waits for
 * review, 1 is booked, 2 refused.
 */
public class HasApplyListEntity {

    private List<HasApplyListBean> data;

    public List<HasApplyListBean> getData() {
        return data;
    }

    public static class HasApplyListBean {
        private String b_title;
        private String start_time;
        private String end_time;
        private String state;
        private String galleryful;

        public String getB_title() {
            return b_title;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getState() {
            return state;
        }

        public String getGalleryful() {
            return galleryful;
        }
    }
}
