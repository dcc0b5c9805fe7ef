/*
 * Reads and writes the friend table: one row per conversation of an owner, covering people, groups
 * and system channels. Every read goes through query, which maps all columns into a Friend. Every
 * full write goes through toValues and the update-then-insert in createOrUpdateFriend.
 * ChatMessageDao calls updateFriendContent after each stored message. markUserMessageRead and
 * resetFriendMessage zero the unread count, and getMsgUnReadNumTotal sums it for the badge.
 * addRooms writes on ThreadManager's pool and reports back through a Handler.
 */
package com.rallerel.message.sk.weichat.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.rallerel.message.sk.bridge.RouteUtil;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.message.MucRoom;
import com.rallerel.message.sk.weichat.db.SQLiteHelper;
import com.rallerel.message.sk.weichat.util.ThreadManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话/好友表。userId 为对方 id，群组为群 jid（roomFlag 1）。
 */
public class FriendDao {
    /**
     * 系统号（OA 消息通道）
     */
    public static final int STATUS_SYSTEM = 8;
    /**
     * Status that addRooms gives to the group rows it creates.
     */
    public static final int STATUS_FRIEND = 2;
    private static FriendDao sInstance;

    public static synchronized FriendDao getInstance() {
        if (sInstance == null) {
            sInstance = new FriendDao();
        }
        return sInstance;
    }

    /**
     * Fetched on every call, so a helper rebuilt by SQLiteHelper.getInstance is picked up.
     */
    private SQLiteDatabase db() {
        return SQLiteHelper.getInstance().getWritableDatabase();
    }

    public Friend getFriend(String ownerId, String userId) {
        // The unique key means at most one row matches.
        List<Friend> list = query("ownerId = ? AND userId = ?", new String[]{ownerId, userId}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public Friend getMucFriendByRoomId(String ownerId, String roomId) {
        // Searches by room id, not by jid; if several rows share a roomId, the first one returned
        // is used.
        List<Friend> list = query("ownerId = ? AND roomFlag = 1 AND roomId = ?", new String[]{ownerId, roomId}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 群组（未退出的）
     */
    public List<Friend> getAllRooms(String ownerId) {
        // addRooms always writes groupStatus 0, so every room it saves is listed here, with the
        // newest activity first.
        return query("ownerId = ? AND roomFlag = 1 AND groupStatus = 0", new String[]{ownerId}, "timeSend DESC");
    }

    /**
     * 消息列表：系统号与有消息的会话，按最后一条消息时间倒序
     */
    public List<Friend> getNearlyFriendMsg(String ownerId) {
        // STATUS_SYSTEM is bound as the text "8"; the INTEGER column's affinity converts it for
        // the comparison. Rows emptied by resetFriendMessage fail the content test, so only system
        // rows stay listed.
        return query("ownerId = ? AND (status = ? OR (content IS NOT NULL AND content != ''))",
                new String[]{ownerId, String.valueOf(STATUS_SYSTEM)}, "timeSend DESC");
    }

    public void createOrUpdateFriend(Friend friend) {
        ContentValues values = toValues(friend);
        SQLiteDatabase db = db();
        // Updating first keeps the existing row and its _id. Every column is overwritten from the
        // Friend, so a freshly built Friend resets unReadNum, content and timeSend to 0 or null.
        int rows = db.update("friend", values, "ownerId = ? AND userId = ?", new String[]{friend.getOwnerId(), friend.getUserId()});
        if (rows == 0) {
            // Runs only when no row exists for the (ownerId, userId) pair.
            db.insert("friend", null, values);
        }
    }

    public void deleteFriend(String ownerId, String userId) {
        // Leaves the pair's chat_message rows in place.
        db().delete("friend", "ownerId = ? AND userId = ?", new String[]{ownerId, userId});
    }

    /**
     * Zeroes the badge count and marks every message of the conversation read, in two separate
     * statements.
     */
    public void markUserMessageRead(String ownerId, String userId) {
        ContentValues values = new ContentValues();
        values.put("unReadNum", 0);
        db().update("friend", values, "ownerId = ? AND userId = ?", new String[]{ownerId, userId});
        ContentValues read = new ContentValues();
        read.put("isRead", 1);
        db().update("chat_message", read, "ownerId = ? AND peerId = ?", new String[]{ownerId, userId});
    }

    public int getMsgUnReadNumTotal(String ownerId) {
        // An aggregate query always yields one row, so moveToFirst succeeds; with no rows for the
        // owner, SUM is NULL.
        Cursor cursor = db().rawQuery("SELECT SUM(unReadNum) FROM friend WHERE ownerId = ?", new String[]{ownerId});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 清空会话的最后一条消息与未读数
     */
    public void resetFriendMessage(String ownerId, String userId) {
        ContentValues values = new ContentValues();
        values.put("unReadNum", 0);
        // Uses an empty string rather than NULL, and getNearlyFriendMsg excludes both, so a
        // non-system conversation leaves the message list.
        values.put("content", "");
        db().update("friend", values, "ownerId = ? AND userId = ?", new String[]{ownerId, userId});
    }

    /**
     * 最后一条消息，对方发来且未读时未读数加一
     */
    public void updateFriendContent(String ownerId, String userId, String content, long timeSend, boolean unread) {
        // Adds in the UPDATE itself, with no separate read. For example, unReadNum 3 with unread
        // true becomes 4, while unread false keeps 3 but still replaces content and timeSend.
        db().execSQL("UPDATE friend SET content = ?, timeSend = ?, unReadNum = unReadNum + ? WHERE ownerId = ? AND userId = ?",
                new Object[]{content, timeSend, unread ? 1 : 0, ownerId, userId});
    }

    /**
     * 在线程池中保存群组，进度与完成在 handler 的线程上回调
     */
    public void addRooms(final Handler handler, final String ownerId, final List<MucRoom> rooms, final OnCompleteListener2 listener) {
        // The list is read on a pool thread after this method has returned.
        ThreadManager.getPool().execute(() -> {
            // A null list counts as empty: no progress callbacks, only onCompleted.
            int total = rooms == null ? 0 : rooms.size();
            for (int i = 0; i < total; i++) {
                MucRoom room = rooms.get(i);
                // Reusing an existing row keeps its unread count, last message, remark and status
                // through the rewrite below.
                Friend friend = getFriend(ownerId, room.getJid());
                if (friend == null) {
                    friend = new Friend();
                    friend.setOwnerId(ownerId);
                    friend.setUserId(room.getJid());
                    friend.setStatus(STATUS_FRIEND);
                }
                friend.setNickName(room.getName());
                friend.setDescription(room.getDesc());
                friend.setRoomFlag(1);
                friend.setRoomId(room.getId());
                friend.setRoomCreateUserId(room.getUserId());
                friend.setChatRecordTimeOut(room.getChatRecordTimeOut());
                // Resetting groupStatus to 0 puts the room back into getAllRooms.
                friend.setGroupStatus(0);
                createOrUpdateFriend(friend);
                // current is a final copy for the lambda; progress runs from 1 to total, so 3
                // rooms post (3,1), (3,2) and (3,3).
                final int current = i + 1;
                // handler and listener must not be null; callbacks run on the handler's thread,
                // possibly after the pool has moved on to the next room.
                handler.post(() -> listener.onLoading(total, current));
            }
            // Posted after every progress post on the same handler, so it arrives last.
            handler.post(listener::onCompleted);
        });
    }

    /**
     * 确保 OA 消息通道系统号存在
     */
    public void checkSystemFriend(String ownerId) {
        // LinkedHashMap keeps insertion order, so the channels are checked and created in the
        // order listed.
        Map<String, String> systems = new LinkedHashMap<>();
        systems.put(RouteUtil.GG_MESSAGE_TYPE, "公告");
        systems.put(RouteUtil.XT_MESSAGE_TYPE, "协同");
        systems.put(RouteUtil.SYS_MESSAGE_TYPE, "系统消息");
        systems.put(RouteUtil.MEETING_MESSAGE_TYPE, "会议室");
        systems.put(RouteUtil.JD_MESSAGE_TYPE, "借调");
        systems.put(RouteUtil.WORK_ORDER_MESSAGE_TYPE, "工单");
        systems.put(RouteUtil.FORM_DESIGN_MESSAGE_TYPE, "表单");
        systems.put(RouteUtil.HR_MESSAGE_TYPE, "人力资源");
        systems.put(RouteUtil.UNI_APP_MESSAGE_TYPE, "应用");
        for (Map.Entry<String, String> e : systems.entrySet()) {
            // Only missing channels are created, so existing rows keep their content and unread
            // counts, and a repeat call adds nothing.
            if (getFriend(ownerId, e.getKey()) == null) {
                Friend friend = new Friend();
                friend.setOwnerId(ownerId);
                friend.setUserId(e.getKey());
                friend.setNickName(e.getValue());
                friend.setStatus(STATUS_SYSTEM);
                // timeSend stays 0, so a new channel sorts after dated conversations in the
                // message list until a message updates it.
                createOrUpdateFriend(friend);
            }
        }
    }

    private ContentValues toValues(Friend f) {
        ContentValues v = new ContentValues();
        v.put("ownerId", f.getOwnerId());
        v.put("userId", f.getUserId());
        v.put("nickName", f.getNickName());
        v.put("remarkName", f.getRemarkName());
        v.put("description", f.getDescription());
        v.put("roomFlag", f.getRoomFlag());
        v.put("roomId", f.getRoomId());
        v.put("roomCreateUserId", f.getRoomCreateUserId());
        v.put("timeSend", f.getTimeSend());
        v.put("status", f.getStatus());
        // Written as given, so createOrUpdateFriend also overwrites the stored unread count.
        v.put("unReadNum", f.getUnReadNum());
        v.put("groupStatus", f.getGroupStatus());
        v.put("privacy", f.getPrivacy());
        v.put("chatRecordTimeOut", f.getChatRecordTimeOut());
        v.put("content", f.getContent());
        return v;
    }

    /**
     * A null orderBy adds no ORDER BY clause.
     */
    private List<Friend> query(String selection, String[] args, String orderBy) {
        List<Friend> list = new ArrayList<>();
        Cursor c = db().query("friend", null, selection, args, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                // Each row yields a new Friend, and changes to it reach the table only through
                // createOrUpdateFriend.
                Friend f = new Friend();
                f.setOwnerId(c.getString(c.getColumnIndexOrThrow("ownerId")));
                f.setUserId(c.getString(c.getColumnIndexOrThrow("userId")));
                f.setNickName(c.getString(c.getColumnIndexOrThrow("nickName")));
                f.setRemarkName(c.getString(c.getColumnIndexOrThrow("remarkName")));
                f.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
                f.setRoomFlag(c.getInt(c.getColumnIndexOrThrow("roomFlag")));
                f.setRoomId(c.getString(c.getColumnIndexOrThrow("roomId")));
                f.setRoomCreateUserId(c.getString(c.getColumnIndexOrThrow("roomCreateUserId")));
                f.setTimeSend(c.getLong(c.getColumnIndexOrThrow("timeSend")));
                f.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                f.setUnReadNum(c.getInt(c.getColumnIndexOrThrow("unReadNum")));
                f.setGroupStatus(c.getInt(c.getColumnIndexOrThrow("groupStatus")));
                f.setPrivacy(c.getString(c.getColumnIndexOrThrow("privacy")));
                f.setChatRecordTimeOut(c.getDouble(c.getColumnIndexOrThrow("chatRecordTimeOut")));
                f.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                list.add(f);
            }
        } finally {
            // Closed in finally, so the cursor is released even when a column lookup throws.
            c.close();
        }
        return list;
    }
}
