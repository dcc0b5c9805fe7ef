/*
 * Stores and reads a per-user private key string in the private "AZTMobileSSL" preferences file,
 * keeping a second copy through FileSaveTools. The preference key is the trimmed user name
 * followed by a fixed suffix, so "bob " and "bob" share one entry. Both methods throw on trim() if
 * the user name is null.
 */
package azt.com.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencesTools {

    /**
     * 存入首次生成私钥
     * */
    public static boolean saveFirstPrivateKey(Context context, String userName, String priKey){
        boolean saveResult = false;

        //存入SharedPreferences
        SharedPreferences sp = context.getSharedPreferences("AZTMobileSSL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(userName.trim() + "AZTMobileSSL_cert_pFirstPrivateKey", priKey);
        // commit() writes synchronously, but its result is ignored. The returned flag reflects
        // only the backup save.
        editor.commit();

        //存入备份
        saveResult = FileSaveTools.saveKeyBackUp(context, userName, priKey);

        return saveResult;
    }

    /**
     * 获取首次生成私钥
     * */
    public static String getFirstPrivateKey(Context context, String userName){
        String retKey = "";

        //从SharedPreferences中获取
        SharedPreferences sp = context.getSharedPreferences("AZTMobileSSL", Context.MODE_PRIVATE);
        String strRead = sp.getString(userName.trim() + "AZTMobileSSL_cert_pFirstPrivateKey", "");

        // An empty or missing stored value falls back to the backup copy, and a null backup yields
        // "".
        if(TextUtils.isEmpty(strRead)){
            //从备份中读取
            String keyFromText = FileSaveTools.getKeyBackUp(context, userName);
            if(keyFromText != null){
                retKey = keyFromText;
            }else{
                retKey = "";
            }
        }else{
            retKey = strRead;
        }

        return retKey;
    }

}
