/*
 * Static helpers that convert between Date, epoch numbers and strings using SimpleDateFormat
 * patterns. Each call builds a new formatter, so no formatter state is shared between calls. Most
 * methods catch any exception, print it and return a fallback, which differs per method: an empty
 * string, the current date, null, or the input itself. Some formatters fix Locale.ENGLISH while
 * others use the default locale, and all use the default time zone.
 */
package com.rallerel.oa.widget.wheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConvertUtil {

    /**
     * 日期转换成字符串yyyy-MM-dd
     *
     * @return str
     */
    public static String dateToStringYMD(Date date) {
        // Any exception, such as one from a null date, is printed and the empty string is
        // returned; the formatting methods below follow the same pattern.
        String str = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 日期转换成字符串yyyy-MM-dd
     *
     * @return str
     */
    public static String dateToString(Date date) {
        // Gives the same output as dateToStringYMD.
        String str = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 日期转换成字符串yyyy-MM-dd HH:mm
     *
     * @return str
     */
    public static String dateToStringHs(Date date) {
        String str = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 日期转换成字符串yyyy-MM-dd
     *
     * @return str
     */
    public static String dateToStringYYYYDDMM(Date date) {
        String str = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * 日期转换成字符串yyyy-MM-dd HH:mm
     *
     * @return str
     */
    public static String dateToStringYMDHm(Date date) {
        String str = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 日期按指定格式转换成字符串
     *
     * @return str
     */
    public static String dateToStringYMDHm(Date date,String timeformat) {
        String str = "";
        try {
            // An invalid timeformat pattern makes the constructor throw inside the try, so the
            // result is the empty string.
            SimpleDateFormat format = new SimpleDateFormat(timeformat, Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 把长整型日期数据(秒) 转换成年月日时分秒字符串
     */
    public static String longToStringYMDHm(long longtime){
        String dateStr = "";
        try {
            // Input is in seconds and is scaled to milliseconds, e.g. 60 becomes 60000 ms, one
            // minute after the epoch before time-zone conversion.
            Date date = new Date(longtime*1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is the raw number as text.
            dateStr = longtime+"";
        }
        return dateStr;
    }

    /**
     * 把长整型日期数据 转换成年月日时分字符串
     */
    public static String longToStringYMDH(long longtime){
        String dateStr = "";
        try {
            // Unlike longToStringYMDHm, the input here is already in milliseconds.
            Date date = new Date(longtime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            dateStr = longtime+"";
        }
        return dateStr;
    }
    /**
     * 把长整型日期数据 转换成年月日字符串
     */
    public static String longToStringYMDH1(long longtime){
        String dateStr = "";
        try {
            Date date = new Date(longtime);
            // Month comes first, matching the pattern that StringTodate(String) parses.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            dateStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            dateStr = longtime+"";
        }
        return dateStr;
    }



    /**
     * 日期转换成字符串MM月dd日
     *
     * @return str
     */
    public static String dateToStringMD(Date date) {
        String str = "";
        try {
            // 月 and 日 are not pattern letters, so SimpleDateFormat copies them into the output
            // unchanged.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 日期转换成字符串HH:mm
     *
     * @return str
     */
    public static String dateToStringHm(Date date) {
        String str = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 日期转换成字符串  MM-dd HH:mm
     *
     * @return str
     */
    public static String dateToStringMDHM(Date date) {
        String str = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 字符串转换成日期 MM/dd/yyyy
     *
     * @return date
     */
    public static Date StringTodate(String str) {
        // Starts as the current time, which is what comes back when parsing fails, so a failed
        // parse cannot be told apart from a string for the present moment.
        Date date = new Date();
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            date = format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * 字符串按指定格式转换成日期
     *
     * @return date
     */
    public static Date StringTodate(String str,String timeformat) {
        Date date = new Date();
        try {
            SimpleDateFormat format = new SimpleDateFormat(timeformat, Locale.ENGLISH);
            date = format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * 日期转换成字符串yyyy-MM-dd HH:mm
     *
     * @return str
     */
    public static String StringTodateyyyy_mm_dd(Date date) {
        String str = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            str = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * 字符串转换成日期 yyyy/MM
     *
     * @return date
     */
    public static Date StringTodateyyyy_mm(String str) {
        // Starts as null and stays null on a failed parse, unlike StringTodate.
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM", Locale.ENGLISH);
            date = format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date stringToDate(String dateString,String sDateType) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(sDateType);
            return sdf.parse(dateString);
        }catch (Exception e) {
            // The exception is dropped without output; a bad pattern and unparseable text both
            // lead to the null below.
            e.getMessage();
        }

        return null;
    }

    // 秒级时间戳取东八区当天零点
    public static long timeprocess(long t) {
        // Offset of UTC+8 in seconds. Adding it shifts t to local time, so the remainder modulo
        // 86400 is the seconds since local midnight, and subtracting that remainder gives the
        // midnight. For example, t = 0 gives (0 + 28800) % 86400 = 28800, so the result is -28800.
        // This holds when t + offset is non-negative, since Java's % keeps the dividend's sign.
        long offet = 8 * 60 * 60;
        return t - (t + offet) % (24 * 60 * 60);
    }

    /**
     * 尝试两种日期格式 转换 ，如果成功 返回 yyyy-MM-dd 格式，如果失败 ，返回原字符串
     */
    public static String formatDateString(String time) {
        String result = "";
        try {
            // First tries the Date(String) constructor, which throws IllegalArgumentException on
            // text it cannot read. The catch then tries a SimpleDateFormat with the default
            // locale's default pattern, and if that throws ParseException it returns time
            // unchanged.
            result = dateToString(new Date(time));
        } catch (Exception e) {
            try {
                result = dateToString(new SimpleDateFormat().parse(time));
            } catch (ParseException e1) {
                result = time;
                e1.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将time(输入的时间) 格式化为 输出时间格式（outFormat）
     * @param inFormat eg  yyyy-MM-dd HH:mm:ss
     * @param outFormat eg  yyyy-MM-dd HH:mm
     */
    public static String formatDate(String time,String inFormat,String outFormat){
        // Formatters are built before the try, so an invalid pattern throws to the caller, while a
        // parse failure returns the empty string. For example, time "14:20:05" with inFormat
        // HH:mm:ss and outFormat HH:mm gives "14:20".
        SimpleDateFormat inFormatter = new SimpleDateFormat(inFormat);
        SimpleDateFormat outFormatter = new SimpleDateFormat(outFormat);
        String result = "";
        try {
            Date date = inFormatter.parse(time);
            result= outFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

}
