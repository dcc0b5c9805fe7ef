/*
 * Shared app helpers: response-code handling, host lookup, network error toasts, permission
 * requests, click throttling, token storage, update dialog, date strings and view tweaks.
 * processNetLog is the central gate for server replies. Depending on the code it lets the caller
 * go on, finishes the activity, posts an IM re-login event or starts an upgrade check that may end
 * in showUpdateDialog. Shared static state includes the last accepted click time and the update
 * dialog with the context it was built for. The date helpers create a new SimpleDateFormat on each
 * call.
 */
package com.rallerel.oa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.RadioButton;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.message.sk.weichat.bean.EventIMLogin;
import com.rallerel.oa.api.RequestPermissionCall;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.loging_gesture.xxtea.XXTEA;
import com.rallerel.oa.ui.mine.youfragment.UpgradeEntity;
import com.rallerel.oa.ui.module.synergy.NewUpdateDialog;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ResponseEntity;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.MgToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 业务工具
 */

public class Util {
    public static final int MIN_DELAY_TIME1000 = 1000;  // 两次点击间隔不能少于1000ms
    public static final int MIN_DELAY_TIME1500 = 1500;  // 两次点击间隔不能少于1500ms
    public static final int MIN_DELAY_TIME500 = 500;  // 两次点击间隔不能少于500ms
    /**
     * Read and written only by isFastClick; one value for the whole process.
     */
    private static long lastClickTime;
    private static boolean isTest;
    private static boolean isTestParm = false;
    static NewUpdateDialog mUpdateDialog;
    /**
     * Tracks the context mUpdateDialog was built with, so the dialog is rebuilt when a different
     * context is passed.
     */
    private static Context mUpdateDialogContext;

    /**
     * Returns true when the caller may go on handling the response: code 0 and the 3001/3002
     * exits. A parse failure, like an error code, returns false. context must be an Activity for
     * 3001/3002.
     */
    public static boolean processNetLog(final String response, final Context context) {
        try {
            ResponseEntity entity = MGson.newGson().fromJson(response, ResponseEntity.class);
            final Intent intent = new Intent();
            switch (entity.getCode()) {
                case 0:
                    return true;
                case 3001:
                case 3002:
                    MgToastUtil.showText(entity.getMsg());
                    ((Activity) context).finish();
                    return true;
                case 1005:
                case 1002:
                    MgToastUtil.showText(entity.getMsg());
                    EventBus.getDefault().post(new EventIMLogin());
                    return false;
                // Unlike 1002/1005, this code posts the re-login event without a toast.
                case 1006://重新登录
                    EventBus.getDefault().post(new EventIMLogin());
                    return false;
                case 1011://更新
                    MgToastUtil.showText(entity.getMsg());
                    Map map = new HashMap();
                    Util.addTestParam(map);
                    // The reply is handled on an OkHttp worker thread; only the dialog is moved to
                    // the main thread below.
                    OkHttpUtil.post(Util.getHost() + "/api/system/checkUpgrade", map, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Util.logNetError(e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                             if (response.code() != 200) {
                                MgToastUtil.showText("请求失败");
                                response.close();
                                return;
                            }
                            String string = response.body().string();
                            final UpgradeEntity upgradeEntity = MGson.newGson().fromJson(string, UpgradeEntity.class);
                            if (upgradeEntity == null) {
                                return;
                            }
                            final UpgradeEntity.UpgradeBean mUpgradeBean = upgradeEntity.getData();
                            // The OkHttp callback thread has no looper, so the delayed post goes
                            // to the main thread's looper.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showUpdateDialog(
                                            upgradeEntity.getIs_upgrade() != 0, mUpgradeBean, context);
                                }
                            }, 100L);
                        }
                    });
                    // Returns false at once, before the upgrade check has answered.
                    return false;
                default:
                    MgToastUtil.showText(entity.getMsg());
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getHost() {
        // When isTest is set, a fixed test host is returned. Otherwise the stored "hosturl"
        // preference is used, which is "" if it was never saved.
        return isTest ? "http://203.0.113.10" : SPUtils.getInstance().getString("hosturl");
    }

    public static boolean isTest() {
        return isTest;
    }

    public static void logNetError(IOException e) {
        try {
            String message = e.getMessage();
            // Exact messages are matched first, then prefixes. A null message makes startsWith
            // throw, the catch swallows it, and no toast is shown.
            if ("SSL handshake timed out".equals(message) || "timeout".equals(message)) {
                MgToastUtil.showText("网络异常,请确认是否成功");
            } else if (message.startsWith("Failed to connect")) {
                MgToastUtil.showText("网络异常");
            } else if (message.startsWith("Unable to resolve host")) {
                MgToastUtil.showText("网络连接错误");
            } else {
                MgToastUtil.showText("网络错误");
            }
        } catch (Exception e1) {
        }
    }

    public static void gotoMain(Activity activity) {
        // Does nothing for a null or finishing activity. The flags clear the whole task, so
        // HomeActivity becomes its only activity and Back does not return to the caller.
        if (null == activity || activity.isFinishing()) return;
        LogUtils.d("999999","777777");
       activity.startActivity(new Intent(activity, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * test 用户
     */
    public static void addTestParam(Map map) {
        // isTestParm starts false and is not changed in this class, so the map is left unchanged
        // unless that flag is set.
        if (isTestParm)
            map.put("test_uid", "1330");
    }

    /**
     * 去html标签
     */
    public static String Html2Text(String inputString) {
        // Script and style blocks are removed with their contents before the generic tag pass.
        // Otherwise their code would remain as text. For example,
        // "<p>a&nbsp;b</p><script>x()</script>" becomes "ab". The two entities are deleted, not
        // turned into a space or quote. A null input throws inside the try, so the result is "".
        String htmlStr = inputString; //含html标签的字符串
        String textStr = "";
        java.util.regex.Pattern p_script;
        java.util.regex.Matcher m_script;
        java.util.regex.Pattern p_style;
        java.util.regex.Matcher m_style;
        java.util.regex.Pattern p_html;
        java.util.regex.Matcher m_html;
        try {
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; //定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script> }
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; //定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style> }
            String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
            p_script = java.util.regex.Pattern.compile(regEx_script, java.util.regex.Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); //过滤script标签
            p_style = java.util.regex.Pattern.compile(regEx_style, java.util.regex.Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); //过滤style标签
            p_html = java.util.regex.Pattern.compile(regEx_html, java.util.regex.Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签
            textStr = htmlStr;
            textStr = textStr.replace("&nbsp;", "");//(可能有)&nbsp;记得去掉
            textStr = textStr.replace("&quot;", "");//(可能有)&quot;记得去掉
            textStr = textStr.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //返回文本字符串
        return textStr;
    }

    /**
     * Only permissions not yet granted are requested. If all are already granted, success and
     * after run at once on the calling thread. Otherwise RxPermissions emits true only when every
     * requested permission is granted. after always follows success or failed, and a null callBack
     * is allowed.
     */
    public static void checkPermission(final Activity context, String[] permissions, final RequestPermissionCall callBack) {
        try {
            List<String> permissionList = new ArrayList<String>();
            if (permissions != null)
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(permission);
                    }
                }
            if (permissionList.size() > 0) {
                RxPermissions rxPermissions = new RxPermissions(context);
                String[] permissions1 = new String[permissionList.size()];
                rxPermissions.request(permissionList.toArray(permissions1))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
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
     * Returns true when less than delayTime ms have passed since the last accepted click.
     * lastClickTime moves only on an accepted click. With delayTime 1000, clicks at 0, 600 and
     * 1100 ms give false, true, false. The state is shared by all callers.
     */
    public static boolean isFastClick(int delayTime) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= delayTime) {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    /**
     * An empty token makes this a no-op, so the stored "oatoken" keeps its old value.
     */
    public static void updateUserToken(String token, String userId, int time) {
        if (TextUtils.isEmpty(token)) return;

        // Stores "userId|time" encrypted with the token as key. Example: userId "a" and time 5 give
        // "a|5".
        String userinfo = userId + "|" + time;
        byte[] bytes = XXTEA.encrypt(userinfo, token);
        // Base64 DEFAULT adds a trailing newline, which trim removes before storing.
        String encoded = Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
        SPUtils.getInstance().put("oatoken", encoded.trim());
    }

    /**
     * 展示更新提示框
     */
    private static void showUpdateDialog(boolean isForceUpdate, final UpgradeEntity.UpgradeBean upgradeBean, final Context context) {
        // Nothing happens unless the update is forced and a bean is present.
        if (isForceUpdate && upgradeBean != null) {
            // The dialog is kept in a static field and built again whenever a different context
            // is passed in.
            if (mUpdateDialog == null || mUpdateDialogContext != context){
                mUpdateDialog = new NewUpdateDialog(context);
                mUpdateDialogContext = context;
            }
            SPUtils.getInstance().getString("ignoreversion", "0.0.0.0.1");
            // The dialog shows only while "firststartapp_update" is true. Both delay and cancel
            // set it false, so the dialog is not shown again until something sets the flag back.
            if (SPUtils.getInstance().getBoolean("firststartapp_update", false)) {
                if (!mUpdateDialog.isShowing())
                    mUpdateDialog.show();
                mUpdateDialog.setItemClikListener(new NewUpdateDialog.OnItemClikListener() {
                    @Override
                    public void onItemEnsure(String string) {

                        String url = upgradeBean.getUrl();
                        MgToastUtil.showText(upgradeBean.getDescr());
                        // The browser is opened only for a string that RegexUtils accepts as a
                        // URL; otherwise only the description toast appears.
                        if (RegexUtils.isURL(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onItemDelay(String string) {
                        SPUtils.getInstance().put("firststartapp_update", false);
                    }

                    @Override
                    public void onItemCancel(String string) {
                        SPUtils.getInstance().put("firststartapp_update", false);
                    }
                });

                // Title and text are set after show, so they replace whatever the dialog displayed
                // when it opened.
                mUpdateDialog.setTvContent(upgradeBean.getDescr());
                mUpdateDialog.setTvTitle(upgradeBean.getVersion());
            }
        }
    }

    /**
     * 如果第一个参数小于第二个参数，返回为true，否则为false
     */
    private static boolean TimeCompare(String sourceTime, String objectTime) {
        // Returns true only when objectTime is on a strictly later day. The same day, an earlier
        // day or a parse failure give false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date sosurceDate = sdf.parse(sourceTime);
            Date objectDate = sdf.parse(objectTime);

            long time = objectDate.getTime() - sosurceDate.getTime();
            if (time > 0) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取当前日期 format:yyyy年MM月dd日
     */
    public static String getCurrentTime() {
        String res = "";
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        res = sDateFormat.format(new Date(System.currentTimeMillis()));
        return res;
    }

     /**
     * 按指定格式获取当前时间
     */
    public static String getCurrentTime(String format) {
        String res = "";
        SimpleDateFormat sDateFormat = new SimpleDateFormat(format);
        res = sDateFormat.format(new Date(System.currentTimeMillis()));
        return res;
    }

    /**
     * 获取相对今天偏移n天的日期 format:yyyy年MM月dd日
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar is lenient, so going past the end of a month rolls into the next one. For
        // example, day 30 plus 5 in a 30-day month gives day 5 of the next month. A negative
        // distanceDay moves back in time.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);

        Date endDate = null;
        try {
            // The format-parse-format round trip drops every field the pattern does not contain.
            endDate = sdf2.parse(sdf2.format(date.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdf2.format(endDate);
    }

    /**
     * 按指定格式获取相对今天偏移n天的日期
     */
    public static String getOldDate(int distanceDay, String format) {
        SimpleDateFormat sdf2 = new SimpleDateFormat(format);
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Same lenient day shift as the fixed-format version; only the pattern differs.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);

        Date endDate = null;
        try {
            endDate = sdf2.parse(sdf2.format(date.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdf2.format(endDate);
    }

    /**
     * 判断时间是否在今天之后
     */
    public static boolean isAfterToday(int year, int month, int day) {
        Calendar today = Calendar.getInstance();


        // month is taken as 1-based, matching the +1 added to Calendar.MONTH for today. The parts
        // are not zero-padded, which yyyy-MM-dd parsing still accepts. The result is true only for
        // a day strictly after today.
        return TimeCompare(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH), year + "-" + month + "-" + day);
     }

    public static Drawable changeBtnTop(RadioButton button, int width){

         // 取按钮上方的drawable
        Drawable topDrawable = button.getCompoundDrawables()[1];
        // Index 1 of getCompoundDrawables is the top drawable. The bounds are made a
        // width-by-width square on the same drawable object that is returned.
        topDrawable.setBounds(0, 0, width, width);

        return topDrawable;
    }
}
