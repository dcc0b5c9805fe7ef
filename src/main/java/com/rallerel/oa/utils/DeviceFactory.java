/*
 * Lazy singleton that produces and caches device identifiers: the IMEI, the Android ID and two
 * alphanumeric unique IDs. One unique ID is prefixed with "i" and capped at 16 characters; the
 * other has no prefix and is capped at 15. The constructor loads each value from SPUtils
 * preferences. A non-empty value is then served from memory; otherwise it is computed and written
 * back. Both unique IDs try the telephony device ID first, then ANDROID_ID, then a random UUID,
 * and replace every non-alphanumeric character with a random one.
 */
package com.rallerel.oa.utils;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.message.sk.weichat.helper.IMProxy;

import java.util.HashSet;
import java.util.Random;
import java.util.UUID;

public class DeviceFactory {

    public static final String PREF_DEVICE_INFO_UNIQUE_ID = "pref_device_info_unique_id_v1";
    /** 不以 i开头 */
    public static final String PREF_DEVICE_INFO_UNIQUE_ID_NONE_I = "pref_device_info_unique_id_v1_none_i";

    public static final String PREF_DEVICE_INFO_IMEI = "pref_device_info_imei";

    public static final String PREF_DEVICE_INFO_ANDROID_ID = "pref_device_info_android_id";
    private static final String TAG             = "DeviceFactory";
    private static final int    UNIQUE_ID_LENGTH     = 16;
    /**
     * Device IDs in this set count as invalid, and a raw ID matching any of them is replaced by a
     * random UUID.
     */
    private static final HashSet<String> INVALID_DID  = new HashSet<>();
    static {
        INVALID_DID.add("000000000000000");
        INVALID_DID.add("012345678912345");
        INVALID_DID.add("812345678912345");
        INVALID_DID.add("867731020001006");
        INVALID_DID.add("865407010000009");
        INVALID_DID.add("00000000");
        INVALID_DID.add("812345678912343");
        INVALID_DID.add("0");
        INVALID_DID.add("111111111111111");
        INVALID_DID.add("111111111111119");
        INVALID_DID.add("865166026030406");
        INVALID_DID.add("864892020288317");
    }

    @Nullable
    private static volatile DeviceFactory sIns = null;

    @NonNull
    private Context mCtx;
    @Nullable
    private String  mUniqueID;
    @Nullable
    private String  mUniqueIDNoneI;
    private String imei ;
    private String android_id ;
    @NonNull
    public static DeviceFactory getIns() {
        // Double-checked locking: only the first caller to take the lock constructs, and later
        // calls skip synchronization.
        if (sIns == null) {
            synchronized (DeviceFactory.class) {
                if (sIns == null) {
                    sIns = new DeviceFactory();
                }
            }
        }
        return sIns;
    }

    /**
     * A null result from getDeviceId is not cached in memory, so the next call queries again.
     */
    public String getImei(){
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        try {
            TelephonyManager phone = (TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE);
            imei = phone.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            // "0" is non-empty, so after a failure every later call returns it from memory, and
            // from preferences after a restart.
            imei = "0";
        }
        SPUtils.getInstance().put(PREF_DEVICE_INFO_IMEI,imei);
        return imei;
    }

    public String getAndroidId(){
        if(!TextUtils.isEmpty(android_id)) {
            return android_id;
        }

        try {
            // Same caching rules as getImei: a null result is retried on the next call, and a
            // failure is fixed at "0".
            android_id = Settings.Secure.getString(mCtx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            android_id = "0";
        }
        SPUtils.getInstance().put(PREF_DEVICE_INFO_ANDROID_ID,android_id);
        return android_id;
    }

    @NonNull
    public String getUniqueID() {
        if (!TextUtils.isEmpty(mUniqueID)) {
            return mUniqueID;
        }
        String rawID = null;

        // get deviceid first
        try {
            TelephonyManager phone = (TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE);
            rawID = phone.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(rawID)) {
            // get android id as second
            try {
                rawID = Settings.Secure.getString(mCtx.getContentResolver(), Settings.Secure.ANDROID_ID);
                // 记录已知非法的 那么也是重置
                if(TextUtils.equals("9774d56d682e549c", rawID)) {
                    rawID = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //非法则随机生成
        if (TextUtils.isEmpty(rawID) || INVALID_DID.contains(rawID)) {
            rawID = UUID.randomUUID().toString();
        }

        rawID = "i" + (rawID == null?"":rawID);
        // A 15-digit IMEI becomes "i" plus 15 digits, 16 characters, and is left unchanged. A
        // 36-character UUID keeps "i" plus its first 15 characters, and the hyphens at indexes 9
        // and 14 are then swapped for random alphanumerics.
        if (rawID.length() > UNIQUE_ID_LENGTH) {
            rawID = rawID.substring(0, UNIQUE_ID_LENGTH);
        }
        int len = rawID.length();
        char randomic;
        StringBuilder realID = new StringBuilder();
        for(int i=0; i<len; ++i) {
            char ic1 = rawID.charAt(i);
            if(isDigitOrLetter(ic1)) {
                realID.append(ic1);
            }else{
                randomic = randomDigitOrLetter();
                realID.append(randomic);
            }
        }
        mUniqueID = realID.toString();
        // Persisting lets the constructor restore the same ID after a restart instead of
        // recomputing it.
        SPUtils.getInstance().put(PREF_DEVICE_INFO_UNIQUE_ID,mUniqueID);
        return mUniqueID;
    }

    @NonNull
    public String getUniqueIDNoneI() {
        if (!TextUtils.isEmpty(mUniqueIDNoneI)) {
            return mUniqueIDNoneI;
        }
        String rawID = null;

        // get deviceid first
        try {
            TelephonyManager phone = (TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE);
            rawID = phone.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(rawID)) {
            // get android id as second
            try {
                rawID = Settings.Secure.getString(mCtx.getContentResolver(), Settings.Secure.ANDROID_ID);
                // 记录已知非法的 那么也是重置
                if(TextUtils.equals("9774d56d682e549c", rawID)) {
                    rawID = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //非法则随机生成
        if (TextUtils.isEmpty(rawID) || INVALID_DID.contains(rawID)) {
            rawID = UUID.randomUUID().toString();
        }

        if (rawID.length() > UNIQUE_ID_LENGTH - 1) {
            rawID = rawID.substring(0, UNIQUE_ID_LENGTH - 1);
        }
        int len = rawID.length();
        char randomic = 0;
        StringBuilder realID = new StringBuilder();
        for(int i=0; i<len; ++i) {
            char ic1 = rawID.charAt(i);
            if(isDigitOrLetter(ic1)) {
                realID.append(ic1);
            }else{
                randomic = randomDigitOrLetter();
                realID.append(randomic);
            }
        }
        mUniqueIDNoneI = realID.toString();
        SPUtils.getInstance().put(PREF_DEVICE_INFO_UNIQUE_ID_NONE_I,mUniqueIDNoneI);
        return mUniqueIDNoneI;
    }

    private boolean isDigitOrLetter(char v) {
        // ASCII-only test, so accented letters or other non-ASCII characters are still replaced.
        if(('0' <= v && v <= '9') || ('A' <= v && v <= 'Z') || ( 'a' <= v && v <= 'z' )) {
            return true;
        }
        return false;
    }
    private char randomDigitOrLetter() {
        // First picks digit, uppercase or lowercase with equal odds, then a character within that
        // group. Each digit therefore has chance 1/30 and each letter 1/78.
        Random rand = new Random();
        int i = rand.nextInt(3);
        if(0 == i) {
            i = '0' + rand.nextInt(10);
        }
        else if(1 == i) {
            i = 'A' + rand.nextInt(26);
        }
        else {
            i = 'a' + rand.nextInt(26);
        }
        return (char)i;
    }


    private DeviceFactory() {
        // The context comes from IMProxy at the first getIns call, so IMProxy must already hold it
        // before any getter touches the system services.
        mCtx = IMProxy.getInstance().getContext();

        mUniqueID = SPUtils.getInstance().getString(PREF_DEVICE_INFO_UNIQUE_ID,null);
        mUniqueIDNoneI = SPUtils.getInstance().getString(PREF_DEVICE_INFO_UNIQUE_ID_NONE_I,null);
        imei = SPUtils.getInstance().getString(PREF_DEVICE_INFO_IMEI,null);
        android_id = SPUtils.getInstance().getString(PREF_DEVICE_INFO_ANDROID_ID,null);
    }

    /** for ut */
    public void reCreateDidForTest() {
        // Sets both IDs in memory only, from one UUID: "i" plus its first 15 characters, and its
        // first 15 characters alone. Neither is written to preferences or filtered for hyphens.
        String uu = UUID.randomUUID().toString();
        mUniqueID = "i" + uu;
        if (mUniqueID.length() > UNIQUE_ID_LENGTH) {
            mUniqueID = mUniqueID.substring(0, UNIQUE_ID_LENGTH);
        }
        if (uu.length() > UNIQUE_ID_LENGTH - 1) {
            uu = uu.substring(0, UNIQUE_ID_LENGTH - 1);
        }
        mUniqueIDNoneI = uu;
    }
}
