/*
 * Returns the current device time in the default time zone as a 14-digit string: year, month, day,
 * 24-hour hour, minute and second with no separators.
 */
package azt.com.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String getMobileSystemTime(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateStr = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return dateStr;
    }

}
