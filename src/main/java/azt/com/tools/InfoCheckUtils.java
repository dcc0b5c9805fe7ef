/*
 * Returns true if any given string is null or empty, and false when all have text or none are
 * passed.
 */
package azt.com.tools;

import android.text.TextUtils;

public class InfoCheckUtils {

    public static boolean checkEmpty(String... items){
        for(String one : items){
            if(TextUtils.isEmpty(one)){
                return true;
            }
        }

        return false;
    }

}
