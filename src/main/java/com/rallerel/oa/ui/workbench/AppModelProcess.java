/*
 * Turns a workbench app entry into navigation. gotoWhere checks the entry, then picks in a fixed
 * order: a third-party web page, a uni-app opened through CrmManager via gotoUniapp, or a built-in
 * screen chosen by the app type code, with a toast for codes it does not know. setUniAppCallBack
 * registers one SDK-wide listener that relays data sent from a running uni-app onto EventBus as
 * OpenNative events. getApps trims an app list to eight entries unless all are wanted. All members
 * are static and keep no state of their own.
 */
package com.rallerel.oa.ui.workbench;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.rallerel.message.cjt2325.cameralibrary.util.LogUtil;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.meetingroom.MeetingroomListActivity;
import com.rallerel.oa.ui.module.agreement.AgreementActivity;
import com.rallerel.oa.ui.module.clock.SignedClock;
import com.rallerel.oa.ui.module.copyright.CopyRightActivity;
import com.rallerel.oa.ui.module.crm.manager.CrmManager;
import com.rallerel.oa.ui.module.film.FilmEvaluationActivity;
import com.rallerel.oa.ui.module.salary.SalaryListActivity;
import com.rallerel.oa.ui.qr.ActionResultListener;
import com.rallerel.oa.ui.teamwork.workorder.WorkOrderActivity;
import com.rallerel.oa.ui.workbench.artisttrip.ArtistTripActivity;
import com.rallerel.oa.ui.workbench.bean.UniAppPamaras;
import com.rallerel.oa.ui.workplace.adpter.OpenNative;
import com.rallerel.oa.ui.workplace.bean.WorkbenchAppListBean;
import com.oa.base.MgToastUtil;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.sdk.DCUniMPJSCallback;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppModelProcess {
    public final static int SyDetail = 0x00000001;

    public final static int NewSy = 0x00000002;

    //应用图标跳转类型
    public final static String SIGN = "1";                      //考勤签到
    public final static String ANNOUNCEMENT = "2";             //公告
    public final static String MEETINGROOM = "3";             //会议室预定
    public final static String MANGOVEDIO = "4";
    public final static String JINDIE = "5";
    public final static String ARTRIPS = "6";             //艺人差旅
    public final static String WORKORDER = "7";             //IT工单
    public final static String COPYRIGHT = "8";             //版权信息
    public final static String SALARY = "9";              //工资条
    public final static String AGREEMENT = "10";
    public final static String FILMEVALUATION = "11";             //影片评审


    /**
     * Describe:图标跳转逻辑
     */
    public static void gotoWhere(WorkbenchAppListBean.DataBean.AppCateDataBean data, Context mContext) {
        // Nothing happens unless both arguments are present and is_enable is exactly "1"; a null
        // flag, "0" or any other text leaves the tap silent.
        if (data == null || mContext == null || !"1".equalsIgnoreCase(data.getIs_enable())) {
            return;
        }
        Intent inte = new Intent();
        Bundle bundle = new Bundle();
        // is_third wins over is_uniapp and over the type code, so an entry with both flags set to
        // "1" opens the web view.
        if ("1".equals(data.getIs_third())) {//是否为三方应用
            bundle.putString("url", data.getThird_url());
            bundle.putBoolean("isVertical", true);
            bundle.putString("title", data.getTitle());
            bundle.putBoolean("isShowTitleBar", false);
            inte.putExtras(bundle);
            inte.setClass(mContext, ThirdWebViewActivity.class);
            mContext.startActivity(inte);

        } else if("1".equals(data.getIs_uniapp())){
            // An empty startpage is passed, and the context is wrapped in a WeakReference so that
            // it can still be garbage collected if the callee keeps the reference beyond this
            // call.
            gotoUniapp(data.getUniapp_id(),data.getUniapp_wgt_url(),data.getUniapp_type(),data.getUniapp_version(),"",new WeakReference<>(mContext));
        }else {//内部应用直接跳转
            if (SIGN.equalsIgnoreCase(data.getWorkbench_app_type())) {//考勤签到
                inte.setClass(mContext, SignedClock.class);
                mContext.startActivity(inte);
            } else if (ANNOUNCEMENT.equalsIgnoreCase(data.getWorkbench_app_type())) {//公告
                inte.setClass(mContext, WorkbenchAnnouncementListActivity.class);
                mContext.startActivity(inte);
            } else if (MEETINGROOM.equalsIgnoreCase(data.getWorkbench_app_type())) {//会议室预定
                inte.setClass(mContext, MeetingroomListActivity.class);
                mContext.startActivity(inte);
            } else if (MANGOVEDIO.equalsIgnoreCase(data.getWorkbench_app_type())) {
                bundle.putString("url", data.getThird_url());
                bundle.putString("title", data.getTitle());
                bundle.putBoolean("isShowTitleBar", false);
                bundle.putBoolean("isVertical", true);
                inte.putExtras(bundle);
                inte.setClass(mContext, ThirdWebViewActivity.class);
                mContext.startActivity(inte);
            } else if (JINDIE.equalsIgnoreCase(data.getWorkbench_app_type())) {
                bundle.putString("url", data.getThird_url());
                bundle.putBoolean("isVertical", true);
                bundle.putString("title", data.getTitle());
                bundle.putBoolean("isShowTitleBar", false);
                inte.putExtras(bundle);
                inte.setClass(mContext, ThirdWebViewActivity.class);
                mContext.startActivity(inte);
            } else if (ARTRIPS.equalsIgnoreCase(data.getWorkbench_app_type())) {//艺人差旅
                inte.setClass(mContext, ArtistTripActivity.class);
                mContext.startActivity(inte);
            } else if (WORKORDER.equalsIgnoreCase(data.getWorkbench_app_type())) {//IT工单
                inte.setClass(mContext, WorkOrderActivity.class);
                mContext.startActivity(inte);
            } else if (COPYRIGHT.equalsIgnoreCase(data.getWorkbench_app_type())) {//版权信息
                inte.setClass(mContext, CopyRightActivity.class);
                mContext.startActivity(inte);
            } else if (SALARY.equalsIgnoreCase(data.getWorkbench_app_type())) {//工资条
                inte.setClass(mContext, SalaryListActivity.class);
                mContext.startActivity(inte);
            } else if (AGREEMENT.equalsIgnoreCase(data.getWorkbench_app_type())) {
                inte.setClass(mContext, AgreementActivity.class);
                mContext.startActivity(inte);
            } else if (FILMEVALUATION.equalsIgnoreCase(data.getWorkbench_app_type())) {//影片评审
                inte.setClass(mContext, FilmEvaluationActivity.class);
                mContext.startActivity(inte);
            }  else {//其他
                MgToastUtil.showText("请升级至最新客户端");
            }
        }
    }

    public static void setUniAppCallBack() {
        // Sets the SDK-wide event callback; the event name is ignored, and each non-null payload
        // is turned into a JSON string and parsed back as UniAppPamaras, a round trip that
        // converts whatever map or object the SDK delivers into that bean before it is posted to
        // EventBus subscribers.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new DCUniMPSDK.IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback) {
                LogUtil.d("dasdad", "收到打开命令");
                if (data != null) {
                    UniAppPamaras pamaras = JSON.parseObject(JSON.toJSONString(data), UniAppPamaras.class);
                    EventBus.getDefault().post(new OpenNative(pamaras));
                }
            }

        });
    }

    /**
     * Shorthand that passes a null ActionResultListener, for callers that do not need the outcome.
     */
    public static void gotoUniapp(String uniapp_appid, String uniapp_url, String uniapp_type, String uniapp_version, String startpage, final WeakReference<Context> context) {
        gotoUniapp(uniapp_appid, uniapp_url, uniapp_type, uniapp_version, startpage, context, null);
    }

    public static void gotoUniapp(String uniapp_appid, String uniapp_url, String uniapp_type, String uniapp_version, String startpage, final WeakReference<Context> context, final ActionResultListener callback) {
        CrmManager.getInstance().openOrDownLoad(uniapp_appid, uniapp_url, uniapp_type, uniapp_version, startpage, context, callback);
    }

    /**
     * Returns a new list, so the caller's list is never changed, and null or empty input yields an
     * empty list. Example: with 12 apps and showAll false, the result holds apps 0 to 7, while 8
     * or fewer apps, or showAll true, return the full copy.
     */
    public static List<WorkbenchAppListBean.DataBean.AppCateDataBean> getApps(List<WorkbenchAppListBean.DataBean.AppCateDataBean> dataList, boolean showAll) {
        List<WorkbenchAppListBean.DataBean.AppCateDataBean> list = new ArrayList<>();
        if (dataList == null || dataList.size() == 0) {
            return list;
        }
        for (WorkbenchAppListBean.DataBean.AppCateDataBean data : dataList) {
            list.add(data);
        }
        if (showAll || list.size() <= 8) {
            return list;
        }
        // subList is a view backed by the local copy, so writes through it affect only that copy
        // and never dataList.
        return list.subList(0, 8);
    }
}
