/*
 * Describes a meeting-room list reply: data is a list of MeetingroomlistBean rooms, each holding
 * seven string fields for id, title, galleryful, address, two descriptions and manager.
 */
package com.rallerel.oa.ui.meetingroom;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the meeting-room list: one bean per room. The bean travels between the meeting-room
 * screens as the "meetingroomlistbean" extra.
 */
public class MeetingroomlistEntity {

    /**
     * No setter or constructor assigns this or any room field, so every getter returns null unless
     * the fields are filled by reflection.
     */
    private List<MeetingroomlistBean> data;

    public List<MeetingroomlistBean> getData() {
        return data;
    }

    /**
     * Only the room bean implements Serializable; the outer wrapper does not, so rooms are passed
     * on singly or in a serializable list.
     */
    public static class MeetingroomlistBean implements Serializable {
        private String id;
        private String title;
        private String galleryful;
        private String address;
        private String descr;
        private String device_descr;
        private String manager;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGalleryful() {
            return galleryful;
        }

        public String getAddress() {
            return address;
        }

        public String getDescr() {
            return descr;
        }

        public String getDevice_descr() {
            return device_descr;
        }

        public String getManager() {
            return manager;
        }
    }
}
