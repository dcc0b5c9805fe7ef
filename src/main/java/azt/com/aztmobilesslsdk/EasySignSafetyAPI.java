/*
 * Static facade for a mobile certificate toolkit: it applies for, lists, downloads and revokes a
 * user's certificates on a configured server, and signs, verifies, hashes, encrypts and decrypts
 * data through AZTMobileInterface. All state of a call lives in static fields. Each public entry
 * point except applyMobileSeal first calls resertVariable, which clears those fields and creates a
 * fresh request token, and then stores its own bean and callback. Server calls run HttpSSLTools on
 * a new thread and post the reply to myHandler tagged with that token, so replies from an older
 * call are dropped. Calls that need runtime permissions pause and continue only when the host
 * activity forwards the grant to initPermission, and most certificate operations continue inside
 * the InitKeyResult callback of the shared key-loading step.
 */
package azt.com.aztmobilesslsdk;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import azt.com.bean.EasySignSafetyObject;
import azt.com.bean.GetCertInfoBean;
import azt.com.bean.MobileCertBean;
import azt.com.mobile_interface.ApplyCertResult;
import azt.com.mobile_interface.ApplyMobileSealResult;
import azt.com.mobile_interface.CertDecryptionResult;
import azt.com.mobile_interface.CertEncryptionResult;
import azt.com.mobile_interface.CertHashSigningResult;
import azt.com.mobile_interface.CertInfoResult;
import azt.com.mobile_interface.CertSigningResult;
import azt.com.mobile_interface.CurrentDeviceIDResult;
import azt.com.mobile_interface.DownloadCertResult;
import azt.com.mobile_interface.HashDataResult;
import azt.com.mobile_interface.InitKeyResult;
import azt.com.mobile_interface.RevokeCertResult;
import azt.com.mobile_interface.SignatureVerifyResult;
import azt.com.mobile_interface.SweepCodeSigningResult;
import azt.com.mobile_interface.SymmetricDecryptionResult;
import azt.com.mobile_interface.SymmetricEncryptionResult;
import azt.com.mobile_interface.UserCertAuthResult;
import azt.com.mobile_interface.UserCertListResult;
import azt.com.scan.MobileSSIDMipcaActivityCapture;
import azt.com.tools.Base64Tool;
import azt.com.tools.HttpHelper;
import azt.com.tools.HttpSSLTools;
import azt.com.tools.InfoUtil;
import azt.com.tools.SharedPreferencesTools;
import azt.com.tools.TimeUtils;
import azt.com.tools.gsonUtil;
import azt.com.tools.httpHelper.JsonMapHelper;
import azt.com.tools.permission.request.IRequestPermissions;
import azt.com.tools.permission.request.RequestPermissions;
import azt.com.tools.permission.requestresult.IRequestPermissionsResult;
import azt.com.tools.permission.requestresult.RequestPermissionsResultSetApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EasySignSafetyAPI {
    /**
     * Message.what codes. Each worker tags its reply with one of these codes, and myHandler reads
     * the matching Bundle key for it (InitKey_result, ApplyCert_result, GetCertList_result,
     * RevokeCert_result, AuthcSign_result).
     */
    private static final int HANDLE_InitKey = 1001;
    private static final int HANDLE_ApplyCert = 1002;
    private static final int HANDLE_getCertList = 1003;
    private static final int HANDLE_RevokeCert = 1004;
    private static final int HANDLE_AuthSign = 1005;
    /**
     * Bean of the call in progress. It is replaced by each entry point after resertVariable nulls
     * it. Workers, the handler, the scan receiver and the PDF tasks read it from here, some of
     * them long after the entry point returned.
     */
    private static EasySignSafetyObject easySignSafetyObject;
    /**
     * Permission request codes. A call passes one of them to the permission helper, and
     * initPermission compares the forwarded code with each of them to choose the step to resume,
     * so the five values must stay distinct.
     */
    private static int Permissions_code_InitKey = 1;
    private static int Permissions_code_getCertList = 3;
    private static int Permissions_code_revokeCert = 4;
    private static int Permissions_code_DeviceID=5;
    private static int Permissions_code_Camera=6;
    /**
     * Permission helpers shared by all calls: one asks for a set of permissions, the other judges
     * the grant results that the host forwards to initPermission.
     */
    static IRequestPermissions requestPermissions=RequestPermissions.getInstance();
    static IRequestPermissionsResult requestPermissionsResult=RequestPermissionsResultSetApp.getInstance();
    /**
     * Result callbacks of the call in progress. resertVariable nulls most of them at the start of
     * every call. deviceIDResult and sweepCodeSigningResult are not reset there, and authResult is
     * kept while isAuthResult is true.
     */
    private static ApplyCertResult applyCertResult;
    private static InitKeyResult initKeyResult;
    private static UserCertListResult certListResult;
    private static RevokeCertResult revokeCertResult;
    private static CurrentDeviceIDResult deviceIDResult;
    private static CertSigningResult certSigningResult;
    private static CertHashSigningResult hashSigningResult;
    private static SweepCodeSigningResult sweepCodeSigningResult;
    /**
     * Receiver registered for a single scan. While it is non-null, toSweepCodeSigningResult treats
     * its next delivery as the final one and unregisters it.
     */
    private static ScanReceiver scanReceiver;
    /**
     * Device-side private key element of the current user. initMobileSSLKey loads it from
     * SharedPreferences, and toAppltCert replaces it in memory with a newly generated key. It is
     * saved back only after the server accepts the certificate application.
     */
    private static String mFirstPrivateKey;
    /**
     * Activity of the current call, used to start the scanner, register and unregister the
     * receiver, and save the key. resertVariable nulls it, so calls that never set it
     * (signatureVerify, certInfo) leave it null.
     */
    private static Activity context;
    /**
     * Raw text of the last scanned code. It is handed back as data when the whole scan-and-sign
     * flow succeeds.
     */
    private static String scanResult;
    private static CertEncryptionResult encryptDataResult;
    private static CertDecryptionResult decryptDataResult;
    private static DownloadCertResult downloadCertResult;
    private static HashDataResult hashDataResult;
    private static SymmetricEncryptionResult symmetricEncryptionResult;
    private static SymmetricDecryptionResult symmetricDecryptionResult;
    private static SignatureVerifyResult verifyResult;
    private static CertInfoResult certInfoResult;
    private static UserCertAuthResult authResult;
    /**
     * Set by userCertAuth across its nested certSigning call, so that the resertVariable inside
     * certSigning keeps authResult. It is cleared again when the signing callback fires.
     */
    private static boolean isAuthResult;
    //each call gets its own; a worker's reply carries the one of the call that started it
    private static Object request;
    /**
     * Resumes a call that paused for permissions. The host activity must forward its permission
     * result here with the request code that the call used. A request code not listed here does
     * nothing in either branch.
     */
    public static void initPermission(Activity activity,int requestCode,String[] permission,int[] result){
        // True when the helper accepts the forwarded grants. The paused step then runs with the
        // bean, activity and callback that the original call left in the static fields.
        if (requestPermissionsResult.doRequestPermissionsResult(activity, permission, result)) {
            if (requestCode==Permissions_code_InitKey){
                toInitKey(activity);
            }else if (requestCode==Permissions_code_getCertList){
                toGetCertList();
            }else if (requestCode==Permissions_code_revokeCert){
                toRevokeCert();
            }else if (requestCode==Permissions_code_DeviceID){
               getCurrentDeviceID();
            }else if (requestCode==Permissions_code_Camera){
                // The receiver is registered before the scanner opens, so the broadcast carrying
                // the scan result has a listener.
                initBroadcast();
                toScan();
            }
        }else{
            // A refused grant ends the pending call with 1020 through its stored callback. The
            // camera case reports through toSweepCodeSigningResult, which delivers only while a
            // scan callback is set.
            if (requestCode==Permissions_code_InitKey){
                initKeyResult.initKeyResult(false, null, "设备授权失败", "1020");
            }else if (requestCode==Permissions_code_getCertList){
                certListResult.getResult("1020", "设备授权失败", null);
            }else if (requestCode==Permissions_code_revokeCert){
                revokeCertResult.getResult("1020", "设备授权失败", null);
            }else if (requestCode==Permissions_code_DeviceID){
                deviceIDResult.getResult("1020", "设备授权失败", null);
            }else if (requestCode==Permissions_code_Camera){
                toSweepCodeSigningResult("1020", "设备授权失败", null);
            }
        }
    }
    /**
     * Asks for phone-state and storage access. A true return lets the caller go on at once. On
     * false the caller does nothing more, so the flow can continue only through initPermission.
     */
    private static boolean requestPermissions(Activity activity,int requestCode){
        String[] permission = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        return requestPermissions.requestPermissions(activity, permission, requestCode);
    }
    /**
     * Same contract as requestPermissions, with camera and vibrate added for the scan flow.
     */
    private static boolean requestCameraPermissions(Activity activity,int requestCode){
        String[] permission = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.VIBRATE};
        return requestPermissions.requestPermissions(activity, permission, requestCode);
    }
    //扫码
    private static void toScan() {
        // Opens the capture activity with the current bean as a serializable extra. The scan
        // result is awaited by ScanReceiver, not as an activity result, which is why initBroadcast
        // runs first on every path that reaches here.
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("EasySignSafetyObject", easySignSafetyObject);
        intent.putExtras(b);
        intent.setClass(context, MobileSSIDMipcaActivityCapture.class);
        context.startActivity(intent);
    }
    //加载key
    private static void initMobileSSLKey(Activity activity, EasySignSafetyObject bean, InitKeyResult result){
        // Shared first step of applyCert, downloadCert, certSigning, certHashSigning and
        // certDecryption. It stores the bean and callback, loads the user's stored device key, and
        // once permissions allow, fetches the server-side key material in toInitKey. The callback
        // is answered at once on an empty userId (1010) or a native init failure (2002). Otherwise
        // the answer comes from myHandler, or with 1020 from initPermission on a refused grant.
        easySignSafetyObject=bean;
        initKeyResult=result;
        if (!TextUtils.isEmpty(bean.getUserId())){
            //读取本地之前存有的密钥
           mFirstPrivateKey= SharedPreferencesTools.getFirstPrivateKey(activity,bean.getUserId());
            //判断权限
            if (requestPermissions(activity,Permissions_code_InitKey)){
                // Reached only when permissions were already granted. Otherwise initPermission
                // calls toInitKey later with the activity it receives.
                toInitKey(activity);
            }
        }else{
            // Without a user id there is nothing to look up, so no permission is asked for and no
            // server call is made.
            initKeyResult.initKeyResult(false, null, "传入参数有误", "1010");
        }
    }
    //获取key
    private static void toInitKey(Context context){
       // Initialises the native key store, then calls the server on a worker thread. The bean and
       // the request token are copied into finals before the thread starts, so a later
       // resertVariable cannot null the bean mid-request, and the reply stays tagged with the call
       // that started it.
       if (AZTMobileInterface.initKey(context)){
           final EasySignSafetyObject bean=easySignSafetyObject;
           final Object call=request;
           new Thread(new Runnable() {
               @Override
               public void run() {
                   // call becomes msg.obj, which handleMessage compares with the current request
                   // token before touching any callback.
                   Message message=myHandler.obtainMessage(HANDLE_InitKey,call);
                   Bundle bundle= new Bundle();
                   // Blocking network call. Its raw string is passed along unchanged, and the
                   // handler reports null or empty as a network error (1001).
                   bundle.putString("InitKey_result",HttpSSLTools.toGetInfo(context,bean));
                   message.setData(bundle);
                   myHandler.sendMessage(message);
               }
           }).start();
       }else{
           // A native init failure ends the call with 2002 without contacting the server.
           initKeyResult.initKeyResult(false, null, "key初始化失败", "2002");
       }
    }
    /**
     * 申请证书接口
     * @param context
     * @param bean
     * @param result
     */
    public static void applyCert(Activity context, EasySignSafetyObject bean, ApplyCertResult result){
        // Applies for a certificate only when no usable one of the requested algorithm exists.
        // certAlgm 0 is matched against an existing SM2 certificate and 1 against RSA. For
        // example, certAlgm 1 with an existing RSA key returns 3004 and sends nothing. certAlgm 1
        // with an existing SM2 key, or with no usable key, goes on to toAppltCert.
        resertVariable();
        easySignSafetyObject=bean;
        applyCertResult=result;
        EasySignSafetyAPI.context=context;
        // Only types 0 and 1 are accepted. This is checked before checkBaseInfo, so an unsupported
        // type yields 3003 even when other inputs are also bad.
        if (bean.getCertAlgm()==0||bean.getCertAlgm()==1){
            if (checkBaseInfo(easySignSafetyObject)){
                initMobileSSLKey(context, bean, new InitKeyResult() {
                    @Override
                    public void initKeyResult(boolean result, ArrayList<String> list, String msg, String code) {
                        if (result){
                            // list holds the server private key element, the signing certificate
                            // and the algorithm name, in that order, as built in the
                            // HANDLE_InitKey branch.
                            if (list.get(2).equals("RSA")&&easySignSafetyObject.getCertAlgm()==1){
                                applyCertResult.getResult("3004", "已存在可用证书", null);
                                return;
                            }else if (list.get(2).equals("SM2")&&easySignSafetyObject.getCertAlgm()==0){
                                applyCertResult.getResult("3004", "已存在可用证书", null);
                                return;
                            }else{
                                //本地已有证书与申请类型不同 申请证书
                                toAppltCert();
                            }
                        }else{
                            // 3001 and 3002 are the server's codes 2 and 3, 2010 means no stored
                            // device key, and 2020 means the stored key failed its check. Each of
                            // these counts as having no usable key, so a new one is generated.
                            // Other failures, such as network errors (1001) or a refused grant
                            // (1020), go to the caller unchanged.
                            if (code.equals("3001")||code.equals("3002")||code.equals("2010")||code.equals("2020")){
                                //没有密钥  申请证书
                                toAppltCert();
                            }else{
                                applyCertResult.getResult(code, msg, null);
                            }
                        }
                    }
                });
            }else{
                applyCertResult.getResult("1010", "传入数据有误", null);
            }
        }else {
            applyCertResult.getResult("3003", "此类型证书不存在", null);
        }
    }
    /**
     * 生成设备印模密钥：返回{设备私钥, 私钥分量, P10}
     */
    public static void applyMobileSeal(Activity activity, int certType, ApplyMobileSealResult result){
        // Generates a device key of the given type and its PKCS#10 request without calling the
        // server or touching static state. On success the callback gets an empty message and three
        // strings: key elements 0 and 1 and the request built from both. If either native step
        // returns null, it gets false and a null array.
        String[] strings=AZTMobileInterface.ukCreateKey(certType);
        if (strings!=null){
            String p10=AZTMobileInterface.getPKCS10(strings[0],strings[1]);
            if (p10!=null){
                result.getResult(true, "", new String[]{strings[0], strings[1], p10});
                return;
            }
        }
        result.getResult(false, "设备密钥加载失败", null);
    }
    //申请证书
    private static void toAppltCert() {
        // Generates a fresh device key for the requested algorithm and keeps element 0 in memory
        // as mFirstPrivateKey. It then sends the PKCS#10 request with element 1 to the server on a
        // worker thread. The key is persisted only in the HANDLE_ApplyCert branch on server code
        // 0, so a failed application leaves the previously stored key in SharedPreferences.
        String[] strings=AZTMobileInterface.ukCreateKey(easySignSafetyObject.getCertAlgm());
        if (strings!=null){
            mFirstPrivateKey=strings[0];
            String p10=AZTMobileInterface.getPKCS10(strings[0],strings[1]);
            if (p10!=null){
                // Same snapshot of bean and token as in toInitKey, plus the activity, which
                // HttpSSLTools.toGetCert needs inside the thread.
                final EasySignSafetyObject bean=easySignSafetyObject;
                final Object call=request;
                final Activity activity=context;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message=myHandler.obtainMessage(HANDLE_ApplyCert,call);
                        Bundle bundle= new Bundle();
                        // Element 1 of the generated key goes to the server with the request,
                        // while element 0 stays on the device.
                        bundle.putString("ApplyCert_result",HttpSSLTools.toGetCert(activity,bean,p10,strings[1]));
                        message.setData(bundle);
                        myHandler.sendMessage(message);
                    }
                }).start();
            }else{
                // A null from either native step ends the call with 2011 before any server
                // request.
                applyCertResult.getResult("2011", "设备密钥加载失败", null);
            }
        }else{
            applyCertResult.getResult("2011", "设备密钥加载失败", null);
        }
    }
    /**
     * 返回证书列表
     * @param context
     * @param bean
     * @param result
     */
    public static void userCertList(Activity context, EasySignSafetyObject bean, UserCertListResult result){
        // Lists the user's certificates on the server: it validates the base info, waits for
        // permissions if needed, then calls toGetCertList. On success HANDLE_getCertList delivers
        // a list of MobileCertBean with code 0000.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        certListResult=result;
        if (checkBaseInfo(easySignSafetyObject)){
            if (requestPermissions(EasySignSafetyAPI.context,Permissions_code_getCertList)){
            toGetCertList();
            }
        }else{
            certListResult.getResult("1010", "传入数据有误", null);
        }
    }
    //获取权限后开启线程
    private static void toGetCertList() {
        // Reached from userCertList or, after a grant, from initPermission. In both cases it reads
        // the bean and activity stored by the call and snapshots them together with the token
        // before the thread starts.
        final EasySignSafetyObject bean=easySignSafetyObject;
        final Object call=request;
        final Activity activity=context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message=myHandler.obtainMessage(HANDLE_getCertList,call);
                Bundle bundle= new Bundle();
                bundle.putString("GetCertList_result",HttpSSLTools.getCertList(activity,bean));
                message.setData(bundle);
                myHandler.sendMessage(message);
            }
        }).start();
    }
    /**
     * 撤销证书
     * @param context
     * @param bean
     * @param result
     */
    public static void revokeCert(Activity context, EasySignSafetyObject bean, RevokeCertResult result){
        // Revokes the user's certificate on the server. It uses the same validate, permission and
        // worker pattern as userCertList, and the reply is mapped in HANDLE_RevokeCert.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        revokeCertResult=result;
        if (checkBaseInfo(easySignSafetyObject)){
            //权限
            if (requestPermissions(EasySignSafetyAPI.context, Permissions_code_revokeCert)){
                toRevokeCert();
            }
        }else{
            revokeCertResult.getResult("1010", "传入数据有误", null);
        }
    }
    //获取权限后开启线程
    private static void toRevokeCert(){
        // The revoke request needs only the bean, so no activity is captured for the thread.
        final EasySignSafetyObject bean=easySignSafetyObject;
        final Object call=request;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message=myHandler.obtainMessage(HANDLE_RevokeCert,call);
                Bundle bundle= new Bundle();
                bundle.putString("RevokeCert_result",HttpSSLTools.revokeCert(bean));
                message.setData(bundle);
                myHandler.sendMessage(message);
            }
        }).start();
    }
    //认证签名
    private static void toAuthcSign(String businessId,String signData) {
        // Sends the business id and the PKCS#7 data produced in userCertAuth to the server, and
        // the reply is reported through authResult under HANDLE_AuthSign. The token captured here
        // is the one created by the reset inside certSigning, which is still current unless
        // another call has started since.
        final EasySignSafetyObject bean=easySignSafetyObject;
        final Object call=request;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message=myHandler.obtainMessage(HANDLE_AuthSign,call);
                Bundle bundle= new Bundle();
                bundle.putString("AuthcSign_result",HttpSSLTools.getSignResult(bean,businessId,signData));
                message.setData(bundle);
                myHandler.sendMessage(message);
            }
        }).start();
    }
    /**
     * 下载证书
     * @param context
     * @param bean
     * @param certDownloadResult
     */
    public static void downloadCert(Activity context, EasySignSafetyObject bean, DownloadCertResult certDownloadResult){
        // Returns the user's current certificate without applying for one. After the key check
        // succeeds, the signing certificate and its algorithm name are sent as JSON under certData
        // and certAlgm with code 0000. Key-check failures, including a missing or failing device
        // key (2010, 2020), pass through unchanged. ScanReceiver also calls this method to learn
        // the algorithm before signing.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        downloadCertResult=certDownloadResult;
        if (checkBaseInfo(easySignSafetyObject)){
        initMobileSSLKey(context, bean, new InitKeyResult() {
            @Override
            public void initKeyResult(boolean result, ArrayList<String> list, String msg, String code) {
                if (result){
                    // JsonMapHelper turns the map into the JSON string the callback receives, for
                    // example {"certData": "...", "certAlgm": "SM2"}.
                    HashMap hashMap=new HashMap();
                    hashMap.put("certData", list.get(1));
                    hashMap.put("certAlgm", list.get(2));
                    downloadCertResult.getResult("0000", "", JsonMapHelper.hashMapToJson(hashMap));
                }else{
                    downloadCertResult.getResult(code, msg, null);
                }
            }
        });
        }else{
            downloadCertResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * 数据签名接口
     * @param context
     * @param bean
     * @param certSigningResult
     */
    public static void certSigning(Activity context, EasySignSafetyObject bean, CertSigningResult certSigningResult){
        // Signs content with the user's certificate. It requires base info, non-null content, a
        // non-zero length and a non-zero signType, then signs inside the key-check callback using
        // the device key and the server key list. signData returns a list whose element 0 is "0"
        // on success and element 1 is the PKCS#7 data. That data is wrapped as JSON under p7Data
        // with 0000, and any other status gives 4010.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        EasySignSafetyAPI.certSigningResult=certSigningResult;
        if (checkBaseInfo(easySignSafetyObject)&&bean.getContent()!=null&&easySignSafetyObject.getContentLength()!=0&&bean.getSignType()!=0){
            initMobileSSLKey(context, bean, new InitKeyResult() {
                @Override
                public void initKeyResult(boolean result, ArrayList<String> list, String msg, String code) {
                    if (result){
                        ArrayList<String> p7dataList=AZTMobileInterface.signData(mFirstPrivateKey, easySignSafetyObject.getContent(), easySignSafetyObject.getContentLength(), easySignSafetyObject.getSignType(),list);
                        if (p7dataList.get(0).equals("0")){
                            HashMap hashMap=new HashMap();
                            hashMap.put("p7Data", p7dataList.get(1));
                            EasySignSafetyAPI.certSigningResult.getResult("0000", "", JsonMapHelper.hashMapToJson(hashMap));
                        }else{
                            EasySignSafetyAPI.certSigningResult.getResult("4010", "数据签名失败", null);
                        }
                    }else{
                        EasySignSafetyAPI.certSigningResult.getResult(code, msg, null);
                    }
                }
            });
        }else{
            EasySignSafetyAPI.certSigningResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * Hash签名数据
     * @param context
     * @param bean
     * @param hashSigningResult
     */
    public static void certHashSigning(Activity context, EasySignSafetyObject bean, CertHashSigningResult hashSigningResult){
        // Works like certSigning, but the content is signed by signHash and a non-zero hashType
        // replaces signType. The result has the same [status, p7Data] shape. The scan flow uses
        // this method to sign the PDF digest returned by the server.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        EasySignSafetyAPI.hashSigningResult=hashSigningResult;
        if (checkBaseInfo(easySignSafetyObject)&&bean.getContent()!=null&&easySignSafetyObject.getContentLength()!=0&&bean.getHashType()!=0){
            initMobileSSLKey(context, bean, new InitKeyResult() {
                @Override
                public void initKeyResult(boolean result, ArrayList<String> list, String msg, String code) {
                    if (result){
                        ArrayList<String> p7dataList= AZTMobileInterface.signHash(mFirstPrivateKey, easySignSafetyObject.getContent(), easySignSafetyObject.getContentLength(), easySignSafetyObject.getHashType(),list);
                        if (p7dataList.get(0).equals("0")){
                            HashMap hashMap=new HashMap();
                            hashMap.put("p7Data", p7dataList.get(1));
                            EasySignSafetyAPI.hashSigningResult.getResult("0000", "", JsonMapHelper.hashMapToJson(hashMap));
                        }else{
                            EasySignSafetyAPI.hashSigningResult.getResult("4010", "数据签名失败", null);
                        }
                    }else{
                        EasySignSafetyAPI.hashSigningResult.getResult(code, msg, null);
                    }
                }
            });
        }else{
            EasySignSafetyAPI.hashSigningResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * 验证签名
     * @param bean
     * @param result
     */
    public static void signatureVerify(EasySignSafetyObject bean, SignatureVerifyResult result){
        // Verifies a Base64 signature over content locally, with no server call, key check or
        // activity, so context stays null after the reset. verifyData receives only the content
        // and the decoded signature bytes. An undecodable signedValue gives 1010, a failed
        // verification 4020, and success 0000 with no data.
        resertVariable();
        easySignSafetyObject=bean;
        verifyResult=result;
        if (bean.getContent()!=null&&bean.getSignedValue()!=null&&bean.getContentLength()!=0){
            byte[] signatureBytes=Base64Tool.getFromBASE64Byte(easySignSafetyObject.getSignedValue());
            if (signatureBytes==null){
                verifyResult.getResult("1010", "传入数据有误", null);
            }else{
                if (AZTMobileInterface.verifyData(easySignSafetyObject.getContent(),easySignSafetyObject.getContentLength(),
                        signatureBytes,signatureBytes.length)){
                    verifyResult.getResult("0000", "", null);
                }else{
                    verifyResult.getResult("4020", "验证签名失败", null);
                }
            }
        }else{
            verifyResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * 加密数据
     * @param context
     * @param bean
     * @param encryptDataResult
     */
    public static void certEncryption(Activity context, EasySignSafetyObject bean, CertEncryptionResult encryptDataResult){
        // Encrypts content to the certificate supplied as Base64 in certBaseStr, locally. certAlgm
        // 0 passes "SM2" and 1 passes "RSA" to encryptData. For example, with certAlgm 0
        // encryptData returns ["0", ciphertext] and the caller gets 0000 with that ciphertext
        // string, while a non-zero status gives 5010. Other certAlgm values end in 1010.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        EasySignSafetyAPI.encryptDataResult =encryptDataResult;
        if (checkBaseInfo(easySignSafetyObject)&&bean.getContent()!=null&&easySignSafetyObject.getContentLength()!=0&&bean.getCertAlgm()!=400&&bean.getCertBaseStr()!=null){
            if (bean.getCertAlgm()==0||bean.getCertAlgm()==1){
                String certEncryptionAlgm;
                if (bean.getCertAlgm()==0) certEncryptionAlgm="SM2";else certEncryptionAlgm="RSA";
                String[] encryptResult= AZTMobileInterface.encryptData(Base64Tool.getFromBASE64Byte(bean.getCertBaseStr()),easySignSafetyObject.getContent(),easySignSafetyObject.getContentLength(),certEncryptionAlgm);
               if(encryptResult[0].equals("0")){
                   EasySignSafetyAPI.encryptDataResult.getResult("0000","", encryptResult[1]);
               }else{
                   EasySignSafetyAPI.encryptDataResult.getResult("5010", "数据加密失败", null);
               }
            }else{
                EasySignSafetyAPI.encryptDataResult.getResult("1010", "传入数据有误", null);
            }
        }else{
            EasySignSafetyAPI.encryptDataResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * 解密数据
     * @param context
     * @param bean
     * @param decryptDataResult
     */
    public static void certDecryption(Activity context, EasySignSafetyObject bean, CertDecryptionResult decryptDataResult){
        // Decrypts the Base64 encryptionValue with the user's own keys. After the key check,
        // decryptData gets the device key, the server private key element (list element 0), the
        // cipher bytes and the algorithm name (element 2). An undecodable value gives 1010, a
        // non-zero status or an empty plaintext gives 5020, and otherwise the plaintext returns
        // with 0000.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        EasySignSafetyAPI.decryptDataResult =decryptDataResult;
        if (checkBaseInfo(easySignSafetyObject)){
            // Checked before the key step, so a missing value never costs a permission request or
            // a server round trip.
            if (bean.getEncryptionValue()==null){
                EasySignSafetyAPI.decryptDataResult.getResult("1010", "签名数据不能为空", null);
            }else{
                //读取本地之前存有的密钥
                mFirstPrivateKey= SharedPreferencesTools.getFirstPrivateKey(context,bean.getUserId());
                initMobileSSLKey(context, bean, new InitKeyResult() {
                    @Override
                    public void initKeyResult(boolean result, ArrayList<String> list, String msg, String code) {
                        if (result){
                            // bean is the method parameter, captured by the callback. It is the
                            // same object that initMobileSSLKey stores, since the reset happens
                            // only at the start of the call.
                            byte [] cipherBytes=Base64Tool.getFromBASE64Byte(bean.getEncryptionValue());
                            if (cipherBytes==null){
                                EasySignSafetyAPI.decryptDataResult.getResult("1010", "传入数据有误", null);
                                return;
                            }
                            String[] decryptDataresult= AZTMobileInterface.decryptData(mFirstPrivateKey,list.get(0),cipherBytes,cipherBytes.length,list.get(2));
                            if (decryptDataresult[0].equals("0")){
                                if (TextUtils.isEmpty(decryptDataresult[1])){
                                    EasySignSafetyAPI.decryptDataResult.getResult("5020", "解密数据失败", null);
                                }else{
                                   EasySignSafetyAPI.decryptDataResult.getResult("0000","", decryptDataresult[1]);
                                }
                            }else{
                                EasySignSafetyAPI.decryptDataResult.getResult("5020", "解密数据失败", null);
                            }
                        }else{
                            EasySignSafetyAPI.decryptDataResult.getResult(code, msg, null);
                        }
                    }
                });
            }
        }else{
            EasySignSafetyAPI.decryptDataResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * 计算摘要
     * @param context
     * @param bean
     * @param hashDataResult
     */
    public static void hashData(Activity context, EasySignSafetyObject bean, HashDataResult hashDataResult){
        // Computes a local digest of content with the given non-zero hashType; no base info is
        // needed. getHashData returns [status, digest]. Status "0" maps to 0000 with the digest
        // string, and anything else maps to 5030.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        EasySignSafetyAPI.hashDataResult =hashDataResult;
        if (bean.getContent()!=null&&easySignSafetyObject.getContentLength()!=0&&bean.getHashType()!=0){
            String[] hashdataresult=AZTMobileInterface.getHashData(easySignSafetyObject.getContent(),easySignSafetyObject.getContentLength(),easySignSafetyObject.getHashType());
            if (hashdataresult[0].equals("0")){
                EasySignSafetyAPI.hashDataResult.getResult("0000", "", hashdataresult[1]);
            }else{
                EasySignSafetyAPI.hashDataResult.getResult("5030", "数据做摘要失败", null);
            }
        }else{
            EasySignSafetyAPI.hashDataResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * 获取证书信息
     * @param cert
     * @param field
     * @param result
     */
    public static void certInfo(String cert, int field, CertInfoResult result){
        // Reads one field of a Base64 certificate locally. field must not be -1 and must be at
        // most 5, and it is passed unchanged to getCertInfo. A null answer gives 3010.
        resertVariable();
        certInfoResult=result;
        if (!TextUtils.isEmpty(cert)&&field!=-1&&field<=5){
            String info= AZTMobileInterface.getCertInfo(Base64Tool.getFromBASE64Byte(cert),field);
            if (info==null){
                certInfoResult.getResult("3010", "证书加载失败", null);
            }else{
                certInfoResult.getResult("0000","",info);
            }
        }else{
            certInfoResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * 对称加密
     * @param context
     * @param bean
     * @param symmetricEncryptionResult
     */
    public static void symmetricEncryption(Activity context, EasySignSafetyObject bean, SymmetricEncryptionResult symmetricEncryptionResult){
        // Encrypts content with a caller-supplied key and IV. encryptType 1 selects AES and 2
        // selects 3DES. Key and IV strings are converted with getBytes(), which uses the platform
        // default charset, so the byte lengths the native call sees depend on that charset.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        EasySignSafetyAPI.symmetricEncryptionResult =symmetricEncryptionResult;
        // Type 400 is rejected here as bad input (1010). Any other unknown type reaches the type
        // switch, runs no cipher and ends in 5010.
        if (checkSymmetricInfo(easySignSafetyObject)&&easySignSafetyObject.getEncryptType()!=400){
            String []encryptResult;
            if (easySignSafetyObject.getEncryptType()==1){
                encryptResult= AZTMobileInterface.getAESEncrypt(bean.getContent(),bean.getContentLength(),bean.getKey1().getBytes(),bean.getIv().getBytes());
            }else if (easySignSafetyObject.getEncryptType()==2){
                encryptResult= AZTMobileInterface.get3DESEncrypt(bean.getContent(),bean.getContentLength(),bean.getKey1().getBytes(),bean.getIv().getBytes());
            }else{
                encryptResult=null;
            }
            if (encryptResult != null && encryptResult[0].equals("0")){
                EasySignSafetyAPI.symmetricEncryptionResult.getResult("0000","", encryptResult[1]);
            }else{
                EasySignSafetyAPI.symmetricEncryptionResult.getResult("5010", "加密数据失败", null);
            }
        }else{
            EasySignSafetyAPI.symmetricEncryptionResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * Input rule of symmetricEncryption: content must be non-null, the length non-zero, and the
     * key and IV non-empty.
     */
    private static boolean checkSymmetricInfo(EasySignSafetyObject bean){
        return bean.getContent() != null && bean.getContentLength() != 0
                &&!TextUtils.isEmpty(bean.getKey1())
                &&!TextUtils.isEmpty(bean.getIv());
    }
    /**
     * 对称解密
     * @param context
     * @param bean
     * @param symmetricDecryptionResult
     */
    public static void  symmetricDecryption(Activity context, EasySignSafetyObject bean, SymmetricDecryptionResult symmetricDecryptionResult){
        // Reverses symmetricEncryption with the same type mapping. The Base64 encryptionValue is
        // decoded first, and a decode failure gives 1010. Unknown types and non-zero native status
        // give 5020. A successful call that yields an empty plaintext also gives 5020, while still
        // passing that empty value as data.
        resertVariable();
        EasySignSafetyAPI.context=context;
        easySignSafetyObject=bean;
        EasySignSafetyAPI.symmetricDecryptionResult =symmetricDecryptionResult;
        if (easySignSafetyObject.getEncryptionValue()!=null&&easySignSafetyObject.getEncryptType()!=400
                &&!TextUtils.isEmpty(bean.getKey1())
                &&!TextUtils.isEmpty(bean.getIv())){
            byte [] cipherBytes=Base64Tool.getFromBASE64Byte(bean.getEncryptionValue());
            if (cipherBytes==null){
                EasySignSafetyAPI.symmetricDecryptionResult.getResult("1010", "传入数据有误", null);
                return;
            }
            String[] decryptResult;
            if (easySignSafetyObject.getEncryptType()==1){
                decryptResult= AZTMobileInterface.getAESDecrypt(cipherBytes,cipherBytes.length,bean.getKey1().getBytes(),bean.getIv().getBytes());
            }else if (easySignSafetyObject.getEncryptType()==2){
                decryptResult= AZTMobileInterface.get3DESDecrypt(cipherBytes,cipherBytes.length,bean.getKey1().getBytes(),bean.getIv().getBytes());
            }else{
                decryptResult=null;
            }
            if (decryptResult != null && decryptResult[0].equals("0")){
                if (TextUtils.isEmpty(decryptResult[1])){
                    EasySignSafetyAPI.symmetricDecryptionResult.getResult("5020", "解密数据失败", decryptResult[1]);
                }else{
                    EasySignSafetyAPI.symmetricDecryptionResult.getResult("0000","", decryptResult[1]);
                }
            }else{
                EasySignSafetyAPI.symmetricDecryptionResult.getResult("5020", "解密数据失败", null);
            }
        }else{
            EasySignSafetyAPI.symmetricDecryptionResult.getResult("1010", "传入数据有误", null);
        }
    }
    /**
     * 用户身份认证接口
     * @param activity
     * @param bean
     * @param result
     */
    private static void userCertAuth(Activity activity,EasySignSafetyObject bean,UserCertAuthResult result){
        // Proves identity to the server by signing the business id. The content is rewritten as
        // "businessId:" plus the original text, trimmed, and signed with signType 1 through
        // certSigning. The untrimmed original is then sent with the PKCS#7 data by toAuthcSign.
        // For example, content "ab12" is signed as "businessId:ab12" while "ab12" is sent as the
        // id. The caller's bean is modified in place.
        resertVariable();
        authResult=result;
        // Must be set before certSigning runs its own resertVariable, which would otherwise null
        // authResult.
        isAuthResult=true;
        if (bean.getContent() == null || bean.getContentLength() == 0) {
            authResult.getResult("1010", "传入数据有误", null);
        } else {
            // Saved before the bean is rewritten, because toAuthcSign needs the id without the
            // prefix.
            String content=new String(bean.getContent());
            String fromContent = "businessId:" + new String(bean.getContent());
            fromContent = fromContent.trim();
            bean.setContent(fromContent.getBytes());
            bean.setContentLength(bean.getContent().length);
            bean.setSignType(1);
           certSigning(activity, bean, new CertSigningResult() {
               @Override
               public void getResult(String code, String msg, String data) {
                   // The nested signing step is over, so later resets may clear authResult again.
                   isAuthResult=false;
                   if (code.equals("0000")) {
                       String p7Data=gsonUtil.getInstance().getValue(data,"p7Data").toString();
                       toAuthcSign(content,p7Data);
                   }else{
                       authResult.getResult(code,msg,data);
                   }
               }
           });
        }
    }
    /**
     * Starts the scan-to-sign flow. After base info and camera permissions, ScanReceiver is
     * registered and the capture activity opens. Everything afterwards (certificate download, PDF
     * hash fetch, hash signing and returning the signature) is driven by the receiver and the two
     * AsyncTasks, and its outcome is reported through toSweepCodeSigningResult. Code 0000 carries
     * the scanned text as data.
     */
    public static void sweepCodeSigning(Activity context, EasySignSafetyObject bean,SweepCodeSigningResult result){
        resertVariable();
        EasySignSafetyAPI.context=context;
        sweepCodeSigningResult =result;
        easySignSafetyObject=bean;
        if (checkBaseInfo(easySignSafetyObject)){
            if (requestCameraPermissions(context, Permissions_code_Camera)){
                initBroadcast();
                toScan();
            }
        }else{
            // Reported before any receiver exists, so the result is delivered but the scan
            // callback stays set.
            toSweepCodeSigningResult("1010", "传入数据有误", null);
        }
    }
    /**
     * Registers a fresh ScanReceiver on the current activity for the capture broadcast action. The
     * reference is kept so toSweepCodeSigningResult can unregister it later.
     */
    private static void initBroadcast() {
        scanReceiver = new ScanReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MipcaActivityCapture_function");
        context.registerReceiver(scanReceiver, intentFilter);
    }
    /**
     * Asks the server behind returnUrl for the digest of the document named by viewId. The JSON
     * body {viewId, aztStamp} is Base64-encoded by the task before sending. A JSON error here ends
     * the scan flow with 1010.
     */
    private static void pdfHash(String returnUrl,String viewId,String aztStamp) {
        try {
            JSONObject jsonObject= new JSONObject();
            jsonObject.put("viewId",viewId);
            jsonObject.put("aztStamp",aztStamp);
            PdfHashAsyncTask pdfHashAsyncTask=new PdfHashAsyncTask();
            pdfHashAsyncTask.execute(returnUrl,jsonObject.toString());
        } catch (JSONException e) {
            toSweepCodeSigningResult("1010", "数据解析异常", null);
            e.printStackTrace();
        }

    }
    /**
     * Takes (url, json) parameters and posts the encoded JSON in the background. Back on the main
     * thread it decodes the Base64 reply, picks the digest that matches the certificate algorithm
     * and signs it with certHashSigning. The server must answer CODE "0". Any other CODE returns
     * the server's MSG with 1010, and an empty reply gives 1001.
     */
    static class PdfHashAsyncTask extends AsyncTask<String,Void,String>{
        @Override
        protected String doInBackground(String... strings) {
            return HttpHelper.request(strings[0],Base64Tool.getFromBASE64ByteEncode(strings[1]));
        }
        @Override
        protected void onPostExecute(String s) {
            if (TextUtils.isEmpty(s)){
                toSweepCodeSigningResult("1001", "网络请求错误", null);
            }else{
                try {
                    String result= Base64Tool.getFromBASE64StringUft(s);
                    JSONObject jsonObject= new JSONObject(result);
                    String msg=jsonObject.getString("MSG");
                    if(jsonObject.getString("CODE").equals("0")){
                        // The viewId and returnUrl from this reply, not the ones parsed from the
                        // scan, are used when the signature is sent back.
                        String viewId=jsonObject.getString("viewId");
                        String returnUrl=jsonObject.getString("returnUrl");
                        String pdfHashStr=jsonObject.getString("pdfHash");
                        // pdfHash is itself a JSON string nested in the reply, so it is parsed a
                        // second time.
                        JSONObject hashJsonObject=new JSONObject(pdfHashStr);
                        String hash;
                        // ScanReceiver sets hashType 4 for an SM2 certificate, which selects the
                        // HASHSM3 entry. For any other algorithm it sets 3, which takes HASH256.
                        if (easySignSafetyObject.getHashType()==4){
                            hash=hashJsonObject.getString("HASHSM3");
                        }else{
                            hash=hashJsonObject.getString("HASH256");
                        }
                        byte[] hashBytes=Base64Tool.getFromBASE64Byte(hash);
                        // The decoded digest replaces the bean content, and certHashSigning then
                        // treats it as the data to sign.
                        easySignSafetyObject.setContent(hashBytes);
                        easySignSafetyObject.setContentLength(hashBytes.length);
                        // certHashSigning resets the statics and then puts back the same activity
                        // and bean. The scan callback and the receiver survive because
                        // resertVariable does not touch them.
                        certHashSigning(context, easySignSafetyObject, new CertHashSigningResult() {
                            @Override
                            public void getResult(String code, String msg, String data) {
                                if (code.equals("0000")) {
                                    String p7Data=gsonUtil.getInstance().getValue(data,"p7Data").toString();
                                    toReturn(returnUrl,p7Data,viewId);
                                }else{
                                    toSweepCodeSigningResult(code,msg,data);
                                }
                            }
                        });
                    }else{
                        toSweepCodeSigningResult("1010", msg, null);
                    }
                } catch (JSONException e) {
                    toSweepCodeSigningResult("1010", "数据解析异常", null);
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Sends the PKCS#7 data back to url with the viewId, a fixed type "1" and a fresh timestamp,
     * using the same Base64-over-HTTP encoding as pdfHash.
     */
    private static void toReturn(String url,String data,String viewId) {
        try {
            JSONObject jsonObject= new JSONObject();
            jsonObject.put("signData",data);
            jsonObject.put("viewId",viewId);
            jsonObject.put("type","1");
            jsonObject.put("aztStamp", TimeUtils.getMobileSystemTime());
            ReturnSignTask returnSignTask= new ReturnSignTask();
            returnSignTask.execute(url,jsonObject.toString());
        } catch (JSONException e) {
            toSweepCodeSigningResult("1010", "数据解析异常", null);
            e.printStackTrace();
        }

    }
    /**
     * Final step of the scan flow. Server CODE "0" yields 0000 with the originally scanned text.
     * Any other CODE yields 1010 with the server's MSG, and an empty reply yields 1001.
     */
    static class ReturnSignTask extends AsyncTask<String,Void,String>{
        @Override
        protected String doInBackground(String... strings) {
            return HttpHelper.request(strings[0],Base64Tool.getFromBASE64ByteEncode(strings[1]));
        }
        @Override
        protected void onPostExecute(String s) {
            if (TextUtils.isEmpty(s)){
                toSweepCodeSigningResult("1001", "网络请求错误", null);
            }else{
                try {
                    String result= Base64Tool.getFromBASE64StringUft(s);
                    JSONObject jsonObject= new JSONObject(result);
                    String code=jsonObject.getString("CODE");
                    String msg=jsonObject.getString("MSG");
                    if(code.equals("0")){
                        toSweepCodeSigningResult("0000", "", scanResult);
                    }else{
                        toSweepCodeSigningResult("1010", msg, null);
                    }
                } catch (JSONException e) {
                    toSweepCodeSigningResult("1010", "数据解析异常", null);
                    e.printStackTrace();
                }
                super.onPostExecute(s);
            }
        }
    }
    /**
     * Single exit of the scan flow; when no scan callback is set, the result is dropped. When a
     * receiver is registered, the first delivery also clears the callback and unregisters the
     * receiver, so later results of the same flow are ignored. Without a receiver, as on early
     * input or permission errors, the callback stays set.
     */
    private static void toSweepCodeSigningResult(String code, String msg, String data){
        if (sweepCodeSigningResult !=null){
            sweepCodeSigningResult.getResult(code,msg,data);
            if (scanReceiver!=null){
                sweepCodeSigningResult =null;
                // Uses the static context. The nested calls in the flow set it back to the
                // activity that registered the receiver before this point.
                context.unregisterReceiver(scanReceiver);
                scanReceiver=null;
            }
        }
    }
    /**
     * Returns the phone's device id once phone-state and storage access is granted. deviceIDResult
     * is not cleared by resertVariable, and initPermission reads it again after a grant.
     */
    public static void currentDeviceID(Activity context, CurrentDeviceIDResult result){
        resertVariable();
        EasySignSafetyAPI.context=context;
        deviceIDResult=result;
        if (requestPermissions(EasySignSafetyAPI.context,Permissions_code_DeviceID)){
            getCurrentDeviceID();
        }
    }
    private static void getCurrentDeviceID() {
        // An empty or null id, whatever the reason, is reported as 1010.
        String deviceId=InfoUtil.getPhoneIMEI(context);
        if (TextUtils.isEmpty(deviceId)){
            deviceIDResult.getResult("1010", "设备id获取失败", null);
        }else{
            deviceIDResult.getResult("0000","",deviceId);
        }
    }
    //重置变量
    private static void resertVariable(){
        // Starts a new call. The fresh token makes every worker reply still in flight stale, and
        // the nulled fields drop the previous call's bean, key and callbacks.
        // sweepCodeSigningResult, scanReceiver, scanResult and deviceIDResult are left alone,
        // which lets the scan flow run nested calls without losing its own state.
        request=new Object();
        easySignSafetyObject=null;
        applyCertResult=null;
        initKeyResult=null;
        certListResult=null;
        revokeCertResult=null;
        certSigningResult=null;
        hashSigningResult=null;
        mFirstPrivateKey=null;
        // Because context is nulled here, entry points that need an activity set it after this
        // call, never before.
        context=null;
        encryptDataResult=null;
        decryptDataResult=null;
        downloadCertResult=null;
        hashDataResult=null;
        symmetricEncryptionResult=null;
        symmetricDecryptionResult=null;
        verifyResult=null;
        certInfoResult=null;
        if (!isAuthResult){
            authResult=null;
        }
    }

    /**
     * Base input rule for the server-backed calls: service URL, user id, account, password and
     * version must all be non-empty strings.
     */
    private static boolean checkBaseInfo(EasySignSafetyObject bean){
        return !TextUtils.isEmpty(bean.getServiceUrl())&&!TextUtils.isEmpty(bean.getUserId())
                &&!TextUtils.isEmpty(bean.getAccout())&&!TextUtils.isEmpty(bean.getPassword())
                &&!TextUtils.isEmpty(bean.getVersion());
    }
    /*
    广播接收
     */
    public static class ScanReceiver extends BroadcastReceiver {
        /**
         * Handles the capture activity's result broadcast; Flag false means the user left the
         * scanner, which gives 1010. A code that contains the pdfHash path and shares the host of
         * serviceUrl is split at its last slash. For example, a code ending in
         * /H5PDF/pdfShow/pdfHash/77 gives viewId "77", and returnUrl is everything before that
         * slash. Every other code returns 0001 with the scanned text.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("Flag",false)){
                scanResult = intent.getStringExtra("MipcaActivityCapture_result");
                // Only a code of the configured server is signed; any other host is not supported.
                if (!TextUtils.isEmpty(scanResult)&&scanResult.contains("/H5PDF/pdfShow/pdfHash/")
                        &&TextUtils.equals(Uri.parse(scanResult).getHost(),Uri.parse(easySignSafetyObject.getServiceUrl()).getHost())){
                    String viewId=scanResult.substring(scanResult.lastIndexOf("/")+1,scanResult.length());
                    // The timestamp is taken at scan time and sent with the hash request.
                    String aztStamp=TimeUtils.getMobileSystemTime();
                    String returnUrl=scanResult.substring(0, scanResult.lastIndexOf("/"));
                    // The certificate is downloaded only to learn its algorithm, which decides the
                    // digest type: SM2 sets hashType 4, anything else sets 3. The argument is read
                    // before downloadCert resets the fields, so the same activity is put back.
                    downloadCert(EasySignSafetyAPI.context, easySignSafetyObject, new DownloadCertResult() {
                        @Override
                        public void getResult(String code, String msg, String data) {
                            if (code.equals("0000")) {
                                String certAlgm=gsonUtil.getInstance().getValue(data,"certAlgm").toString();
                                if (certAlgm.equals("SM2")) easySignSafetyObject.setHashType(4); else easySignSafetyObject.setHashType(3);
                                pdfHash(returnUrl,viewId,aztStamp);
                            }else{
                                toSweepCodeSigningResult(code,msg,data);
                            }
                        }
                    });
                }else{
                    toSweepCodeSigningResult("0001", "数据格式不支持", scanResult);
                }
            }else{
                toSweepCodeSigningResult("1010", "用户取消扫码", null);
            }
        }
    }

    /*
     异步消息处理
      */
    static Handler myHandler=new Handler(){
        // Main-side end of every server call. The Handler is built with the no-argument
        // constructor, so it is bound to the looper of the thread that initializes this class, and
        // all network callbacks run on that thread. Each case reads the Bundle key its worker
        // wrote. In all four cases an empty or null reply means a network failure (1001).
        @Override
        public void handleMessage(Message msg) {
            //a later call has replaced the request of this reply: its callback is gone, so the reply is dropped
            if (msg.obj!=request) return;
            switch (msg.what){
                // Server code "0" with a non-empty key element, certificate and algorithm builds
                // the list [priKey, signCert, certAlgm]. Server codes 1, 2 and 3 map to 1010, 3001
                // and 3002 with the decoded message, and other codes map to 1010.
                case HANDLE_InitKey:
                    String result=msg.getData().getString("InitKey_result");
                    if (TextUtils.isEmpty(result)){
                        initKeyResult.initKeyResult(false, null, "网络请求错误", "1001");
                    }else{
                        GetCertInfoBean getCertInfoBean=gsonUtil.getInstance().json2Bean(result,GetCertInfoBean.class);
                        // The message is Base64 of GBK text. It is decoded once before the code is
                        // examined, so every failure branch can pass it on.
                        String gbkMessage= Base64Tool.getFromBASE64gbkString(getCertInfoBean.getMessage());
                        if (getCertInfoBean.getCode().equals("0")){
                            ArrayList<String> list= new ArrayList<>();
                            if (!TextUtils.isEmpty(getCertInfoBean.getData().getPrikey())&&!TextUtils.isEmpty(getCertInfoBean.getData().getCertAlgm())&&!TextUtils.isEmpty(getCertInfoBean.getData().getSignCert())){
                                list.add(getCertInfoBean.getData().getPrikey());
                                list.add(getCertInfoBean.getData().getSignCert());
                                list.add(getCertInfoBean.getData().getCertAlgm());
                                // A device key is required, either loaded from SharedPreferences
                                // or generated by toAppltCert. A test signature over the user id
                                // with signType 1, using both that key and the list, must succeed
                                // before true and 0000 are reported. Otherwise the result is 2020,
                                // or 2010 when no device key is present.
                                if ( !TextUtils.isEmpty(mFirstPrivateKey)){
                                    ArrayList<String> checkresult=AZTMobileInterface.signData(mFirstPrivateKey,easySignSafetyObject.getUserId().getBytes(),easySignSafetyObject.getUserId().getBytes().length,1,list);
                                    if (checkresult!=null&&checkresult.get(0).equals("0")){
                                        initKeyResult.initKeyResult(true, list, "", "0000");
                                    }else{
                                        initKeyResult.initKeyResult(false, null, "设备密钥验证失败", "2020");
                                    }
                                }else{
                                    initKeyResult.initKeyResult(false, null, "设备密钥加载失败", "2010");
                                }
                            }else{
                                initKeyResult.initKeyResult(false, null, "数据获取有误", "1010");
                            }
                        }else if (getCertInfoBean.getCode().equals("1")) {
                            initKeyResult.initKeyResult(false, null, gbkMessage, "1010");
                        }else if (getCertInfoBean.getCode().equals("2")){
                            initKeyResult.initKeyResult(false, null, gbkMessage, "3001");
                        }else if (getCertInfoBean.getCode().equals("3")){
                            initKeyResult.initKeyResult(false, null, gbkMessage, "3002");
                        }else{
                            initKeyResult.initKeyResult(false, null, gbkMessage, "1010");
                        }
                    }
                    break;
                // On code 0 the device key generated in toAppltCert is saved under the user id,
                // and success is reported only if saving worked (otherwise 2010). Other codes give
                // 1010 with the reply's Base64 GBK message decoded.
                case HANDLE_ApplyCert:
                    String resultApplyCert=msg.getData().getString("ApplyCert_result");
                    if (TextUtils.isEmpty(resultApplyCert)){
                        applyCertResult.getResult("1001", "网络请求错误", null);
                    }else{
                        String code=gsonUtil.getInstance().getValue(resultApplyCert,"code").toString();
                        String msgStr=gsonUtil.getInstance().getValue(resultApplyCert,"message").toString();
                        if (code.equals("0")){
                            //保存设备密钥
                            boolean isSave= SharedPreferencesTools.saveFirstPrivateKey(context,easySignSafetyObject.getUserId(),mFirstPrivateKey);
                            if (isSave){
                                applyCertResult.getResult("0000", "", null);
                            }else{
                                applyCertResult.getResult("2010", "设备密钥加载失败", null);
                            }
                        }else{
                            applyCertResult.getResult("1010",Base64Tool.getFromBASE64gbkString(msgStr) , null);
                        }
                    }
                    break;
                // On code 0 the data element, taken as a string, is parsed by Gson into a list of
                // MobileCertBean. Code 500 maps to 1000 and other codes to 1010, each with the
                // reply's msg passed unchanged.
                case HANDLE_getCertList:
                    String resultCertList=msg.getData().getString("GetCertList_result");
                    if (TextUtils.isEmpty(resultCertList)){
                        certListResult.getResult("1001", "网络请求错误", null);
                    }else{
                        String code=gsonUtil.getInstance().getValue(resultCertList,"code").toString();
                        String msgStr=gsonUtil.getInstance().getValue(resultCertList,"msg").toString();
                        if (code.equals("0")){
                            String datajson=gsonUtil.getInstance().getValue(resultCertList,"data").toString();
                            List<MobileCertBean> list= new Gson().fromJson(datajson, new TypeToken<List<MobileCertBean>>(){}.getType());
                            certListResult.getResult("0000", "", list);
                        }else if (code.equals("500")){
                            certListResult.getResult("1000", msgStr, null);
                        }else{
                            certListResult.getResult("1010", msgStr, null);
                        }
                    }
                    break;
                // Same code mapping as the list case, with no data on success.
                case HANDLE_RevokeCert:
                    String resultRevokeCert=msg.getData().getString("RevokeCert_result");
                    if (TextUtils.isEmpty(resultRevokeCert)){
                        revokeCertResult.getResult("1001", "网络请求错误", null);
                    }else{
                        String code=gsonUtil.getInstance().getValue(resultRevokeCert,"code").toString();
                        String msgStr=gsonUtil.getInstance().getValue(resultRevokeCert,"msg").toString();
                        if (code.equals("0")){
                            revokeCertResult.getResult("0000", "", null);
                        }else if (code.equals("500")){
                            revokeCertResult.getResult("1000", msgStr, null);
                        }else{
                            revokeCertResult.getResult("1010", msgStr, null);
                        }
                    }
                    break;
                // Ends userCertAuth with the same code mapping, reported through authResult, which
                // the reset inside certSigning left in place.
                case HANDLE_AuthSign:
                    String authSignResult=msg.getData().getString("AuthcSign_result");
                    if (TextUtils.isEmpty(authSignResult)){
                        authResult.getResult("1001", "网络请求错误", null);
                    }else{
                        String code=gsonUtil.getInstance().getValue(authSignResult,"code").toString();
                        String msgStr=gsonUtil.getInstance().getValue(authSignResult,"msg").toString();
                        if (code.equals("0")){
                            authResult.getResult("0000", "", null);
                        }else if (code.equals("500")){
                            authResult.getResult("1000", msgStr, null);
                        }else {
                            authResult.getResult("1010", msgStr, null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
