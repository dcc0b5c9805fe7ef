/*
 * Shows short or long toasts. The String overloads center the toast on screen, while the int
 * overload treats the number as a string resource id and keeps the default position.
 */
package azt.com.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastTool {

    /**
     * Toasts need a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context context, String message){
        Toast toast = null;
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(Context context, int message){
        Toast toast = null;
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastLong(Context context, String message){
        Toast toast = null;
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


}
