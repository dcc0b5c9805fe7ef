/*
 * Runs a CRM download on the IntentService worker thread instead of the caller's thread. A caller
 * uses startDonwLoad, which copies the list into DATA and starts the service with the download
 * action. onHandleIntent then passes whatever DATA holds at that moment to CrmManager. The
 * lifecycle overrides only log and defer to the superclass.
 */
package com.rallerel.oa.ui.module.crm.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.rallerel.oa.ui.module.crm.bean.CrmBean;
import com.rallerel.oa.ui.module.crm.manager.CrmManager;

import java.util.ArrayList;
import java.util.List;

public class CrmSyncService extends IntentService {

   private static final String ACTION_DOWNLOAD = "com.rallerel.oa.action.download";

   /**
    * Shared between the caller and the worker. startDonwLoad replaces it with a new copy before
    * the service starts, never changing a list the worker may be iterating, and onHandleIntent
    * hands the latest list to CrmManager.
    */
   public static volatile List<CrmBean> DATA = new ArrayList<>();

   private String TAG = "CrmSyncService";

   /**
    * The name passed to super is the name IntentService gives its worker thread.
    */
   public CrmSyncService() {
      super("CrmSyncService");
   }

   @Override
   protected void onHandleIntent(@Nullable Intent intent) {
      LogUtils.e(TAG, "onHandleIntent");
      // A null intent, or one with any other action, is ignored without doing any work.
      if (intent != null) {

         final String action = intent.getAction();

         if (ACTION_DOWNLOAD.equals(action)) {
            LogUtils.e(TAG, "ACTION_DOWNLOAD");
            // DATA is read when the intent is handled, not when it was sent. If startDonwLoad runs
            // twice before the first intent is processed, both downloads see the second list.
            CrmManager.getInstance().startDownLoad(DATA);

         }

      }

   }


   @Override
   public void onCreate() {
      LogUtils.e(TAG, "onCreate");
      super.onCreate();
   }


   @Override
   public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
      LogUtils.e(TAG, "onStartCommand");
      // The superclass queues the intent for the worker thread. Without this call, onHandleIntent
      // would never run.
      return super.onStartCommand(intent, flags, startId);
   }

   @Override
   public void onDestroy() {
      LogUtils.e(TAG, "onDestroy");
      super.onDestroy();
   }

   public static void startDonwLoad(Context context, List<CrmBean> list) {
      Intent intent = new Intent(context, CrmSyncService.class);
      intent.setAction(ACTION_DOWNLOAD);
      // A null list leaves DATA unchanged, so the previous list is downloaded again.
      if (list != null) {
         DATA = new ArrayList<>(list);
      }
      // A failure to start the service is only printed, so the download does not happen and the
      // caller is not told.
      try {
         context.startService(intent);

      } catch (Exception e) {
         e.printStackTrace();
      }

   }

}
