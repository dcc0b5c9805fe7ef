/*
 * Wraps a device-seal server's JSON methods for the SDK's callers: login, seal package list,
 * device key check, channel name, face checks, seal apply and device change, and seal and
 * certificate lookups. Every network call goes through getSSLRequest, which shows a loading dialog
 * and runs MobileSealBaseAsyn to post the encoded body. MobileSealBaseAsyn hands the raw reply to
 * a GetSSLRequestInterface on the main thread. Most flows first fetch the device ID from
 * EasySignSafetyAPI, then post, then inspect a "code" field, and report through a caller callback
 * held in a static field. The apply flow saves the device private key under userId plus applyId,
 * and the key checks read it back, so apply must succeed before checkKey or getMobileCert can
 * pass.
 */
package com.fenmevo.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import azt.com.aztmobilesslsdk.AZTMobileInterface;
import azt.com.aztmobilesslsdk.EasySignSafetyAPI;
import azt.com.mobile_interface.ApplyMobileSealResult;
import azt.com.mobile_interface.CurrentDeviceIDResult;
import azt.com.tools.InfoCheckUtils;
import azt.com.tools.InfoUtil;
import azt.com.tools.SharedPreferencesTools;
import azt.com.tools.gsonUtil;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.bean.MobileSealSignBean;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.fenmevo.view.dialog.WaitingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.ebookdroid.pdfdroid.analysis.AES;
import org.ebookdroid.pdfdroid.analysis.Xmlread;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动端请求服务类，用于请求相应的网络服务器
 */
public class MobileSSLRequestTools {
    /**
     * Each public entry point stores its caller's callback in one of these static fields before
     * starting work. The nested anonymous callbacks read the field only when the reply arrives, so
     * whichever callback is in the field at that moment is the one told.
     */
    private static InitMobileSealInterface initMobileInterface;
    private static CheckkeyUserInterface checkkeyUserInterface;
    private static ChannelNameInterface nameInterface;
    private static MobileSealApplyInterface applyInterface;
    private static MobileSealChangeInterface changeInterface;
    private static FaceInitInterface faceInitInterface;
    private static FaceAddInterface faceAddInterface;
    private static faceYZTVerifyInterface faceVerifyInterface;
    private static GetEventCertInterface eventCertInterface;
    private static GetMobileCertInterface mobileCertInterface;
    private static GetSealSignListInterface sealListInterface;
    private static GetYunCertInterface yunCertInterface;
    private static GetSSLRequestInterface requestInterface;
    /**
     * Kept in a field so the preDetect callback in toFaceAdd can reach the same MegLiveManager
     * instance to start detection.
     */
    private static MegLiveManager megLiveManager;
    private static GetLoginInterface loginInterface;
    /**
     * Set by getSSLRequest just before each task is built; the task copies it, so later requests
     * can replace this field without touching a dialog already shown.
     */
    private static Dialog loadingView;

    /**
     * Starts one request. The callback and a fresh loading dialog are parked in static fields,
     * then the task copies them and runs. The body is passed through
     * Xmlread.getFromBASE64ByteEncode here, so callers hand in plain JSON text, and data must be
     * non-null.
     */
    public static void getSSLRequest(Context context, final String uri, String data, GetSSLRequestInterface sslRequestInterface){
        requestInterface = sslRequestInterface;
        loadingView = new Dialog(context, R.style.loading_dialog);
        WaitingDialog.createCustomDialog(context, loadingView);
        // Order matters: requestInterface and loadingView must be assigned before the task is
        // constructed, because its field initializers read them at that moment.
        new MobileSSLRequestTools.MobileSealBaseAsyn().execute(uri, Xmlread.getFromBASE64ByteEncode(data.toString()));
    }

    /**
     * Logs in with a name and password. On status "0000" the data array holds token, userId,
     * auditstate, name and idCard in that order; any other outcome gives false, a message and
     * null.
     */
    public static void yqtLogin(final Activity activity, String url, String loginName, String password, GetLoginInterface getLoginInterface){
        loginInterface = getLoginInterface;
        // A new random UUID is made on each call and passed through AES.jiami before it is sent.
        final String uuid = AES.jiami(getMyUUID());
        JSONObject object = new JSONObject();
        JSONObject req = new JSONObject();
        try{
            object.put("method","login");
            // The login name goes through the same helper as request bodies, while the password
            // goes through AES.jiami.
            req.put("loginName", Xmlread.getFromBASE64ByteEncode(loginName));
            req.put("password",AES.jiami(password));
            req.put("uuid",uuid);
            req.put("registrationID","78978979878");
            object.put("req",req);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getSSLRequest(activity, url, object.toString(), new GetSSLRequestInterface() {
            @Override
            public void getResult(boolean isSuccess, String msg) {
                try{
                    if(isSuccess){
                        // Unlike the deviceSeal replies, this reply is run through
                        // Xmlread.getFromBASE64StringUft before it is parsed as JSON.
                        String dataJIami = Xmlread.getFromBASE64StringUft(msg);
                        JSONObject jsonObject = new JSONObject(dataJIami);
                        String dataMsg = jsonObject.getString("msg");
                        String statues = jsonObject.getString("status");
                        // The data object is read before the status check. A reply without a data
                        // object therefore throws JSONException and reaches the catch below, which
                        // reports the exception text instead of the server message.
                        JSONObject data = jsonObject.getJSONObject("data");
                        if(statues.equals("0000")){
                            String token = data.getString("token");
                            String userId = data.getString("userId");
                            String auditstate = data.getString("auditstate");
                            String name = data.getString("name");
                            String idCard = data.getString("idCard");
                            String[] datas = {token,userId,auditstate,name,idCard};
                            loginInterface.getResult(true,"",datas);
                        }else{
                            loginInterface.getResult(false,dataMsg,null);
                        }
                    }else{
                        loginInterface.getResult(false,msg,null);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    loginInterface.getResult(false,e.toString(),null);
                }
            }
        });
    }

    /**
     * Returns a fresh random UUID in its 36-character hyphenated text form; two calls give
     * different values.
     */
    public static String getMyUUID(){
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * 初始化SDK
     * @param bean
     */
    public static void initMobileSSL(final Activity context, final MobileInfoBean bean, InitMobileSealInterface interfaces){
        // Fetches the seal package list for this device. The bean is checked without seal data,
        // the device ID is fetched, method packageList is posted, and on code "0" the data array
        // is mapped to MobileSealBean objects by Gson.
        initMobileInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,false)){
            initMobileInterface.getResult(false,"信息传入有误",null);
            return;
        }
        // The device ID arrives asynchronously, so the request is built only inside this callback.
        // Any result code other than "0000" ends the flow with the SDK's own message.
        EasySignSafetyAPI.currentDeviceID(context, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String resultcode, String resultmsg, String deviceid) {
                if(resultcode.equals("0000")){
                    JSONObject object = new JSONObject();
                    try{
                        object.put("method","packageList");
                        object.put("token",bean.getToken());
                        object.put("userId",bean.getUserId());
                        object.put("deviceId",deviceid);
                        // deviceType "2" is a fixed value here and in the sealList request.
                        object.put("deviceType","2");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    getSSLRequest(context, getPostUrl(bean.getServerUrl(), 0), object.toString(), new GetSSLRequestInterface() {
                        @Override
                        public void getResult(boolean success, String value) {
                            try{
                                if(success){
                                    // code and message are read from the undecoded reply, and only
                                    // code "0" leads to parsing the data field.
                                    String code = gsonUtil.getInstance().getValue(value,"code").toString();
                                    String message = gsonUtil.getInstance().getValue(value,"message").toString();
                                    if(code.equals("0")){
                                        JSONObject jsonObject = new JSONObject(value);
                                        Gson gson = new Gson();
                                        // The anonymous TypeToken subclass keeps the generic
                                        // element type at runtime, so Gson builds a List of
                                        // MobileSealBean instead of a list of maps.
                                        List<MobileSealBeanS.MobileSealBean> sealList = gson.fromJson(jsonObject.getString("data"),new TypeToken<List<MobileSealBeanS.MobileSealBean>>(){}.getType());
                                        initMobileInterface.getResult(true,"",sealList);
                                    }else{
                                        initMobileInterface.getResult(false,message,null);
                                    }
                                }else{
                                    initMobileInterface.getResult(false,value,null);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                                initMobileInterface.getResult(false,e.toString(),null);
                            }
                        }
                    });
                }else{
                    initMobileInterface.getResult(false,resultmsg,null);
                }
            }
        });
    }

    /**
     * 对设备私钥进行检查
     * @param context
     * @param bean
     * @param userInterface
     */
    public static void checkKey(final Activity context, final MobileInfoBean bean, CheckkeyUserInterface userInterface){
        // Checks the locally stored device key against the server certificate. The second callback
        // flag is false when the input, the request or the reply failed, and true once the local
        // key has been looked up. So (false, true) means the key is missing or did not sign.
        checkkeyUserInterface = userInterface;
        if(!mobileSDKbeanCheck(bean,true)){
            checkkeyUserInterface.getResult(false,false,"信息传入有误");
            return;
        }
        // The key is stored under userId.trim() + applyId.trim(). For example, userId " u1" and
        // applyId "a2 " give the lookup key "u1a2", the same key mobileSealApply saves under.
        final String deviceKey = SharedPreferencesTools.getFirstPrivateKey(context,bean.getUserId().trim() + bean.getMobileSealBean().getApplyId().trim());
        if(InfoCheckUtils.checkEmpty(deviceKey)){
            checkkeyUserInterface.getResult(false,true,"设备密钥验证失败");
        }else{
            // getMobileCert runs checkKeyComplete before it reports success, so the signing test
            // has already passed once when this callback sees success. The code below repeats the
            // test on the returned reply.
            getMobileCert(context, bean, bean.getMobileSealBean().getApplyId(), new GetMobileCertInterface() {
                @Override
                public void getResult(boolean success, String value) {
                    try{
                        if(success){
                            String code = gsonUtil.getInstance().getValue(value, "code").toString();
                            String message = gsonUtil.getInstance().getValue(value, "message").toString();
                            if(code.equals("0")){
                                JSONObject jsonObject = new JSONObject(value);
                                JSONObject data = jsonObject.getJSONObject("data");
                                String privateHalf = data.getString("privateHalf");
                                String cerData = data.getString("cerData");
                                String algorithm = data.getString("algorithm");
                                // signData receives the key list in the order privateHalf,
                                // cerData, algorithm; checkKeyComplete uses the same order.
                                ArrayList keys = new ArrayList<String>();
                                keys.add(privateHalf);
                                keys.add(cerData);
                                keys.add(algorithm);
                                // A fixed sample is signed only to show that the stored key and
                                // the server half work together; the signature itself is
                                // discarded.
                                byte[] data1 = "123456".getBytes();
                                // initKey is called with the context before every signData call in
                                // this class.
                                AZTMobileInterface.initKey(context);
                                ArrayList resultsign = AZTMobileInterface.signData(deviceKey, data1, data1.length, 1, keys);
                                // A first element of "0" from signData counts as success; a null
                                // result or any other first element is reported as a failed key.
                                if(resultsign!=null && resultsign.get(0).equals("0")){
                                    checkkeyUserInterface.getResult(true,true,"");
                                }else{
                                    checkkeyUserInterface.getResult(false,true,"设备密钥验证失败");
                                }
                            }else{
                                checkkeyUserInterface.getResult(false,false,message);
                            }
                        }else{
                            checkkeyUserInterface.getResult(false,false,value);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        checkkeyUserInterface.getResult(false,false,e.toString());
                    }
                }
            });
        }
    }

    /**
     * 获取渠道名称
     * @param context
     * @param bean
     * @param interfaces
     */
    public static void getChannelName(final Activity context, MobileInfoBean bean, ChannelNameInterface interfaces){
        // Asks the yunauth service for the channel name. It signs in with the face account and
        // password from AZTPDFSignSDK.getSignCert(), so the SDK's sign certificate must be loaded
        // before this call.
        nameInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,false)){
            nameInterface.getResult(false,"信息传入有误","");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("account",AZTPDFSignSDK.getSignCert().getSignCertContent().getFaceAuthAccount());
            jsonObject.put("password",AZTPDFSignSDK.getSignCert().getSignCertContent().getFaceAuthPwd());
            jsonObject.put("productNo","sdkFace");
        }catch (JSONException e){
            e.printStackTrace();
        }
        // getPostUrl type 1 gives base + "/yunauth/api", and this method appends "/getChannelName"
        // to it.
        getSSLRequest(context, getPostUrl(bean.getServerUrl(),1)+"/getChannelName", jsonObject.toString(), new GetSSLRequestInterface() {
            @Override
            public void getResult(boolean success, String value) {
                try{
                    if(success){
                        // yunauth replies are decoded before parsing, unlike deviceSeal replies.
                        String dataInfo = Xmlread.getFromBASE64StringUft(value);
                        JSONObject jsonObject = new JSONObject(dataInfo);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if(code.equals("0")){
                            JSONObject data = jsonObject.getJSONObject("data");
                            String channelName = data.getString("channelName");
                            nameInterface.getResult(true,"",channelName);
                        }else{
                            // On this failure path the channel name is null, while the other
                            // failure paths pass an empty string, so callers must accept both.
                            nameInterface.getResult(false,message,null);
                        }
                    }else{
                        nameInterface.getResult(false,value,"");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    nameInterface.getResult(false,e.toString(),"");
                }
            }
        });
    }

    /**
     * 人脸基础认证-接口初始化
     * @param context
     * @param bean
     * @param bizNo
     * @param initInterface
     */
    public static void faceInit(final Activity context, final MobileInfoBean bean, final String bizNo, FaceInitInterface initInterface){
        // Starts the basic face check. Besides the base fields it requires idcard, name and bizNo,
        // yet only bizNo is sent, as bizContent. Code "0" returns the data string with isAuth
        // false; code "300" returns success with isAuth true and an empty result.
        faceInitInterface = initInterface;
        if(!mobileSDKbeanCheck(bean,false)){
            faceInitInterface.getResult(false,false,"信息传入有误");
            return;
        }
        // If NormalUtils.checkIsEmpty returns true for these three values, the call is rejected
        // with the same message as a bad bean.
        if(NormalUtils.checkIsEmpty(bean.getIdcard(), bean.getName(),bizNo)){
            faceInitInterface.getResult(false,false,"信息传入有误");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("method","mobileFaceInit");
            jsonObject.put("userId",bean.getUserId());
            jsonObject.put("token",bean.getToken());
            jsonObject.put("bizContent",bizNo);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getSSLRequest(context, getPostUrl(bean.getServerUrl(), 0), jsonObject.toString(), new GetSSLRequestInterface() {
            @Override
            public void getResult(boolean success, String value) {
                try{
                    if(success){
                        String code = gsonUtil.getInstance().getValue(value,"code").toString();
                        String message = gsonUtil.getInstance().getValue(value,"message").toString();
                        if(code.equals("0")){
                            JSONObject jsonObject = new JSONObject(value);
                            String data = jsonObject.getString("data");
                            faceInitInterface.getResult(true,false,data);
                        }else if(code.equals("300")){
                            JSONObject jsonObject = new JSONObject(value);
                            faceInitInterface.getResult(true,true,"");
                        }else{
                            faceInitInterface.getResult(false,false,message);
                        }
                    }else{
                        faceInitInterface.getResult(false,false,value);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    faceInitInterface.getResult(false,false,e.toString());
                }
            }
        });
    }

    /**
     * 人脸智查智核服务-人脸检测
     * @param context
     * @param bean
     */
    public static void faceAddToAuth(final Activity context, final MobileInfoBean bean, FaceAddInterface interfaces){
        // First step of the liveness check: asks the server for a biz_token with liveness_type
        // "meglive". On code "0" it hands over to toFaceAdd, which delivers the final result. This
        // method itself reports only early failures, or code "300" as success with empty data.
        faceAddInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,false)){
            faceAddInterface.getResult(false,"信息传输失败","");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("method","mobileFaceInit_faceId");
            jsonObject.put("userId",bean.getUserId());
            jsonObject.put("token",bean.getToken());
            jsonObject.put("liveness_type","meglive");
        }catch (JSONException e){
            e.printStackTrace();
        }
        getSSLRequest(context, getPostUrl(bean.getServerUrl(), 0), jsonObject.toString(), new GetSSLRequestInterface() {
            @Override
            public void getResult(boolean success, String value) {
                try{
                    if (success){
                        JSONObject jsonObject = new JSONObject(value);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if(code.equals("0")){
                            JSONObject data = jsonObject.getJSONObject("data");
                            String biz_token = data.getString("biz_token");
                            // The request_id from this reply, not from the later one, is what a
                            // successful check returns to the caller.
                            final String request_id = data.getString("request_id");
                            String time_used = data.getString("time_used");
                            toFaceAdd(context, bean, biz_token, request_id);
                        }else if(code.equals("300")){
                            faceAddInterface.getResult(true,"","");
                        }else{
                            faceAddInterface.getResult(false,message,"");
                        }
                    }else{
                        faceAddInterface.getResult(false,value,"");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    faceAddInterface.getResult(false,e.toString(),"");
                }
            }
        });
    }

    /**
     * Runs MegLiveManager detection with the server's biz_token, then posts the captured data back
     * with method mobileFaceResult_faceId. At both the preDetect and the detect stage, error code
     * 1000 is the only code treated as success.
     */
    private static void toFaceAdd(final Context context, final MobileInfoBean bean, final String biz_token, final String request_id){
        megLiveManager = MegLiveManager.getInstance();
        // preDetect gets the language "zh" and a fixed host. startDetect is called only from its
        // finish callback, so detection never starts before preparation succeeds.
        megLiveManager.preDetect(context, biz_token,"zh","https://api.megvii.com" ,new PreCallback() {
            @Override
            public void onPreStart() {

            }

            @Override
            public void onPreFinish(String bizToken, int errorCode, String errorMessage) {
                if (errorCode == 1000) {
                    megLiveManager.setVerticalDetectionType(0);
                    megLiveManager.startDetect(new DetectCallback() {
                        @Override
                        public void onDetectFinish(String token, int errorCode, String errorMessage, String data) {
                            if (errorCode != 1000) {
                                // FaceMessageParse turns the SDK message and code into the text
                                // shown for a detection error.
                                faceAddInterface.getResult(false, FaceMessageParse.getFaceMessage(errorMessage, errorCode),null);
                                return;
                            }
                            try {
                                JSONObject jsonObjects = new JSONObject();
                                jsonObjects.put("method","mobileFaceResult_faceId");
                                jsonObjects.put("userId",bean.getUserId());
                                jsonObjects.put("token",bean.getToken());
                                jsonObjects.put("biz_token",biz_token);
                                // The raw detection data is passed through
                                // Xmlread.getFromBASE64ByteEncode as meglive_data, and
                                // getSSLRequest then encodes the whole body again.
                                jsonObjects.put("meglive_data", Xmlread.getFromBASE64ByteEncode(data));
                                getSSLRequest(context, getPostUrl(bean.getServerUrl(), 0), jsonObjects.toString(), new GetSSLRequestInterface() {
                                    @Override
                                    public void getResult(boolean success, String value) {
                                        try {
                                            if (success){
                                                JSONObject jsonObject = new JSONObject(value);
                                                String overCode = jsonObject.getString("code");
                                                String message = jsonObject.getString("message");
                                                if(overCode.equals("0")){
                                                    faceAddInterface.getResult(true,"",request_id);
                                                }else if(overCode.equals("1")){
                                                    faceAddInterface.getResult(false,"认证失败", null);
                                                }else{
                                                    JSONObject data = jsonObject.getJSONObject("data");
                                                    int result_code = data.getInt("result_code");
                                                    String result_message = data.getString("result_message");
                                                    faceAddInterface.getResult(false,FaceMessageParse.getFaceMessage(result_message, result_code), null);
                                                }
                                            }else{
                                                faceAddInterface.getResult(false,value, null);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            faceAddInterface.getResult(false,e.toString(), null);
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    faceAddInterface.getResult(false,errorMessage, null);
                }
            }
        });
    }

    /**
     * 人脸三元智核服务-人脸检测
     * @param context
     * @param bean
     * @param photo
     * @param interfaces
     */
    public static void faceYZTVerify(final Activity context, final MobileInfoBean bean, String photo, faceYZTVerifyInterface interfaces){
        // Sends name, ID number and photo for a one-shot face verification. Codes "0" and "300"
        // are both reported as success with an empty message, so callers cannot tell them apart.
        faceVerifyInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,false)){
            faceVerifyInterface.getResult(false,"信息传输失败");
            return;
        }
        if(NormalUtils.checkIsEmpty(bean.getIdcard(), bean.getName(),photo)){
            faceVerifyInterface.getResult(false,"信息传输失败");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("method","mobileFaceResult_yizhengtong");
            jsonObject.put("userId",bean.getUserId());
            jsonObject.put("token",bean.getToken());
            jsonObject.put("realname",bean.getName());
            jsonObject.put("idcard",bean.getIdcard());
            jsonObject.put("image",photo);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getSSLRequest(context, getPostUrl(bean.getServerUrl(), 0), jsonObject.toString(), new GetSSLRequestInterface() {
            @Override
            public void getResult(boolean success, String value) {
                if(success){
                    // No JSONException handling is needed here, because only gsonUtil reads this
                    // reply and no org.json parsing happens.
                    String code = gsonUtil.getInstance().getValue(value,"code").toString();
                    String message = gsonUtil.getInstance().getValue(value,"message").toString();
                    if(code.equals("0")){
                        faceVerifyInterface.getResult(true,"");
                    }else if(code.equals("300")){
                        faceVerifyInterface.getResult(true,"");
                    }else{
                        faceVerifyInterface.getResult(false,message);
                    }
                }else {
                    faceVerifyInterface.getResult(false,value);
                }
            }
        });
    }

    /**
     * 移动端申请印章服务
     * @param context
     * @param bean
     */
    public static void mobileSealApply(final Activity context, final MobileInfoBean bean, int certType, MobileSealApplyInterface interfaces){
        // Public entry: stores the callback, then checks the bean including its seal data. Only
        // after that does it run the private overload, which reports every later outcome through
        // applyInterface.
        applyInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,true)){
            applyInterface.getResult(false,"信息传入有误");
        }else{
            mobileSealApply(context, bean, certType);
        }
    }

    /**
     * Applies for a device seal: gets the device ID, has EasySignSafetyAPI create key parts for
     * certType, and sends certApply with some of them. On code "0" it stores keyParts[0] locally
     * under userId + applyId. The check repeated at the top returns silently, because the public
     * overload has already reported a bad bean.
     */
    private static void mobileSealApply(final Activity activity, final MobileInfoBean bean, final int certType){
        if(!mobileSDKbeanCheck(bean,true)){
            return;
        }
        EasySignSafetyAPI.currentDeviceID(activity, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String resultcode, String resultmsg, final String deviceId) {
                if(resultcode.equals("0000")){
                    // keyParts is read at indices 0 to 2: index 0 stays on the device, index 1 is
                    // sent as privateHalf and index 2 as P10.
                    EasySignSafetyAPI.applyMobileSeal(activity, certType, new ApplyMobileSealResult() {
                        @Override
                        public void getResult(boolean success, String resultMsg, String[] keyParts) {
                            if(!success){
                                applyInterface.getResult(false,resultMsg);
                                return;
                            }
                            try{
                                String algorithm = "";
                                // Either the seal's algorithm or certType can pick the name, and
                                // SM2 is tested first. Algorithm "3" with certType 0 still gives
                                // "SM2", algorithm "2" with certType 1 also gives "SM2", and
                                // algorithm "1" with certType 2 leaves the name empty.
                                if(bean.getMobileSealBean().getAlgorithm().equals("2") || certType == 0){
                                    algorithm = "SM2";
                                }else if(bean.getMobileSealBean().getAlgorithm().equals("3") || certType == 1){
                                    algorithm = "RSA";
                                }
                                JSONObject object = new JSONObject();
                                object.put("method","certApply");
                                object.put("userId",bean.getUserId());
                                object.put("token",bean.getToken());
                                object.put("applyId",bean.getMobileSealBean().getApplyId());
                                object.put("deviceId",deviceId);
                                object.put("privateHalf",keyParts[1]);
                                object.put("P10",keyParts[2]);
                                object.put("algorithm",algorithm);
                                // The local IP and MAC from InfoUtil are sent along with a fixed
                                // system name.
                                object.put("ip",InfoUtil.getLocalIpAddress());
                                object.put("mac",InfoUtil.getLocalMacAddress(activity));
                                object.put("systemName","Android");
                                getSSLRequest(activity, getPostUrl(bean.getServerUrl(), 0), object.toString(), new GetSSLRequestInterface() {
                                    @Override
                                    public void getResult(boolean success, String value) {
                                        if(success){
                                            if(success){
                                                String code = gsonUtil.getInstance().getValue(value,"code").toString();
                                                String message = gsonUtil.getInstance().getValue(value,"message").toString();
                                                if(code.equals("0")){
                                                    // The key is saved only after the server accepts the
                                                    // request, so a rejected apply writes nothing
                                                    // locally. A failed save is reported as failure even
                                                    // though the server side has already succeeded.
                                                    if(SharedPreferencesTools.saveFirstPrivateKey(activity,bean.getUserId().trim() + bean.getMobileSealBean().getApplyId().trim(),keyParts[0])){
                                                        applyInterface.getResult(true,"设备印章申请成功");
                                                    }else {
                                                        applyInterface.getResult(false,"设备秘钥存储失败");
                                                    }
                                                }else {
                                                    applyInterface.getResult(false,message);
                                                }
                                            }
                                        }else {
                                            applyInterface.getResult(false,value);
                                        }
                                    }
                                });
                            }catch (JSONException e){
                                e.printStackTrace();
                                applyInterface.getResult(false,e.toString());
                            }
                        }
                    });
                }else{
                    applyInterface.getResult(false,"获取硬件信息失败");
                }
            }
        });
    }

    /**
     * 印章变更服务。
     */
    public static void mobileSealChangeDevice(final Activity activity, final MobileInfoBean bean, MobileSealChangeInterface interfaces){
        // Moves the seal to this device: posts changeDevice with the current device ID, then
        // checks the local key with checkKey. A missing or failing local key still reports success
        // true, with a message asking to apply for the device seal again. Only request or reply
        // failures inside checkKey report false.
        changeInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,true)){
            changeInterface.getResult(false,"信息传入有误");
            return;
        }
        EasySignSafetyAPI.currentDeviceID(activity, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String resultcode, String resultmsg, String deviceId) {
                try {
                    if(resultcode.equals("0000")){
                        JSONObject object = new JSONObject();
                        object.put("method","changeDevice");
                        object.put("userId",bean.getUserId());
                        object.put("token",bean.getToken());
                        object.put("applyId",bean.getMobileSealBean().getApplyId());
                        object.put("deviceId",deviceId);
                        getSSLRequest(activity, getPostUrl(bean.getServerUrl(), 0), object.toString(), new GetSSLRequestInterface() {
                            @Override
                            public void getResult(boolean success, String value) {
                                if(success){
                                    String code = gsonUtil.getInstance().getValue(value,"code").toString();
                                    String message = gsonUtil.getInstance().getValue(value,"message").toString();
                                    if(code.equals("0")){
                                        // checkKey replaces checkkeyUserInterface with this inner
                                        // callback. The pair (yanzheng, keyExist) maps as follows:
                                        // (true, true) means changed, (false, true) means changed
                                        // but the key must be reapplied, and (false, false) means
                                        // failure with checkKey's message.
                                        checkKey(activity, bean, new CheckkeyUserInterface() {
                                            @Override
                                            public void getResult(boolean yanzheng, boolean keyExist, String errorMsg) {
                                                if(yanzheng && keyExist){
                                                    changeInterface.getResult(true, "设备印章变更成功");
                                                }else if(!yanzheng && keyExist){
                                                    changeInterface.getResult(true, "设备秘钥校验失败，请重新申请设备印章");
                                                }else{
                                                    changeInterface.getResult(false, errorMsg);
                                                }
                                            }
                                        });
                                    }else {
                                        changeInterface.getResult(false,message);
                                    }
                                }else {
                                    changeInterface.getResult(false,value);
                                }
                            }
                        });
                    }else{
                        changeInterface.getResult(false, "获取硬件信息失败");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    changeInterface.getResult(false, e.toString());
                }
            }
        });
    }

    /**
     * Returns true only when a key is stored for userId + applyId, the reply's code is "0", and
     * signing the fixed sample gives a first element of "0". The signing uses the stored key and
     * the reply's privateHalf, cerData and algorithm. Every other case, including bad JSON, gives
     * false.
     */
    private static boolean checkKeyComplete(final Context context, final MobileInfoBean bean, String applyId, String data){
        try {
            String deviceKey = SharedPreferencesTools.getFirstPrivateKey(context, bean.getUserId().trim() + applyId.trim());
            if (InfoCheckUtils.checkEmpty(deviceKey)) {
                return false;
            }
            String code = gsonUtil.getInstance().getValue(data, "code").toString();
            if (code.equals("0")) {
                JSONObject jsonObject = new JSONObject(data);
                jsonObject = jsonObject.getJSONObject("data");
                String privateHalf = jsonObject.getString("privateHalf");
                String cerData = jsonObject.getString("cerData");
                String algorithm = jsonObject.getString("algorithm");
                ArrayList keys = new ArrayList<String>();
                keys.add(privateHalf);
                keys.add(cerData);
                keys.add(algorithm);
                byte[] data1 = "123456".getBytes();
                AZTMobileInterface.initKey(context);
                ArrayList resultsign = AZTMobileInterface.signData(deviceKey, data1, data1.length, 1, keys);
                if (resultsign != null && resultsign.get(0).equals("0")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }catch (JSONException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取印章列表
     * @param context
     * @param bean
     * @param interfaces
     */
    public static void getSignSealList(final Activity context, final MobileInfoBean bean, final GetSealSignListInterface interfaces){
        // Lists the seals this user can sign with on this device: fetches the device ID, then
        // posts method sealList. An empty list from the server is reported as failure with a
        // no-seal message, not as success with an empty list.
        sealListInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,false)){
            sealListInterface.getResult(false,"信息传入有误",null);
            return;
        }
        EasySignSafetyAPI.currentDeviceID(context, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String resultcode, String resultmsg, String deviceId) {
                try{
                    if(resultcode.equals("0000")){
                        JSONObject object = new JSONObject();
                        object.put("method","sealList");
                        object.put("userId",bean.getUserId());
                        object.put("token",bean.getToken());
                        object.put("deviceType","2");
                        object.put("deviceId",deviceId);
                        getSSLRequest(context, getPostUrl(bean.getServerUrl(), 0), object.toString(), new GetSSLRequestInterface() {
                            @Override
                            public void getResult(boolean success, String value) {
                                try{
                                    if(success){
                                        String code = gsonUtil.getInstance().getValue(value,"code").toString();
                                        String message = gsonUtil.getInstance().getValue(value,"message").toString();
                                        if(code.equals("0")){
                                            JSONObject object = new JSONObject(value);
                                            Gson gson = new Gson();
                                            List<MobileSealSignBean> sealList = gson.fromJson(object.getString("data"),new TypeToken<List<MobileSealSignBean>>(){}.getType());
                                            if(sealList.size()==0){
                                                sealListInterface.getResult(false,"此用户无印模",null);
                                            }else{
                                                sealListInterface.getResult(true,"",sealList);
                                            }
                                        }else {
                                            sealListInterface.getResult(false,message,null);
                                        }
                                    }else {
                                        sealListInterface.getResult(false,value,null);
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                    sealListInterface.getResult(false,e.toString(),null);
                                }
                            }
                        });
                    }else{
                        sealListInterface.getResult(false,"获取硬件信息失败",null);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    sealListInterface.getResult(false,e.toString(),null);
                }
            }
        });
    }

    /**
     * 获取手机端证书
     * @param context
     * @param bean
     * @param applyId
     * @param interfaces
     */
    public static void getMobileCert(final Activity context, final MobileInfoBean bean, final String applyId, GetMobileCertInterface interfaces){
        // Fetches the certificate for applyId on this device. Before reporting success it runs
        // checkKeyComplete on the reply, so success means the server returned the cert and the
        // local key signed with it. The raw reply is passed on as the message.
        mobileCertInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,false)){
            mobileCertInterface.getResult(false,"信息传入有误");
            return;
        }
        EasySignSafetyAPI.currentDeviceID(context, new CurrentDeviceIDResult() {
            @Override
            public void getResult(String resultcode, String resultmsg, String deviceId) {
                try {
                    if(resultcode.equals("0000")){
                        JSONObject object = new JSONObject();
                        object.put("method","getCert");
                        object.put("userId",bean.getUserId());
                        object.put("token",bean.getToken());
                        object.put("applyId",applyId);
                        object.put("deviceId",deviceId);
                        getSSLRequest(context, getPostUrl(bean.getServerUrl(), 0), object.toString(), new GetSSLRequestInterface() {
                            @Override
                            public void getResult(boolean success, String value) {
                                if(success){
                                    String code = gsonUtil.getInstance().getValue(value,"code").toString();
                                    String message = gsonUtil.getInstance().getValue(value,"message").toString();
                                    if(code.equals("0")){
                                        if(checkKeyComplete(context,bean,applyId,value)){
                                            mobileCertInterface.getResult(true,value);
                                        }else {
                                            mobileCertInterface.getResult(false,"当前设备密钥验证失败，无法正常签章");
                                        }
                                    }else {
                                        mobileCertInterface.getResult(false,message);
                                    }
                                }else {
                                    mobileCertInterface.getResult(false,value);
                                }
                            }
                        });
                    }else{
                        mobileCertInterface.getResult(false,resultmsg);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    mobileCertInterface.getResult(false,e.toString());
                }
            }
        });
    }

    public static void getEventCert(final Activity context, final MobileInfoBean bean, GetEventCertInterface interfaces){
        // Requests getShortCertAndSeal from the yunauth path, signing in with the app ID and app
        // token from AZTPDFSignSDK.getServicLicense(). On code "0" the whole decoded JSON reply is
        // returned as the message.
        eventCertInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,false)){
            eventCertInterface.getResult(false,"信息传入有误");
            return;
        }
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("account",AZTPDFSignSDK.getServicLicense().getAppId());
            jsonObject.put("password",AZTPDFSignSDK.getServicLicense().getAppToken());
            // userType "2" is fixed, userUUID carries the bean's user ID, and orgUUID is always
            // sent empty.
            jsonObject.put("userType","2");
            jsonObject.put("userUUID",bean.getUserId());
            jsonObject.put("orgUUID","");
            getSSLRequest(context, getPostUrl(bean.getServerUrl(), 1)+"/getShortCertAndSeal", jsonObject.toString(), new GetSSLRequestInterface() {
                @Override
                public void getResult(boolean success, String value) {
                    if(success){
                        String dataInfo = Xmlread.getFromBASE64StringUft(value);
                        String code = gsonUtil.getInstance().getValue(dataInfo, "code").toString();
                        String message = gsonUtil.getInstance().getValue(dataInfo, "message").toString();
                        if(code.equals("0")){
                            eventCertInterface.getResult(true,dataInfo);
                        }else {
                            eventCertInterface.getResult(false,message);
                        }
                    }else{
                        eventCertInterface.getResult(false,value);
                    }
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
            eventCertInterface.getResult(false,e.toString());
        }
    }

    public static void getYunCert(final Activity context, final MobileInfoBean bean, GetYunCertInterface interfaces){
        // Makes two requests to fixed endpoints. The first returns userCertType and orgCertType,
        // and the one matching the chosen seal is passed to the private overload as signMode.
        // SDKMobileSSLData.chooseMobileSealSignBean must be set before this call, since both steps
        // read its seal type.
        yunCertInterface = interfaces;
        if(!mobileSDKbeanCheck(bean,false)){
            yunCertInterface.getResult(false,"信息传入有误");
            return;
        }
        try{
            JSONObject jsonObject = new JSONObject();
            // Here the token goes through AES.jiami, while the deviceSeal methods send it
            // unchanged.
            jsonObject.put("token",AES.jiami(bean.getToken()));
            jsonObject.put("userId",bean.getUserId());
            getSSLRequest(context, "https://cloud-contract-test.example:58092/cloud_contract/mobile/contract/localOrgSealCheck", jsonObject.toString(), new GetSSLRequestInterface() {
                @Override
                public void getResult(boolean success, String value) {
                    try{
                        if(success){
                            String code = gsonUtil.getInstance().getValue(value, "code").toString();
                            String message = gsonUtil.getInstance().getValue(value, "message").toString();
                            if(code.equals("0")){
                                JSONObject object = new JSONObject(value);
                                String data = object.getString("data");
                                JSONObject jsonObject = new JSONObject(data);
                                String userCertType = jsonObject.getString("userCertType");
                                String orgCertType = jsonObject.getString("orgCertType");
                                // Seal type "1" selects orgCertType; any other value, for example
                                // "0", selects userCertType.
                                if(SDKMobileSSLData.chooseMobileSealSignBean.getSealType().equals("1")){
                                    getYunCert(context, bean, orgCertType);
                                }else {
                                    getYunCert(context, bean, userCertType);
                                }
                            }else {
                                yunCertInterface.getResult(false,message);
                            }
                        }else{
                            yunCertInterface.getResult(false,value);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        yunCertInterface.getResult(false,e.toString());
                    }
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
            yunCertInterface.getResult(false,e.toString());
        }
    }

    /**
     * Second step: posts signMode and the chosen seal type. On code "0" it passes the raw reply to
     * yunCertInterface, which the public overload has already set.
     */
    private static void getYunCert(final Activity context, final MobileInfoBean bean, String signMode){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token",AES.jiami(bean.getToken()));
            jsonObject.put("userId",bean.getUserId());
            jsonObject.put("signMode",signMode);
            jsonObject.put("sealType", SDKMobileSSLData.chooseMobileSealSignBean.getSealType());
            getSSLRequest(context, "https://cloud-contract-test.example:58092/cloud_contract/mobile/contract/getLocalCert", jsonObject.toString(), new GetSSLRequestInterface() {
                @Override
                public void getResult(boolean success, String value) {
                    if(success){
                        String code = gsonUtil.getInstance().getValue(value, "code").toString();
                        String message = gsonUtil.getInstance().getValue(value, "message").toString();
                        if(code.equals("0")){
                            yunCertInterface.getResult(true,value);
                        }else {
                            yunCertInterface.getResult(false,message);
                        }
                    }else{
                        yunCertInterface.getResult(false,value);
                    }
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
            yunCertInterface.getResult(false,e.toString());
        }
    }

    /**
     * Base check shared by the public entry points: the bean must exist and have a non-empty
     * server URL, token and user ID. With ifYZproperty true, its MobileSealBean must also pass
     * mobileSealBeanCheck; the methods that read bean.getMobileSealBean() pass true.
     */
    private static boolean mobileSDKbeanCheck(MobileInfoBean bean,boolean ifYZproperty){
        if(bean == null){
            return false;
        }
        if(NormalUtils.checkIsEmpty(bean.getServerUrl(),bean.getToken(),bean.getUserId())){
            return false;
        }
        if(ifYZproperty){
            if(mobileSealBeanCheck(bean.getMobileSealBean())){
                return true;
            }else{
                return false;
            }
        }else {
            return true;
        }
    }

    /**
     * A seal bean passes only if it exists and has a non-empty algorithm, applyId and state.
     */
    private static boolean mobileSealBeanCheck(MobileSealBeanS.MobileSealBean bean){
        if(bean == null){
            return false;
        }
        if(NormalUtils.checkIsEmpty(bean.getAlgorithm(),bean.getApplyId(),bean.getState())){
            return false;
        }
        return true;
    }

    /**
     * Maps a service type to a path on the bean's server URL: 0 gives base + "/deviceSeal/v1", 1
     * gives base + "/yunauth/api", and any other type gives null. The base is used as it is, so a
     * base ending in a slash produces a double slash.
     */
    private static String getPostUrl(String url, int type){
        if(type == 0){
            return url+"/deviceSeal/v1";
        }else if(type == 1){
            return url+"/yunauth/api";
        }else {
            return null;
        }
    }

    /**
     * Posts one request off the main thread, with params[0] as the URL and params[1] as the
     * encoded body. It uses the dialog and callback that were in the static fields when the task
     * was built.
     */
    static class MobileSealBaseAsyn extends AsyncTask<String,Void,String>{
        /**
         * Copied at construction, so a later getSSLRequest that reassigns requestInterface cannot
         * redirect this task's reply.
         */
        private final GetSSLRequestInterface sslCallback = requestInterface;
        private final Dialog sslDialog = loadingView;
        @Override
        protected void onPreExecute() {
            sslDialog.show();
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params) {
            // HttpHelper.requestString makes the blocking call on the background thread, and its
            // result string goes straight to onPostExecute.
            String jsonData = HttpHelper.requestString(params[0],params[1]);
            return jsonData;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            sslDialog.dismiss();
            // TextUtils.isEmpty treats null and "" alike, so a missing reply and an empty reply
            // both become the generic failure. Any non-empty text counts as success here, and the
            // callers then check its code.
            if (TextUtils.isEmpty(result)) {
                sslCallback.getResult(false,"数据请求错误");
            } else {
                sslCallback.getResult(true,result);
            }
        }
    }

    /**
     * On success msg is the unparsed reply text; on failure it is an error message.
     */
    public interface GetSSLRequestInterface{
        void getResult(boolean isSuccess, String msg);
    }

    public interface GetLoginInterface{
        void getResult(boolean isSuccess, String resultMsg, String[] data);
    }

    public interface InitMobileSealInterface{
        void getResult(boolean isSuccess, String resultMsg, List<MobileSealBeanS.MobileSealBean> list);
    }

    /**
     * isTrue tells whether the key signed. dataState is false when input, request or reply
     * handling failed, and true once the local key was looked up.
     */
    public interface CheckkeyUserInterface{
        void getResult(boolean isTrue, boolean dataState, String resultMsg);
    }

    public interface ChannelNameInterface{
        void getResult(boolean isSuccess, String resultMsg, String channelName);
    }

    /**
     * isAuth is true only for server code "300", and in that case result is empty.
     */
    public interface FaceInitInterface{
        void getResult(boolean isSuccess, boolean isAuth, String result);
    }

    /**
     * data is the request_id after a successful detection, an empty string for code "300", and
     * null or empty on failure.
     */
    public interface FaceAddInterface{
        void getResult(boolean isSuccess, String msg, String data);
    }

    public interface faceYZTVerifyInterface{
        void getResult(boolean isSuccess, String msg);
    }

    public interface MobileSealApplyInterface{
        void getResult(boolean isSuccess, String resultMsg);
    }

    public interface MobileSealChangeInterface{
        void getResult(boolean isSuccess, String resultMsg);
    }

    public interface GetSealSignListInterface{
        void getResult(boolean isSuccess, String resultMsg, List<MobileSealSignBean> data);
    }

    /**
     * On success resultMsg is the full JSON reply of getCert, not a readable message.
     */
    public interface GetMobileCertInterface{
        void getResult(boolean isSuccess, String resultMsg);
    }

    /**
     * On success resultMsg is the whole decoded JSON reply.
     */
    public interface GetEventCertInterface{
        void getResult(boolean isSuccess, String resultMsg);
    }

    /**
     * On success resultMsg is the raw JSON reply of the certificate request.
     */
    public interface GetYunCertInterface{
        void getResult(boolean isSuccess, String resultMsg);
    }
}
