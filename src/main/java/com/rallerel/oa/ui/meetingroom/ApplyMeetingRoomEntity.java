package com.rallerel.oa.ui.meetingroom;

import java.util.List;

/**
 * Reply of /api/meeting/roomBookInfo: the bookings of one room on one day, times in Unix seconds
 * as text.
 */
public class ApplyMeetingRoomEntity {

    private List<ApplyMeetingRoomBean> data;

    public List<ApplyMeetingRoomBean> getData() {
        return data;
    }

    public static class ApplyMeetingRoomBean {
        private String start_time;
        private String end_time;
        private String create_name;
        private String description;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCreate_name() {
            return create_name;
        }

        public String getDescription() {
            return description;
        }
    }
}
