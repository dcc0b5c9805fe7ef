/*
 * Keeps the new_friend table and the local friend list in step when another user is added or
 * accepted. It is a lazily created singleton, and every write fetches the writable database from
 * SQLiteHelper at that moment. addFriendOperating and changeNewFriendState take the owner from the
 * current self user and return quietly when there is none, while ascensionNewFriend takes the
 * owner from the message. Both friend-writing methods load any existing Friend through FriendDao,
 * merge the new fields into it and save it with createOrUpdateFriend.
 */
package com.rallerel.message.sk.weichat.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.bean.message.NewFriendMessage;
import com.rallerel.message.sk.weichat.db.SQLiteHelper;
import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;

/**
 * 新朋友记录与加好友
 */
public class NewFriendDao {
    /**
     * Created on first use; getInstance is synchronized, so threads racing on first use still
     * share one instance.
     */
    private static NewFriendDao sInstance;

    public static synchronized NewFriendDao getInstance() {
        if (sInstance == null) {
            sInstance = new NewFriendDao();
        }
        return sInstance;
    }

    /**
     * Asked of SQLiteHelper on every call rather than kept in a field.
     */
    private SQLiteDatabase db() {
        return SQLiteHelper.getInstance().getWritableDatabase();
    }

    /**
     * 把对方加为本地好友（已有则只更新昵称），之后即可单聊
     */
    public void addFriendOperating(String toUserId, String message, String extra) {
        User self = CoreManager.requireSelf(IMProxy.getInstance().getContext());
        if (self == null) {
            return;
        }
        // An existing friend row is reused, so fields stored earlier keep their values unless they
        // are set below.
        Friend friend = FriendDao.getInstance().getFriend(self.getUserId(), toUserId);
        if (friend == null) {
            friend = new Friend();
            friend.setOwnerId(self.getUserId());
            friend.setUserId(toUserId);
            // Status is set only for a friend created here; an existing friend keeps whatever
            // status it already has.
            friend.setStatus(FriendDao.STATUS_FRIEND);
        }
        // A null or empty message leaves the stored nickname as it is; for example, "" never
        // blanks an existing name.
        if (message != null && message.length() > 0) {
            friend.setNickName(message);
        }
        if (extra != null && extra.length() > 0) {
            friend.setRemarkName(extra);
        }
        FriendDao.getInstance().createOrUpdateFriend(friend);
    }

    /**
     * 记下新朋友，并把对方升为本地好友（friendStatus 为好友状态，2 为好友）
     */
    public void ascensionNewFriend(NewFriendMessage message, int friendStatus) {
        ContentValues v = new ContentValues();
        v.put("ownerId", message.getOwnerId());
        v.put("userId", message.getUserId());
        v.put("nickName", message.getNickName());
        v.put("type", message.getType());
        v.put("content", message.getContent());
        v.put("timeSend", message.getTimeSend());
        // When the row clashes with a unique constraint on the table, SQLite deletes the old row
        // and inserts this one, so columns not put here, such as state, go back to their defaults.
        db().insertWithOnConflict("new_friend", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        Friend friend = FriendDao.getInstance().getFriend(message.getOwnerId(), message.getUserId());
        if (friend == null) {
            friend = new Friend();
            friend.setOwnerId(message.getOwnerId());
            friend.setUserId(message.getUserId());
        }
        // Only null keeps the stored nickname; unlike addFriendOperating, an empty string does
        // overwrite it here.
        if (message.getNickName() != null) {
            friend.setNickName(message.getNickName());
        }
        // The status is always overwritten, including for a friend that already exists.
        friend.setStatus(friendStatus);
        FriendDao.getInstance().createOrUpdateFriend(friend);
    }

    /**
     * Updates only rows that already exist for the current owner and this user; when none match,
     * nothing is inserted and nothing changes.
     */
    public void changeNewFriendState(String userId, int state) {
        User self = CoreManager.requireSelf(IMProxy.getInstance().getContext());
        if (self == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("state", state);
        db().update("new_friend", v, "ownerId = ? AND userId = ?", new String[]{self.getUserId(), userId});
    }
}
