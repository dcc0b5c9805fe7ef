/*
 * Singleton over the machine table; resetMachineStatus sets isOnline and sendReceipt to 0.
 */
package com.rallerel.message.sk.weichat.db.dao.login;

import android.content.ContentValues;

import com.rallerel.message.sk.weichat.db.SQLiteHelper;

/**
 * 同一账号的其他登录设备
 */
public class MachineDao {
    private static MachineDao sInstance;

    public static synchronized MachineDao getInstance() {
        if (sInstance == null) {
            sInstance = new MachineDao();
        }
        return sInstance;
    }

    /**
     * 切到后台时把其他设备都置为离线，回到前台后重新探测
     */
    public void resetMachineStatus() {
        ContentValues v = new ContentValues();
        v.put("isOnline", 0);
        v.put("sendReceipt", 0);
        // With a null where clause, every row in the table is updated, whatever its owner.
        SQLiteHelper.getInstance().getWritableDatabase().update("machine", v, null, null);
    }
}
