/*
 * Routes incoming push-notification intents to the app's screens. startActivityByType first asks
 * isAppAlive whether any of the first 20 running tasks has this package's activity on top. If none
 * does, it relaunches the app through its launch intent, carrying the push extras along. Otherwise
 * it picks a detail screen from the "pushtype" extra, or for uni-app pushes it posts a delayed
 * module launch. handIntentExtras copies the push extras onto another intent for later routing,
 * while isProessRunning and jumpByType are standalone helpers.
 */
package com.rallerel.oa.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.meetingroom.HasApplyListActivity;
import com.rallerel.oa.ui.message.MessageTypeActivity;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.teamwork.workorder.WorkOrderDetailActivity;
import com.rallerel.oa.ui.workbench.AppModelProcess;

import java.lang.ref.WeakReference;
import java.util.List;

public class PushHelp {

	/**
	 * Codes compared case-insensitively with the "pushtype" extra in startActivityByType; "7" and
	 * "8" have no branch there, so they start nothing.
	 */
	public static String GG_MESSAGE_TYPE = "1";//公告

	public static String XT_MESSAGE_TYPE = "2";//协同

	public static String SYS_MESSAGE_TYPE = "3";//系统

	public static String MEETING_MESSAGE_TYPE = "4";//会议室

	public static String JD_MESSAGE_TYPE = "5";//借调

	public static String WORK_ORDER_MESSAGE_TYPE = "6";//工单

	public static String FORM_DESIGN_MESSAGE_TYPE = "7";//表单发起流程

	public static String HR_MESSAGE_TYPE = "8";//人力资源

	public static String UNI_APP_MESSAGE_TYPE = "9";//uni模块

	public static String IM_MESSAGE_TYPE = "10";


	/**
	 * Returns 1 when the first listed task has this package's activity on top, 2 when only a later
	 * task among the first 20 does, and 0 otherwise; startActivityByType only tests for 0.
	 */
	public static int isAppAlive(Context context, String packageName){
		int isAlive = 0;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(20);
		if(taskInfoList.get(0).topActivity.getPackageName().equals(packageName)){
			isAlive = 1;
		}else{
			for (ActivityManager.RunningTaskInfo runningTaskInfo : taskInfoList) {
				if(runningTaskInfo.topActivity.getPackageName().equals(packageName)){
					isAlive = 2;
					break;
				}
			}
		}
		return isAlive;
	}

	public static void startActivityByType(final Activity activity, Intent data){
		try{
			int isAppAlive = isAppAlive(activity,activity.getPackageName());

			if(data == null || activity == null)
				return;

			// A return value of 0 means no task of the app was found, so the app is started fresh
			// through its launch intent with the push extras attached, and the push-type routing
			// below is skipped.
			if(isAppAlive == 0){
				Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
				intent.putExtras(data.getExtras());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				activity.startActivity(intent);
				return;
			}


			String fromPush = data.getStringExtra("frompush");
			String pushType = data.getStringExtra("pushtype");
			String isDetailsExtra = data.getStringExtra("is_details");
			final String uniapp_id = data.getStringExtra("uniapp_id");
			final String uniapp_wgt_url = data.getStringExtra("uniapp_wgt_url");
			final String uniapp_redirectPath = data.getStringExtra("uniapp_redirectPath");
			int onLinePush = data.getIntExtra("onlinepush", 0);

			// Routing happens only when frompush is "0", is_details is "1" and pushtype is
			// non-empty; every other combination falls through and starts nothing. All extras are
			// copied so that the target screen can read its own fields.
			if("0".equalsIgnoreCase(fromPush)){

				final Intent intent = new Intent();
				intent.putExtras(data.getExtras());
				if("1".equals(isDetailsExtra) && !TextUtils.isEmpty(pushType)){
					if("0".equalsIgnoreCase(pushType))
						return;

					if(GG_MESSAGE_TYPE.equalsIgnoreCase(pushType)){//公告
						intent.setClass(activity.getApplication(), AnnouncementDetailActiviy.class);
						activity.startActivity(intent);
					}else if(XT_MESSAGE_TYPE.equalsIgnoreCase(pushType)){ //协同
						intent.setClass(activity.getApplication(), SynergDetailActivity.class);
						activity.startActivity(intent);
					}else if(SYS_MESSAGE_TYPE.equalsIgnoreCase(pushType)){// 系统消息
						// System messages open no screen.
						return;
					}else if(MEETING_MESSAGE_TYPE.equalsIgnoreCase(pushType)){// 会议室
						intent.setClass(activity.getApplication(), HasApplyListActivity.class);
						activity.startActivity(intent);
					}else if(JD_MESSAGE_TYPE.equalsIgnoreCase(pushType)){//借调
						intent.setClass(activity.getApplication(), ThirdWebViewActivity.class);
						activity.startActivity(intent);
					}else if(WORK_ORDER_MESSAGE_TYPE.equalsIgnoreCase(pushType)){//工单系统
						intent.setClass(activity.getApplication(), WorkOrderDetailActivity.class);
						activity.startActivity(intent);
					}else if(UNI_APP_MESSAGE_TYPE.equalsIgnoreCase(pushType)){//uni专用推送
						// The uni-app module opens after 2000 ms by default; an onlinepush extra
						// of 1 makes the delay 0 ms.
						int delay = 2000;

						// 在线推送时立即跳转
						if(onLinePush == 1){
							delay = 0;
						}

						// The Handler is bound to the calling thread's looper, and the activity is
						// passed as a WeakReference when the runnable fires.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								AppModelProcess.gotoUniapp(uniapp_id ,uniapp_wgt_url,"","",uniapp_redirectPath, new WeakReference<Context>(activity));
							}
						}, delay);


					}else if(IM_MESSAGE_TYPE.equalsIgnoreCase(pushType)){ //IM消息
						// IM messages open no screen.
						return;
					}
				}
			}
		}catch(Exception e){
			// Any exception, such as a null launch intent from getLaunchIntentForPackage, is
			// printed and swallowed, so the call simply does nothing.
			e.printStackTrace();
		}
	}

	//处理由推送过来的数据
	public static Intent handIntentExtras(Activity activity,Intent pushIntent, Intent data){
		// The pushIntent is returned unchanged when any argument or the data extras are missing.
		if(pushIntent == null || data == null || activity == null|| data.getExtras() == null)
			return pushIntent;
		String fromPush = data.getStringExtra("frompush");
		// Only id, pushtype, frompush and the three uniapp extras are copied; is_details and
		// onlinepush are not, so startActivityByType would not route from the copied extras alone.
		if("0".equalsIgnoreCase(fromPush)){
			pushIntent.putExtra("id", data.getStringExtra("id"));
			pushIntent.putExtra("pushtype", data.getStringExtra("pushtype"));
			pushIntent.putExtra("frompush", data.getStringExtra("frompush"));

			pushIntent.putExtra("uniapp_id", data.getStringExtra("uniapp_id"));
			pushIntent.putExtra("uniapp_wgt_url", data.getStringExtra("uniapp_wgt_url"));
			pushIntent.putExtra("uniapp_redirectPath", data.getStringExtra("uniapp_redirectPath"));
		}
		return pushIntent;
	}

	public static boolean isProessRunning(Context context, String proessName) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> lists = activityManager
				.getRunningAppProcesses();
		// Scans the whole process list without stopping early; the result is true if any process
		// name equals proessName.
		for (ActivityManager.RunningAppProcessInfo process : lists) {
			if (process.processName.equals(proessName)) {
				isRunning = true;
			}
		}
		return isRunning;
	}

	/**
	 * 根据消息type跳转对应的消息界面
	 * @param messageType
	 * @param activity
     */
	public static void jumpByType(String messageType,Activity activity){
		// Opens MessageTypeActivity with the type passed as the "type" extra, and does nothing for
		// an empty type or a null activity.
		if(TextUtils.isEmpty(messageType) || activity == null) return;
		Intent intent = new Intent(activity, MessageTypeActivity.class);
		intent.putExtra("type",messageType);
		activity.startActivity(intent);
	}
}
