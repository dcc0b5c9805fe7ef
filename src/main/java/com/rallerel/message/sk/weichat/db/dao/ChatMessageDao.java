/*
 * Stores and reads chat messages in the chat_message table, keyed by owner, peer and packetId.
 * Saving a new message also passes its text, time and unread increment to the peer's friend row
 * through FriendDao.updateFriendContent, so the conversation list follows the message table. A
 * duplicate save changes neither table. All reads go through one query helper that orders by send
 * time, then by insert order.
 */
package com.rallerel.message.sk.weichat.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallerel.message.sk.weichat.bean.message.ChatMessage;
import com.rallerel.message.sk.weichat.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录。一个会话（ownerId + 对方 id 或群 jid）的消息就是它的“消息表”。
 */
public class ChatMessageDao {
    private static ChatMessageDao sInstance;

    public static synchronized ChatMessageDao getInstance() {
        if (sInstance == null) {
            sInstance = new ChatMessageDao();
        }
        return sInstance;
    }

    /**
     * Looked up on every call, so once SQLiteHelper swaps in a helper for a new context, the next
     * statement uses it.
     */
    private SQLiteDatabase db() {
        return SQLiteHelper.getInstance().getWritableDatabase();
    }

    /**
     * 保存一条消息并更新会话的最后一条消息；packetId 已存在时不保存，返回 false
     */
    public boolean saveNewSingleChatMessage(String ownerId, String toUserId, ChatMessage message) {
        ContentValues v = new ContentValues();
        v.put("ownerId", ownerId);
        v.put("peerId", toUserId);
        v.put("packetId", message.getPacketId());
        v.put("type", message.getType());
        v.put("fromUserId", message.getFromUserId());
        v.put("fromUserName", message.getFromUserName());
        v.put("toUserId", message.getToUserId());
        v.put("content", message.getContent());
        v.put("timeSend", message.getDoubleTimeSend());
        // Derived from the sender instead of message.getIsMySend. ownerId must not be null, and a
        // null fromUserId counts as not sent by the owner.
        v.put("isMySend", ownerId.equals(message.getFromUserId()) ? 1 : 0);
        v.put("isRead", message.getIsRead() ? 1 : 0);
        v.put("messageState", message.getMessageState());
        v.put("isEncrypt", message.getIsEncrypt());
        v.put("objectId", message.getObjectId());
        v.put("filePath", message.getFilePath());
        // Returns -1 when the (ownerId, peerId, packetId) triple already exists or a constraint
        // rejects the row, for example a null packetId; an existing row is left untouched.
        long id = db().insertWithOnConflict("chat_message", null, v, SQLiteDatabase.CONFLICT_IGNORE);
        if (id == -1) {
            return false;
        }
        // A message counts as unread only if someone else sent it and it is not flagged read. An
        // incoming unread message adds 1 and the owner's own message adds 0.
        boolean unread = !ownerId.equals(message.getFromUserId()) && !message.getIsRead();
        // If no friend row exists for toUserId, this UPDATE matches nothing: the message is
        // stored, but no conversation row gains its text.
        FriendDao.getInstance().updateFriendContent(ownerId, toUserId, message.getContent(),
                (long) message.getDoubleTimeSend(), unread);
        return true;
    }

    /**
     * 会话的消息，按时间正序
     */
    public List<ChatMessage> getSingleChatMessages(String ownerId, String toUserId) {
        return query("ownerId = ? AND peerId = ?", new String[]{ownerId, toUserId});
    }

    public ChatMessage findMsgById(String ownerId, String toUserId, String packetId) {
        // The unique key allows at most one match, so the first element is the message.
        List<ChatMessage> list = query("ownerId = ? AND peerId = ? AND packetId = ?", new String[]{ownerId, toUserId, packetId});
        return list.isEmpty() ? null : list.get(0);
    }

    private List<ChatMessage> query(String selection, String[] args) {
        List<ChatMessage> list = new ArrayList<>();
        // _id breaks ties between equal send times, which keeps insert order.
        Cursor c = db().query("chat_message", null, selection, args, null, null, "timeSend ASC, _id ASC");
        try {
            while (c.moveToNext()) {
                ChatMessage m = new ChatMessage();
                m.setPacketId(c.getString(c.getColumnIndexOrThrow("packetId")));
                m.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                m.setFromUserId(c.getString(c.getColumnIndexOrThrow("fromUserId")));
                m.setFromUserName(c.getString(c.getColumnIndexOrThrow("fromUserName")));
                m.setToUserId(c.getString(c.getColumnIndexOrThrow("toUserId")));
                m.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                m.setDoubleTimeSend(c.getDouble(c.getColumnIndexOrThrow("timeSend")));
                m.setIsMySend(c.getInt(c.getColumnIndexOrThrow("isMySend")) == 1);
                m.setIsRead(c.getInt(c.getColumnIndexOrThrow("isRead")) == 1);
                m.setMessageState(c.getInt(c.getColumnIndexOrThrow("messageState")));
                m.setIsEncrypt(c.getInt(c.getColumnIndexOrThrow("isEncrypt")));
                m.setObjectId(c.getString(c.getColumnIndexOrThrow("objectId")));
                m.setFilePath(c.getString(c.getColumnIndexOrThrow("filePath")));
                list.add(m);
            }
        } finally {
            // Closed in finally, so the cursor is released even when a column lookup throws.
            c.close();
        }
        return list;
    }

    /**
     * 消息状态：0 发送中，1 已送达，2 发送失败
     */
    public void updateMessageState(String ownerId, String toUserId, String msgId, int state) {
        ContentValues v = new ContentValues();
        v.put("messageState", state);
        // An unknown msgId matches no row and the call does nothing.
        db().update("chat_message", v, "ownerId = ? AND peerId = ? AND packetId = ?", new String[]{ownerId, toUserId, msgId});
    }

    public void deleteMessageTable(String ownerId, String toUserId) {
        // Removes only the messages. The friend row keeps its content and unread count until
        // resetFriendMessage clears them.
        db().delete("chat_message", "ownerId = ? AND peerId = ?", new String[]{ownerId, toUserId});
    }
}
