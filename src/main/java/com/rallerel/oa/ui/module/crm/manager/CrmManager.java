/*
 * Opens uni-app mini-programs through DCUniMPSDK, first downloading their .wgt package when no
 * usable local copy is recorded. openOrDownLoad looks the package up through DbManager and, if
 * needed, downloads it with CrmDownloadUtil and stores the local path. It then calls open, which
 * releases the package into the SDK run path when required, and openUniapp starts it with the
 * current login data. startDownLoad pre-downloads a list of packages without opening them, using
 * isInDownLoad and downCount to tell when the whole batch has finished. Failures are reported
 * through openFailed on the optional ActionResultListener.
 */
package com.rallerel.oa.ui.module.crm.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.rallerel.oa.db.DbManager;
import com.rallerel.oa.eventbean.UniAppDownLoadEvent;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.crm.CrmDownloadUtil;
import com.rallerel.oa.ui.module.crm.bean.CrmBean;
import com.rallerel.oa.ui.qr.ActionResultListener;
import com.rallerel.oa.utils.FileUriUtils;
import com.rallerel.oa.utils.UserInfoHelper;
import com.oa.base.MgToastUtil;

import de.greenrobot.event.EventBus;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * uniapp业务处理类
 */
public class CrmManager {

    /**
     * With the holder-class pattern, the JVM creates INSTANCE on the first getInstance call, and
     * class loading ensures only one instance is made across threads.
     */
    public static CrmManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private static  class SingletonHolder{
        public static final CrmManager INSTANCE = new CrmManager();
    }

    /**
     * True from the start of a startDownLoad batch until all of its items are counted; volatile so
     * that other threads see the current value.
     */
    private volatile boolean isInDownLoad;
    /**
     * Items of the current batch that are finished, whether downloaded, failed or skipped.
     */
    private volatile int downCount;

    /**
     * 统计下载完成数量，全部完成后重置下载状态
     * @param size
     */
    private synchronized void countFinishedDownload(int size){
        // Synchronized because download callbacks arrive on several threads; e.g. with size 3, the
        // third call clears isInDownLoad and resets the count to 0.
        downCount++;
        if (downCount == size){
            LogUtils.e("下载crm成功");
            isInDownLoad = false;
            downCount = 0;
        }
    }

    /**
     * 判断应用是否存在，如果存在，就启动本地的指定路径，如果不存在，就下载应用
     * @param actionResultListener 动作回调
     */
    public void openOrDownLoad(final String uniapp_id,final String uniapp_wgt_url,final String uniapp_type,final String uniapp_version,
                               final String secondPath,
                               final WeakReference<Context> contextWeakReference, final ActionResultListener actionResultListener) {
        if (TextUtils.isEmpty(uniapp_id)) {
            if (actionResultListener!=null){
                actionResultListener.openFailed();
            }
            return;
        }
        final CrmBean bean = DbManager.getInstance().findCrmById(uniapp_id,uniapp_wgt_url);
        // The package is usable only when a record exists, has a path, and that file is still on
        // disk; otherwise it is downloaded.
        if (bean == null || TextUtils.isEmpty(bean.getUniapp_localpath()) || !FileUtils.isFileExists(bean.getUniapp_localpath())) {
            //文件不存在就下载文件
            if (TextUtils.isEmpty(uniapp_wgt_url)){
                if (actionResultListener!=null){
                    actionResultListener.openFailed();
                }
                return;
            }
            // This sticky event with true announces a download in progress; both the success and
            // the failure callback below post false.
            UniAppDownLoadEvent event = new UniAppDownLoadEvent(true);
            EventBus.getDefault().postSticky(event);
            // The single-thread pool only starts the request; the transfer itself runs on OkHttp's
            // threads.
            ThreadUtils.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    // A new record is built here, and saveOrUpdate stores it once the local path
                    // is known.
                    final CrmBean crmBean = new CrmBean();
                    crmBean.setUniapp_id(uniapp_id);
                    crmBean.setUniapp_type(uniapp_type);
                    crmBean.setUniapp_version(uniapp_version);
                    crmBean.setUniapp_wgt_url(uniapp_wgt_url);
                    String downloadUrl = FileUriUtils.replaceUrl(uniapp_wgt_url);
                    // The file is saved as Constants.CRMPATH/<uniapp_id>.wgt.
                    CrmDownloadUtil.get().download(downloadUrl, Constants.CRMPATH,uniapp_id, new CrmDownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(final File file) {
                            // Moves the database write and the SDK work off OkHttp's callback
                            // thread.
                            ThreadUtils.getIoPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    crmBean.setUniapp_localpath(file.getAbsolutePath());
                                    DbManager.getInstance().saveOrUpdate(crmBean);
                                    UniAppDownLoadEvent event = new UniAppDownLoadEvent(false);
                                    EventBus.getDefault().postSticky(event);
                                    // needRelease true forces the freshly downloaded package into
                                    // the SDK run path even if an older copy is registered.
                                    open(crmBean.getUniapp_id(),crmBean.getUniapp_wgt_url(), secondPath, contextWeakReference,true, actionResultListener);
                                }
                            });
                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            if (actionResultListener!=null){
                                actionResultListener.openFailed();
                            }
                            UniAppDownLoadEvent event = new UniAppDownLoadEvent(false);
                            EventBus.getDefault().postSticky(event);
                        }

                    });

                }
            });

        } else {
            // A local copy exists, so no release is forced; open still releases when the SDK
            // reports no version info.
            open(uniapp_id,uniapp_wgt_url, secondPath, contextWeakReference,false, actionResultListener);
        }
    }

    /**
     * 打开uniapp
     * @param actionResultListener 动作回调
     */
    private void open(String uniappId,String wgtUrl, String secondPath, WeakReference<Context> contextWeakReference,boolean needRelease, ActionResultListener actionResultListener) {
        if (TextUtils.isEmpty(uniappId)) {
            if (actionResultListener!=null){
                actionResultListener.openFailed();
            }
            return;
        }
        // The record is read again here, so open sees the path stored after a download.
        final CrmBean bean = DbManager.getInstance().findCrmById(uniappId,wgtUrl);
        if (bean != null && !TextUtils.isEmpty(bean.getUniapp_localpath()) && FileUtils.isFileExists(bean.getUniapp_localpath())){
            String uniapp_localpath = bean.getUniapp_localpath();
            String uniapp_id_Find = bean.getUniapp_id();
            // The Context is held weakly; if it has been collected, the open fails.
            if (contextWeakReference == null || contextWeakReference.get() == null){
                if (actionResultListener!=null){
                    actionResultListener.openFailed();
                }
                return;
            }
            LogUtils.e("dsda", uniapp_localpath);
            // A null result is treated as the package not yet being released into the run path.
            JSONObject released = DCUniMPSDK.getInstance().getAppVersionInfo(uniapp_id_Find);
            LogUtils.e("dsda", released);
            if (needRelease || released == null) {
                // A callback code of 1 counts as a successful release; any other code fails the
                // open and shows a toast.
                DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(uniapp_id_Find, uniapp_localpath, new ICallBack() {
                    @Override
                    public Object onCallBack(int code, Object data) {
                        if (code == 1){
                            openUniapp(contextWeakReference, uniapp_id_Find,secondPath, actionResultListener);

                        }else {
                            if (actionResultListener!=null){
                                actionResultListener.openFailed();
                            }
                            MgToastUtil.showText("资源释放失败");
                        }
                        return null;
                    }
                });
            }else {
                openUniapp(contextWeakReference, uniapp_id_Find,secondPath, actionResultListener);

            }
        }

    }



    /**
     * 打开一个页面
     * @param actionResultListener 动作回调
     */
    private void openUniapp(WeakReference<Context> reference, String appId, String secondPath, ActionResultListener actionResultListener){
        LogUtils.e("dsda111", DCUniMPSDK.getInstance().getAppVersionInfo(appId));
        // startApp is attempted only after the SDK is initialized.
        if (!DCUniMPSDK.getInstance().isInitialize()){
            if (actionResultListener!=null){
                actionResultListener.openFailed();
            }
            return;
        }
        try {
            // The login info gets the token, cid and version strings stored in SPUtils, then
            // fastjson turns it into an org.json object for startApp; with no login info, null is
            // passed.
            ContractBean loginInfo = UserInfoHelper.getLoginInfo();
            JSONObject jsonObject = null;
            if(loginInfo!=null){
                loginInfo.setOatoken(SPUtils.getInstance().getString("oatoken"));
                loginInfo.setCid(SPUtils.getInstance().getString("cid"));
                loginInfo.setSysversion(SPUtils.getInstance().getString("sysversion"));
                loginInfo.setVersion(SPUtils.getInstance().getString("version"));
                String loginJson = JSON.toJSONString(loginInfo);
                jsonObject = new JSONObject(loginJson);
            }

            // secondPath is passed as the page to open inside the mini-program; openSuccess fires
            // once startApp returns.
            DCUniMPSDK.getInstance().startApp(reference.get(), appId, null, secondPath,jsonObject);
            if (actionResultListener!=null){
                actionResultListener.openSuccess();
            }
        } catch (Exception e) {
            LogUtils.e("lyzzzz",e.getMessage()+"");
            e.printStackTrace();
            if (actionResultListener!=null){
                actionResultListener.openFailed();
            }
        }
    }

    /**
     * Downloads each listed package that has no usable local copy, without opening any of them.
     * Each item counts itself exactly once through countFinishedDownload, and the batch ends when
     * the count reaches the list size.
     */
    public void startDownLoad(final List<CrmBean> crmBeans){
        if(crmBeans==null || crmBeans.size()==0){
            return;
        }
        // Reset before the loop, so a second call made while a batch is running restarts the
        // count.
        downCount = 0;
        isInDownLoad = true;
        for (final CrmBean crmBean : crmBeans) {
            final String uniapp_wgt_url = crmBean.getUniapp_wgt_url();
            // Entries with no URL or no id are skipped but still counted, so the batch can reach
            // its total.
            if (TextUtils.isEmpty(uniapp_wgt_url) || TextUtils.isEmpty(crmBean.getUniapp_id())) {
                countFinishedDownload(crmBeans.size());
                continue;
            }
            CrmBean bean = DbManager.getInstance().findCrmById(crmBean.getUniapp_id(),uniapp_wgt_url);
            if (bean == null || TextUtils.isEmpty(bean.getUniapp_localpath()) || !FileUtils.isFileExists(bean.getUniapp_localpath())) {
                //文件不存在就下载文件
                String downloadUrl = FileUriUtils.replaceUrl(crmBean.getUniapp_wgt_url());
                // Downloads run at the same time on OkHttp threads, and the loop does not wait for
                // them.
                CrmDownloadUtil.get().download(downloadUrl, Constants.CRMPATH, crmBean.getUniapp_id(), new CrmDownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(final File file) {
                        ThreadUtils.getIoPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The caller's own CrmBean object gets the path and is saved.
                                crmBean.setUniapp_localpath(file.getAbsolutePath());
                                DbManager.getInstance().saveOrUpdate(crmBean);
                                countFinishedDownload(crmBeans.size());
                            }
                        });

                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        // A failed download also counts as finished, and no record is written for
                        // it.
                        countFinishedDownload(crmBeans.size());
                    }
                });
            }else {
                // Packages already on disk count at once, e.g. with 3 items and 2 present, the
                // loop reaches 2 and the remaining download's callback brings the count to 3.
                countFinishedDownload(crmBeans.size());
            }
        }
    }

}
