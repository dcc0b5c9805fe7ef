/*
 * Static helpers that write string settings for the signing SDK into one private SharedPreferences
 * file and read them back. Each save and get pair shares one key, and each getter falls back to a
 * default when the key was never saved. The defaults are the PlatformInfoData values for server,
 * app id, token, platform public key, user private key, AES key and sign type, and an empty string
 * for account and password. Key names are case-sensitive, so a save and its getter must match
 * exactly. For example, saveId writes demo_Id, which getsaveId reads; any mismatch returns the
 * default.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail.sign;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenmevo.data.PlatformInfoData;

public class SharedPreferencesTools {

    /**
     * 保存服务器地址
     */
    public static void saveServer(Context context, String server) {
        // Every method opens the same file name in MODE_PRIVATE, so all values share one
        // preference store that belongs to this app.
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("demo_Server", server);
        // commit writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is ignored here and in the other save methods.
        editor.commit();
    }

    public static String getsaveServer(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        // Returns the stored value whenever the key exists, even an empty string; the default
        // applies only when the key is absent.
        return sp.getString("demo_Server", PlatformInfoData.plat_URL);
    }

    /**
     * 保存APPID
     */
    public static void saveId(Context context, String id) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("demo_Id", id);
        editor.commit();
    }

    public static String getsaveId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        return sp.getString("demo_Id", PlatformInfoData.app_id);
    }

    /**
     * 保存APPTOKEN
     */
    public static void saveToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("demo_Token", token);
        editor.commit();
    }

    public static String getsaveToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        return sp.getString("demo_Token", PlatformInfoData.app_token);
    }

    /**
     * plat_pubkey
     */
    public static void savePlat_pubkey(Context context, String plat_pubkey) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("demo_plat_pubkey", plat_pubkey);
        editor.commit();
    }

    public static String getsavePlat_pubkey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        return sp.getString("demo_plat_pubkey", PlatformInfoData.plat_pubkey);
    }

    /**
     * user_prikey
     */
    public static void saveUser_prikey(Context context, String user_prikey) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("demo_user_prikey", user_prikey);
        editor.commit();
    }

    public static String getsaveUser_prikey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        return sp.getString("demo_user_prikey", PlatformInfoData.user_prikey);
    }

	/*
     * key
	 */

    public static void saveKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("demo_key", key);
        editor.commit();
    }

    public static String getsaveKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        // Reads the demo_key entry written by saveKey and falls back to the AES secret key
        // default.
        return sp.getString("demo_key", PlatformInfoData.aes_secretkey);
    }

	/*
     * 签名类型
	 */

    public static void saveSignType(Context context, String signType) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("demo_signType", signType);
        editor.commit();
    }

    public static String getsaveSignType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        return sp.getString("demo_signType", PlatformInfoData.sign_type);
    }

    /*
     * 账号
     */

    public static void saveAccount(Context context, String account) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("demo_account", account);
        editor.commit();
    }

    public static String getsaveAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        // Unlike the SDK settings above, account and password have no platform default and return
        // an empty string until saved.
        return sp.getString("demo_account", "");
    }

    /*
     * 密码
     */

    public static void savePassword(Context context, String password) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("demo_password", password);
        editor.commit();
    }

    public static String getsavePassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DEMO_AnySign", Context.MODE_PRIVATE);
        return sp.getString("demo_password", "");
    }
}
