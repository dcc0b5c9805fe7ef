/*
 * Saves and reads the locally stored account in the user table, matched by userId, through a
 * lazily created singleton. saveUser writes all four fields, while updateByUser changes only
 * nickname and telephone and leaves the password as it was.
 */
package com.rallerel.message.sk.weichat.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.db.SQLiteHelper;

public class UserDao {
    private static UserDao sInstance;

    public static synchronized UserDao getInstance() {
        if (sInstance == null) {
            sInstance = new UserDao();
        }
        return sInstance;
    }

    private SQLiteDatabase db() {
        return SQLiteHelper.getInstance().getWritableDatabase();
    }

    /**
     * Returns null when no row matches; if several rows match, only the first is read.
     */
    public User getUserByUserId(String userId) {
        Cursor c = db().query("user", null, "userId = ?", new String[]{userId}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            User user = new User();
            user.setUserId(c.getString(c.getColumnIndexOrThrow("userId")));
            user.setNickName(c.getString(c.getColumnIndexOrThrow("nickName")));
            user.setPassword(c.getString(c.getColumnIndexOrThrow("password")));
            user.setTelephone(c.getString(c.getColumnIndexOrThrow("telephone")));
            return user;
        } finally {
            c.close();
        }
    }

    public void saveUser(User user) {
        ContentValues v = new ContentValues();
        v.put("userId", user.getUserId());
        v.put("nickName", user.getNickName());
        v.put("password", user.getPassword());
        v.put("telephone", user.getTelephone());
        // When a unique constraint clashes, the whole old row is replaced by these four values.
        db().insertWithOnConflict("user", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 用服务器返回的资料更新已保存的用户（密码不变），没有该用户时返回 false
     */
    public boolean updateByUser(User user) {
        ContentValues v = new ContentValues();
        v.put("nickName", user.getNickName());
        v.put("telephone", user.getTelephone());
        // update returns the number of rows changed, so a userId that was never saved with
        // saveUser gives 0 and therefore false.
        return db().update("user", v, "userId = ?", new String[]{user.getUserId()}) > 0;
    }
}
