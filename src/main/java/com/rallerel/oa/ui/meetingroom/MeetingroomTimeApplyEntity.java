package com.rallerel.oa.ui.meetingroom;

import java.io.Serializable;

/**
 * Reply of a booking (/api/meeting/deal, method create): the booking made, handed back to the
 * room's timeline as the "meetingroomtimeapplybean" extra.
 */
public class MeetingroomTimeApplyEntity {

    private MeetingroomTimeApplyBean data;

    public MeetingroomTimeApplyBean getData() {
        return data;
    }

    public static class MeetingroomTimeApplyBean implements Serializable {
        private String id;
        private String room_id;
        private String start_time;
        private String end_time;
        private String description;
        private String state;
    }
}
