package com.rallerel.message.sk.weichat.ui.message;

/**
 * 逐条/合并转发选中了目标会话
 */
public class EventMoreSelected {
    private String toUserId;
    private boolean isSingleOrMerge;
    private boolean isNewGroup;

    public EventMoreSelected(String toUserId, boolean isSingleOrMerge, boolean isNewGroup) {
        this.toUserId = toUserId;
        this.isSingleOrMerge = isSingleOrMerge;
        this.isNewGroup = isNewGroup;
    }

    public String getToUserId() {
        return toUserId;
    }
}
