/*
 * Reads back, for one owner, the file messages still recorded in the uploading_file table. It
 * fills only owner, recipient and message id on each UploadingFile, and other columns are not
 * read. Access goes through a lazily created singleton.
 */
package com.rallerel.message.sk.weichat.db.dao;

import android.database.Cursor;

import com.rallerel.message.sk.weichat.bean.UploadingFile;
import com.rallerel.message.sk.weichat.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在上传的文件消息
 */
public class UploadingFileDao {
    private static UploadingFileDao sInstance;

    public static synchronized UploadingFileDao getInstance() {
        if (sInstance == null) {
            sInstance = new UploadingFileDao();
        }
        return sInstance;
    }

    public List<UploadingFile> getAllUploadingFiles(String ownerId) {
        List<UploadingFile> list = new ArrayList<>();
        // No orderBy is given, so rows come in whatever order SQLite returns them; an owner with
        // no rows gets an empty list rather than null.
        Cursor c = SQLiteHelper.getInstance().getWritableDatabase()
                .query("uploading_file", null, "ownerId = ?", new String[]{ownerId}, null, null, null);
        // The finally block closes the cursor even when getColumnIndexOrThrow throws because a
        // column is missing.
        try {
            while (c.moveToNext()) {
                UploadingFile file = new UploadingFile();
                file.setOwnerId(c.getString(c.getColumnIndexOrThrow("ownerId")));
                file.setToUserId(c.getString(c.getColumnIndexOrThrow("toUserId")));
                file.setMsgId(c.getString(c.getColumnIndexOrThrow("msgId")));
                list.add(file);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
