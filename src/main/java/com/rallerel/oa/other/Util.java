/*
 * Static helpers shared across the app's screens. processNetLog is the central check on a server
 * JSON reply. It parses the code and toasts the server message. For session codes it clears the
 * stored "loginsucucess" flag and restarts at LoginActivity. For code 1011 it posts to
 * checkUpgrade through OkHttpUtil, using the host from getHost, and later hands the result to
 * showUpdateDialog on the main thread. Other helpers cover network error toasts, runtime
 * permission requests through RxPermissions, a click debounce kept in one static timestamp, HTML
 * stripping, date strings, and storing an XXTEA-encrypted "oatoken" in SPUtils.
 */
package com.rallerel.oa.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.widget.RadioButton;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.loging_gesture.LoginActivity;
import com.rallerel.oa.loging_gesture.xxtea.XXTEA;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.synergy.SynergyDetail.ResponseEntity;
import com.rallerel.oa.synergy.UpdateDialog;
import com.rallerel.oa.youfragment.UpgradeEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class Util {

    /**
     * Time of the last click that isFastClick accepted. Every caller shares it, so a click on one
     * button also blocks a click on another within the interval.
     */
    private static long lastClickTime;//避免重复点击
    /**
     * Preset intervals, in milliseconds, for isFastClick.
     */
    public static final int MIN_DELAY_TIME500 = 500; // 两次点击间隔不能少于500ms
    public static final int MIN_DELAY_TIME1000 = 1000;
    public static final int MIN_DELAY_TIME1500 = 1500;
    /**
     * When set, getHost returns a fixed test server instead of the stored "hosturl" value.
     */
    private static boolean isTest; // 是否使用测试服务器
    private static boolean isTestParm;  // 是否增加测试参数

    //处理接口返回码
    public static boolean processNetLog(String responsed, Context context) {
        // Returns true when the caller may go on with the response: code 0 or 3001/3002. Error
        // codes return false after a toast; so does any exception, including unparseable or empty
        // input, which reaches the return at the end.
        try {
            ResponseEntity response = MGson.newGson().fromJson(responsed, ResponseEntity.class);
            int code = response.getCode();
            String msg = response.getMsg();
            Intent intent = new Intent();

            switch (code) {
                case 0:
                    return true;

                // Shows the message and closes the current screen. Context must be an Activity;
                // otherwise the cast throws and the catch makes the method return false.
                case 3001:
                case 3002:
                    ToastUtils.showLong(msg);
                    ((Activity) context).finish();
                    return true;

                // Plain errors: show the server message and tell the caller to stop.
                case 1001:
                case 6001:

                case 2001:
                case 2002:
                case 2003:
                case 2004:

                case 5001:
                case 4001:
                case 4002:

                case 1003:
                case 1004:
                    ToastUtils.showLong(msg);
                    return false;

                // Session ends: clear the stored login flag and restart at LoginActivity. NEW_TASK
                // lets a non-Activity context start it, and CLEAR_TASK removes every screen
                // beneath it so Back cannot return to them.
                case 1002:
                case 1005:
                {
                    ToastUtils.showLong(msg);
                    intent.setClass(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SPUtils.getInstance().put("loginsucucess", false);
                    context.startActivity(intent);
                }
                return false;

                // Same handling as 1002 and 1005.
                case 1006: {
                    ToastUtils.showLong(msg);
                    intent.setClass(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SPUtils.getInstance().put("loginsucucess", false);
                    context.startActivity(intent);
                }
                return false;

                case 1011:  // 检查升级
                    ToastUtils.showLong(msg);
                    // The check runs asynchronously, so this call returns false at once and any
                    // dialog appears later.
                    Map paramsUpdate = new HashMap<>();
                    addTestParam(paramsUpdate);
                    // The path is joined to the host by plain string concatenation.
                    OkHttpUtil.post(getHost() + "/api/system/checkUpgrade", paramsUpdate, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            logNetError(e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A non-200 status shows a toast and stops; the body is not parsed.
                            if (response.code() != 200) {
                                ToastUtils.showLong("请求失败");
                                response.close();
                                return;
                            }
                            // string() reads the whole body into memory and closes it.
                            String responseStr = response.body().string();
                            final UpgradeEntity upgradeEntity = MGson.newGson().fromJson(responseStr, UpgradeEntity.class);
                            // Gson returns null for an empty body, and then no dialog is shown.
                            if (upgradeEntity == null) {
                                return;
                            }
                            final UpgradeEntity.UpgradeBean mUpgradeBean = upgradeEntity.getData();
                            // onResponse runs on an OkHttp worker thread with no Looper, so the
                            // delayed post goes to the main thread's Looper.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    // An is_upgrade value other than 0 counts as a forced upgrade;
                                    // any other value makes showUpdateDialog return without
                                    // showing anything.
                                    showUpdateDialog(upgradeEntity.getIs_upgrade() != 0, mUpgradeBean, context);
                                }
                            }, 100);
                        }
                    });
                    return false;
                // Any other code, listed or not, is treated as an error.
                default:
                    ToastUtils.showLong(msg);
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps an OkHttp IOException to a short toast based on its message text. For example, a
     * message starting "Unable to resolve host" gives 网络连接错误. A null message makes startsWith
     * throw; the catch swallows that, so no toast is shown.
     */
    public static void logNetError(IOException e) {
        try {
            String message = e.getMessage();
            if ("SSL handshake timed out".equals(message)|| "timeout".equals(message)) {
                ToastUtils.showShort("网络异常,请确认是否成功");
            }
            else if (message.startsWith("Failed to connect")) {
                ToastUtils.showShort("网络异常");
            }
            else if (message.startsWith("Unable to resolve host")) {
                ToastUtils.showShort("网络连接错误");
            } else {
                ToastUtils.showShort("网络错误");
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Does nothing for a null or finishing activity. The flags clear the task, so HomeActivity
     * becomes the only screen.
     */
    public static void gotoMain(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        activity.startActivity(new Intent(activity, HomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Base URL that request paths are appended to. Outside test mode it is the "hosturl" string
     * saved in SPUtils, or whatever SPUtils returns when that key is absent.
     */
    public static String getHost() {
        if (isTest)
            return "http://203.0.113.10";
        else
            return SPUtils.getInstance().getString("hosturl");
    }

    public static boolean isTest() {
        return isTest;
    }

    /**
     * Shows the dialog only for a forced upgrade that has data, and only while the
     * "firststartapp_update" preference is true.
     */
    private static void showUpdateDialog(boolean isForceUpdate, final UpgradeEntity.UpgradeBean mUpgradeBean, final Context context) {
        if (!isForceUpdate || mUpgradeBean == null)
            return;
        UpdateDialog mUpdateDialog = null;
        mUpdateDialog = new UpdateDialog(context);
        SPUtils.getInstance().getString("ignoreversion", "0.0.0.0.1");
        if (SPUtils.getInstance().getBoolean("firststartapp_update", false)) {
            if (mUpdateDialog == null) {
                mUpdateDialog = new UpdateDialog(context);
            }
            if (!mUpdateDialog.isShowing()) {
                mUpdateDialog.show();
            }
            // Ensure opens the upgrade URL in an external viewer, but only when RegexUtils accepts
            // it as a URL. Delay sets firststartapp_update to false, so later checks skip the
            // dialog. Cancel stores the offered version under "ignoreversion".
            mUpdateDialog.setItemClikListener(new UpdateDialog.OnItemClikListener() {
                @Override
                public void onItemEnsure(String content) {
                    String url = mUpgradeBean.getUrl();
                    ToastUtils.showShort(mUpgradeBean.getDescr());
                    if (RegexUtils.isURL(url)) {
                        Uri uri = Uri.parse(url);
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_VIEW);
                        it.setData(uri);
                        context.startActivity(it);
                    }
                }

                @Override
                public void onItemDelay(String smStrCert) {
                    SPUtils.getInstance().put("firststartapp_update", false);
                }

                @Override
                public void onItemCancel(String result) {
                    SPUtils.getInstance().put("ignoreversion", mUpgradeBean.getVersion());
                }
            });
            // The body shows the description and the title shows the version string.
            mUpdateDialog.setTvContent(mUpgradeBean.getDescr());
            mUpdateDialog.setTvTitle(mUpgradeBean.getVersion());
        }
    }





    /**
     * 移除html代码中的html代码
     */
    public static String Html2Text(String inputString) {
        // Any exception, such as null input, returns "". Example:
        // "<p>a&nbsp;b</p><script>x()</script>" gives "ab".
        String htmlStr = inputString; // 含html标签的字符串
        String textStr = "";
        java.util.regex.Pattern p_script;
        java.util.regex.Matcher m_script;
        java.util.regex.Pattern p_style;
        java.util.regex.Matcher m_style;
        java.util.regex.Pattern p_html;
        java.util.regex.Matcher m_html;
        try {
            //定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script>
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";
            //定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style>
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>";
            //定义HTML标签的正则表达式
            String regEx_html = "<[^>]+>";
            // Script and style blocks go first, with their contents. The generic tag pattern below
            // would strip only their tags and leave the code text behind. The lazy [\s\S]*? ends
            // each match at the first closing tag, so two blocks are removed separately instead of
            // as one span.
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            //过滤script标签
            htmlStr = m_script.replaceAll("");

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            //过滤style标签
            htmlStr = m_style.replaceAll("");
            // Every remaining <...> tag is removed, while text between tags stays.
            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签
            // Only &nbsp; and &quot; are dropped; other entities stay as written.
            textStr = htmlStr.replace("&nbsp;", "");
            textStr = textStr.replace("&quot;", "");
            // Trim also drops any whitespace left where leading or trailing tags were removed.
            textStr = textStr.trim();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return textStr;// 返回文本字符串
    }

    /**
     * 申请权限工具类
     *
     * @param activity 当前的activity
     * @param permsiis 所有需要申请权限的字符串数组
     *                 ex:
     *                 String [] permsiis=new String[]{
     *                 Manifest.permission.WRITE_EXTERNAL_STORAGE,
     *                 Manifest.permission.RECORD_AUDIO,
     *                 Manifest.permission.READ_EXTERNAL_STORAGE
     *                 };
     * @param callBack 回调接口
     */
    public static void checkPermission(final Activity activity,
                                       final String[] permsiis,
                                       final RequestPermissionCall callBack) {

        // Any exception is printed and swallowed; if it happens before a callback runs, the caller
        // hears nothing.
        try {
            List<String> needpems = new ArrayList<>();
            // A null array means nothing to request, which leads to the success path.
            if (permsiis != null) {
                for (String permis : permsiis) {
                    if (ContextCompat.checkSelfPermission(activity, permis) != PackageManager.PERMISSION_GRANTED) {
                        needpems.add(permis);
                    }
                }
            }

            if (needpems.size() > 0) {//没有权限

                String[] needarry = new String[needpems.size()];
                // RxPermissions emits one Boolean, which is true only if every requested
                // permission is granted.
                new RxPermissions(activity)
                        .request(needpems.toArray(needarry ))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                // On both outcomes after() runs last, right after success() or
                                // failed().
                                if (!aBoolean) {
                                    if (callBack != null) {
                                        callBack.failed();
                                        callBack.after();
                                    }
                                } else {
                                    if (callBack != null) {
                                        callBack.success();
                                        callBack.after();
                                    }
                                }
                            }
                        });
            } else {
                // Everything is already granted: success and after run synchronously before this
                // method returns, and no system dialog appears.
                if (callBack != null) {
                    callBack.success();
                    callBack.after();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否多次点击
     *
     * @param delayTime
     * @return
     */
    public static boolean isFastClick(int delayTime) {
        // Returns true when fewer than delayTime ms have passed since the last accepted click.
        // Only accepted clicks move lastClickTime, so rapid tapping cannot extend the block.
        // Example with 500: clicks at 1000, 1300 and 1600 give false, true, false.
        boolean flag = false;
        long current = System.currentTimeMillis();
        long timeD = current - lastClickTime;
        if (timeD >= delayTime) {
            flag = false;
            lastClickTime = current;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Puts a fixed test_uid entry into the request map only while isTestParm is set.
     */
    public static void addTestParam(Map params) {
        if (isTestParm) {
            params.put("test_uid", "1330");
        }
    }

    //更新用户token
    public static void updateUserToken(String token,String userName,int verified){
        // The plain text is the user name and the verified flag joined by a bar, such as "user|1".
        // It is encrypted with the token as the XXTEA key.
        String rawContent = userName + "|" + verified;
        byte[] encryedBytes = XXTEA.encrypt(rawContent, token);
        // Base64.DEFAULT output ends with a newline, which trim removes before the value is stored
        // under "oatoken".
        String oatoken = Base64.encodeToString(encryedBytes, Base64.DEFAULT);
        SPUtils.getInstance().put("oatoken", oatoken.trim());
    }

    /**
     * 按照yyyy-MM-dd格式的字符串日期，返回此日期是否在当前系统日期之后
     *
     * @return
     */
    private static boolean TimeCompare(String systemNowDate, String want) {
        // Returns true only when want is strictly later than systemNowDate. Equal dates give
        // false, and a string that fails to parse also gives false. The lenient parser also
        // accepts unpadded months and days such as "3" for "03".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(want);//想要判定的日期
            dt2 = sdf.parse(systemNowDate);//系统当前时间
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        long l = dt1.getTime() - dt2.getTime();
        return (l > 0);
    }

    /***
     * 获取当前系统时间
     *
     *
     * **/
    public static String getCurrentTime() {
        // Gives a four-digit year, a two-digit month and a two-digit day, each followed by 年, 月 or
        // 日, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /***
     *
     * 获取之前的某个日期
     *
     * @param days  （参数和获取的日期  -1表示昨天，1表示明天）
     *
     * *****/
    public static String getOldDate(int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

        Date newDate = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newDate);

        // Calendar is lenient, so an out-of-range day rolls over. For example, one day back from
        // the 1st of a month gives the last day of the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        Date newDate2 = null;
        try {
            // Formatting and then parsing drops the time of day before the final format.
            newDate2 = format.parse(format.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format.format(newDate2);
    }

    /**
     * 判断是否在当前日期之后
     *
     * @param year
     * @param date
     * @return
     */

    public static boolean isAfterToday(int year, int month, int date) {
        boolean flag = false;
        Calendar c = Calendar.getInstance();
        //系统当前时间
        String systemNowData = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
        //想要判定的时间
        String want = year + "-" + month + "-" + date;

        flag = TimeCompare(systemNowData, want);
        return flag;
    }

    //改变radiobutton里图片大小
    public static Drawable changeBtnTop(RadioButton mHome, int iconsize) {
        // Index 1 of getCompoundDrawables is the top drawable, so the button must have one. The
        // resized drawable is returned so the caller can put it back, for example with
        // setCompoundDrawables, which uses these bounds.
        Drawable drawableHome = mHome.getCompoundDrawables()[1];
        drawableHome.setBounds(0, 0, iconsize, iconsize);
        return drawableHome;
    }

}
