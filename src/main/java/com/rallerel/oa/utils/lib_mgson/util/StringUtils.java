/*
 * Lenient conversions and text helpers for UI code. The number parsers swallow parse failures and
 * return -1 or zero instead of throwing. The two subString methods truncate and wrap text by a
 * display width in which ASCII counts half; the multi-line form calls the single-line one once per
 * line. The rest join ids or strings with separators and build web addresses from ids.
 */
package com.rallerel.oa.utils.lib_mgson.util;

import android.text.TextUtils;

import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用方法工具类
 * <p>
 * Example 空判断等
 */

public class StringUtils {


    /**
     * 将数值转换为整形数据
     *
     * @param num 数值
     * @return 如果number不是数字格式，返回为-1，反之则正常转换
     */
    public static int String2Int(String num) {
        // -1 is returned for null, for non-numeric text, and for text with surrounding spaces such
        // as " 12", which Integer.valueOf rejects.
        int number = -1;
        try {
            number = Integer.valueOf(num);
        } catch (Exception e) {

        }
        return number;
    }

    /**
     * string 转int
     *
     * @param str String
     * @return Integer
     */
    public static Integer toInt(String str) {
        // Failure gives 0, so callers cannot tell "0" from "abc" or null.
        Integer result = 0;
        try {
            result = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * string 转 long
     *
     * @param str String
     * @return Long
     */
    public static Long toLong(String str) {
        // Same as toInt: 0L on null or unparsable input.
        Long result = 0L;
        try {
            result = Long.valueOf(str);
        } catch (Exception e) {
        }
        return result;
    }

    public static Float toFloat(String str) {
        Float result = 0.0f;
        // Null and "" are skipped up front; other bad text falls through to 0.0f through the
        // catch.
        if (str != null && str.length() > 0) {
            try {
                result = Float.valueOf(str);
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static Double toDouble(String str) {
        // Like toLong: 0.0 on null or unparsable input.
        Double result = 0.0d;
        try {
            result = Double.valueOf(str);
        } catch (Exception e) {
        }
        return result;

    }

    public static boolean isEmpty(String str) {
        // All spaces are removed, so "  " counts as empty.
        String str2 = str != null ? str.replaceAll(" ", "") : "";
        if (TextUtils.isEmpty(str2)) {
            return true;
        } else {
            try {
                Double number = Double.valueOf(str2);
                // Numeric text below 0.00001 counts as empty. "0.00" and also "-5" return true,
                // while "abc" returns false.
                return number < 0.00001 ? true : false;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * 实现汉字占一个字符，两个英文字符的功能
     *
     * @param str
     * @param length 指定字符数
     * @return
     */
    public static String subString(String str, int length) {
        // -1 means no limit; any other non-positive length leaves index at 0 and returns "".
        if (length == -1) {
            length = Integer.MAX_VALUE;
        }
        float characterCount = 0;
        int index = 0;
        if (str != null && length > 0) {
            for (; index < str.codePointCount(0, str.length()); index++) {
                int characterCodeNumber = str.codePointAt(index);

                // The count is checked before the current character is added, so the result can
                // exceed the limit by one character. With "abcdef" and length 2 the count reaches
                // 2.0 after "d", "e" takes it to 2.5, and the loop stops, returning "abcde".
                if (characterCount > length) {
                    break;
                }

                // Visible ASCII counts half; space, control characters and non-ASCII text such as
                // Chinese characters count one each.
                if (characterCodeNumber > 32 && characterCodeNumber <= 127) { /*小于等于127,算有效，就是正常字符*/
                    characterCount += 0.5;
                } else if (characterCodeNumber == 10) {  /*如果有\n（换行）则中断截取*/
                    break;
                } else if (characterCodeNumber == 13) { /*如果有\r（回车）则中断*/
                    break;
                } else {
                    characterCount++;
                }

            }
        }

        // The index is clamped to the string length before substring.
        return str != null ? str.substring(0, index > str.length() ? str.length() : index) : "";
    }

    /**
     * 字符串换行的方法
     *
     * @param detail
     * @param num        ：截取行数
     * @param lineLength ： 每行字符数
     * @return
     */
    public static String[] subString(String detail, int num, int lineLength) {
        List<String> array = new ArrayList<String>();
        String subDetail = detail;

        for (int i = 0; i < num; i++) {
            String tmp = subString(subDetail, lineLength);

            // On the last of several lines a "." is appended to mark that more text may follow.
            if (i == num - 1 && num > 1) {
                tmp += ".";
            }

            array.add(tmp);
            // Drops the consumed prefix; Math.min keeps the cut inside the string.
            subDetail = subDetail.substring(Math.min(subDetail.length(), tmp.length()), subDetail.length());

            // The line break is stripped, because the single-line subString stops at a leading
            // break and would otherwise return "" for the next line.
            if (subDetail.startsWith("\r\n")) {
                subDetail = subDetail.substring(2, subDetail.length());
            } else if (subDetail.startsWith("\r")) {
                subDetail = subDetail.substring(1, subDetail.length());
            } else if (subDetail.startsWith("\n")) {
                subDetail = subDetail.substring(1, subDetail.length());
            }

            // Stops as soon as the text runs out, so the array can hold fewer than num lines.
            if (subDetail.length() == 0) {
                break;
            }
        }

        String[] res = new String[array.size()];
        for (int i = 0; i < res.length; i++) {
            res[i] = array.get(i);
        }
        return res;
    }

    public static String getString(String str) {
        // Null and "" both become "", so callers never get null.
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * 单据 id 以英文逗号拼接
     */
    public static String listToString(List<ApprovalListBean> list) {
        // Comma-joined form of the overload below.
        return listToString(list, ",");
    }

    /**
     * 单据 id 以 split 拼接，跳过空 id
     */
    public static String listToString(List<ApprovalListBean> list, String split) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Items with an empty id add nothing, so no double separators appear.
                if (!TextUtils.isEmpty(list.get(i).getId())) {
                    sb.append(list.get(i).getId()).append(split);
                }
            }
            // Cuts off the trailing separator by its length; ids "1", "", "3" with "," give "1,3".
            return sb.toString().length() > 0 ? sb.toString().substring(0, sb.length() - split.length()) : "";
        } else {
            return "";
        }
    }


    /**
     * 以英文分号拼接，跳过空项
     */
    public static String listToStringCommon(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                if (!TextUtils.isEmpty(item)) {
                    // A separator goes only between kept items; ["a", "", "b"] gives "a;b".
                    if (sb.length() > 0) sb.append(";");
                    sb.append(item);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 把单据 id 填入网页地址：地址中的 {ids} 换成 ids；没有 {ids} 时以参数 ids 附在地址后
     */
    public static String replaceUrl(String url, String ids) {
        // A null ids value becomes "", so the placeholder or parameter is left empty rather than
        // "null".
        String value = ids == null ? "" : ids;
        if (url.contains("{ids}")) {
            // String.replace swaps every occurrence of the placeholder.
            return url.replace("{ids}", value);
        }
        // The parameter is attached with "&" when the url already has a query; "page?x=1" with
        // "5,6" becomes "page?x=1&ids=5,6". ids is appended unencoded.
        return url + (url.contains("?") ? "&" : "?") + "ids=" + value;
    }
}
