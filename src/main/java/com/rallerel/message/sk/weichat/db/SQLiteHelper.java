/*
 * Owns the single SQLite database file and creates its six tables when the file is first opened.
 * DAOs reach it through getInstance, which looks up the application context from IMProxy on every
 * call and keeps one helper for that context. DB_VERSION is 1 and onUpgrade does nothing.
 */
package com.rallerel.message.sk.weichat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rallerel.message.sk.weichat.helper.IMProxy;

/**
 * IM 本地库：会话（friend）、聊天记录、用户、新朋友、上传中的文件、登录设备
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "im_data.db";
    private static final int DB_VERSION = 1;
    private static SQLiteHelper sInstance;
    private final Context mContext;

    /**
     * synchronized, so concurrent DAO calls cannot build two helpers for the same context.
     */
    public static synchronized SQLiteHelper getInstance() {
        Context app = IMProxy.getInstance().getContext().getApplicationContext();
        // 应用进程重建（如重新初始化 Application）后换用新的库
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new SQLiteHelper(app);
        }
        return sInstance;
    }

    private SQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE (ownerId, userId) gives one conversation row per peer and owner.
        // FriendDao.createOrUpdateFriend updates first and inserts only when no row matched.
        db.execSQL("CREATE TABLE friend (_id INTEGER PRIMARY KEY AUTOINCREMENT, ownerId TEXT NOT NULL, userId TEXT NOT NULL,"
                + " nickName TEXT, remarkName TEXT, description TEXT, roomFlag INTEGER DEFAULT 0, roomId TEXT,"
                + " roomCreateUserId TEXT, timeSend INTEGER DEFAULT 0, status INTEGER DEFAULT 0, unReadNum INTEGER DEFAULT 0,"
                + " groupStatus INTEGER DEFAULT 0, privacy TEXT, chatRecordTimeOut REAL DEFAULT 0, content TEXT,"
                + " UNIQUE (ownerId, userId))");
        // UNIQUE (ownerId, peerId, packetId) lets saveNewSingleChatMessage drop duplicates with
        // CONFLICT_IGNORE. timeSend is REAL here, so fractional send times keep their order, while
        // the friend table stores INTEGER.
        db.execSQL("CREATE TABLE chat_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, ownerId TEXT NOT NULL, peerId TEXT NOT NULL,"
                + " packetId TEXT NOT NULL, type INTEGER, fromUserId TEXT, fromUserName TEXT, toUserId TEXT, content TEXT,"
                + " timeSend REAL, isMySend INTEGER DEFAULT 0, isRead INTEGER DEFAULT 0, messageState INTEGER DEFAULT 0,"
                + " isEncrypt INTEGER DEFAULT 0, objectId TEXT, filePath TEXT, UNIQUE (ownerId, peerId, packetId))");
        db.execSQL("CREATE TABLE user (userId TEXT PRIMARY KEY, nickName TEXT, password TEXT, telephone TEXT)");
        // One new-friend record per owner and peer; the state column has no counterpart field in
        // NewFriendMessage.
        db.execSQL("CREATE TABLE new_friend (_id INTEGER PRIMARY KEY AUTOINCREMENT, ownerId TEXT NOT NULL, userId TEXT NOT NULL,"
                + " nickName TEXT, type INTEGER, content TEXT, timeSend INTEGER, state INTEGER DEFAULT 0,"
                + " UNIQUE (ownerId, userId))");
        db.execSQL("CREATE TABLE uploading_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, ownerId TEXT NOT NULL,"
                + " toUserId TEXT, msgId TEXT)");
        // One row per machineName.
        db.execSQL("CREATE TABLE machine (machineName TEXT PRIMARY KEY, isOnline INTEGER DEFAULT 0, sendReceipt INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
