/*
 * Sends signing-service requests for certificates, seals and scan-based signing, each through a
 * static method that sets a callback field, sometimes checks configuration, and starts an
 * AsyncTask. Every doInBackground builds a JSON body and passes it through AESSignESAUtils.jiami
 * with the license's AES key. It then wraps the result with PostInfoUtils under a method name,
 * calls HttpHelper.request on the service URL, and passes the reply's "response" field through
 * AESSignESAUtils.jiemi. The onPostExecute methods turn an empty result, the "0001" result, a
 * non-"0" code, an empty list or a JSONException into a false callback. AZTPDFSignSDK must be
 * configured before any call, since every task reads the service license from it.
 */
package com.fenmevo.tool;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import azt.com.tools.InfoCheckUtils;

import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.SECertsBean;
import com.fenmevo.bean.SESealBean;
import com.fenmevo.data.PostInfoUtils;
import com.fenmevo.tool.httpHelper.HttpHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.signverify.AESSignESAUtils;

import java.util.List;

import org.ebookdroid.pdfdroid.analysis.Xmlread;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for the signing-service requests. Each one stores its callback in a static
 * field, starts an AsyncTask, and reports from onPostExecute through the callback the task took
 * from that field when it was made. The callback therefore runs on the main thread, and a second
 * call of the same kind before the first finishes does not take the first one's result.
 */
public class SEAsyncTaskTools {
    /**
     * Reads the service URL and the sign cert's user id and password on the calling thread and
     * hands them over as params[0], params[1] and params[2]. The field is assigned before the task
     * is constructed so that the task's initializer picks up this callback.
     */
    public static void getSECerts(GetSECertsInterface getSECertsInterface) {
        seCertsInterface = getSECertsInterface;
        GetSECertsAsyn task = new GetSECertsAsyn();
        task.execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_id(),
                AZTPDFSignSDK.getSignCert().getSignCertContent().getUser_pwd());
    }

    /**
     * Replaced on every getSECerts call; each task keeps the one set when it was made.
     */
    private static GetSECertsInterface seCertsInterface;

    public interface GetSECertsInterface {
        public void getResult(boolean result, String mgs, List<SECertsBean> certBeen);
    }
    static class GetSECertsAsyn extends AsyncTask<String, Void, String> {
        /**
         * This initializer runs inside the constructor, after getSECerts has assigned
         * seCertsInterface. Constructing the task before that assignment would capture null or the
         * previous caller's callback.
         */
        private final GetSECertsInterface callback = seCertsInterface;

        @Override
        protected String doInBackground(String... params) {
            // Only JSONException is caught and turned into a null result; any other exception
            // thrown by the helpers is not handled here.
            try {
                String requestUrl = params[0];
                JSONObject postInfo = new JSONObject();
                postInfo.put("user_id", params[1]);
                postInfo.put("sign_pwd", params[2]);
                // The body holds "user_id" and "sign_pwd" and is passed through jiami with the
                // license's AES key before it is wrapped for the request.
                String encryptInfo = AESSignESAUtils.jiami(postInfo.toString(), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                String postUrlInfo = PostInfoUtils.getPostUrlInfo("get.certpfx.accountAndSignpwd", encryptInfo);
                String postSignUrl = PostInfoUtils.getPostInfoSign(postUrlInfo);
                // When getPostInfoSign returns "0001", the HTTP request is skipped and that string
                // becomes the task result, so onPostExecute reports it apart from a request error.
                if (postSignUrl.equals("0001")) {
                    return postSignUrl;
                }
                // The query is appended to the service URL after "?", so the service URL must not
                // already carry a query string.
                String postResultJson = HttpHelper.request(requestUrl + "?" + postSignUrl, null);
                // A null or empty reply becomes a null result, which onPostExecute reports as the
                // request-error message.
                if (TextUtils.isEmpty(postResultJson)) {
                    return null;
                }
                JSONObject getResultJson = new JSONObject(postResultJson);
                // A reply without a "response" key makes getString throw JSONException, which also
                // ends in a null result.
                String response= AESSignESAUtils.jiemi(getResultJson.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                return response;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The emptiness check comes first, so a null result never reaches s.equals.
                if (TextUtils.isEmpty(s)) {
                    callback.getResult(false, "数据请求错误", null);
                } else if (s.equals("0001")) {

                    callback.getResult(false, "签名验签失败", null);
                } else {

                    // The text from jiemi must be a JSON object with both "code" and "sub_msg". If
                    // either is missing, the catch below reports e.toString() as the message.
                    JSONObject result = new JSONObject(s);
                    String code=result.getString("code");
                    String msg=result.getString("sub_msg");
                    if(code.equals("0")) {
                        // The "certList" value is read as a string and parsed by Gson into
                        // SECertsBean objects. An empty list is reported as a failure, so a true
                        // callback always carries at least one certificate.
                        List<SECertsBean> certBeans = new Gson().fromJson(result.getString("certList"), new TypeToken<List<SECertsBean>>() {
                        }.getType());
                        if (certBeans.size() == 0) {
                            callback.getResult(false, "此用户暂无证书", null);
                        } else {
                            // On success the message is empty, whereas the seal tasks pass
                            // "sub_msg" through on success.
                            callback.getResult(true, "", certBeans);
                        }
                    }else{
                        // Any code other than "0" is a failure and "sub_msg" becomes the message.
                        callback.getResult(false, msg, null);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.getResult(false, e.toString(), null);
            }
        }

    }

    /**
     * Checks the seal-image configuration before any request. If the content is null, or if
     * InfoCheckUtils.checkEmpty returns true for the user id and password, the callback runs at
     * once on the calling thread and no task is started.
     */
    public static void getSESeal(GetSESealInterface getSESealInterface) {
        seSealInterface = getSESealInterface;
        if (AZTPDFSignSDK.getSignSealImg().getSealImgContent() == null) {
            seSealInterface.getResult(false, "参数配置有误", null);
        } else if (InfoCheckUtils.checkEmpty(
                AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_id(),
                AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_pwd())) {
            seSealInterface.getResult(false, "参数配置有误", null);
        } else {
            IdGetSealAsyn task = new IdGetSealAsyn();
            task.execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_id(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_pwd());
        }
    }

    /**
     * Shared by getSESeal and getIdNumberSESeal; each task keeps the one set when it was made.
     */
    private static GetSESealInterface seSealInterface;

    public interface GetSESealInterface {
        public void getResult(boolean result, String mgs, List<SESealBean> sealBeans);
    }
    static class IdGetSealAsyn extends AsyncTask<String, Void, String> {
        /**
         * Captured at construction like the other tasks. IdNumberGetSealAsyn reads the same static
         * field, so the order of getSESeal and getIdNumberSESeal calls decides which callback each
         * new task gets.
         */
        private final GetSESealInterface callback = seSealInterface;

        @Override
        protected String doInBackground(String... params) {
            try {
                String requestUrl = params[0];
                JSONObject postInfo = new JSONObject();
                postInfo.put("user_id", params[1]);
                postInfo.put("sign_pwd", params[2]);
                String encryptInfo = AESSignESAUtils.jiami(postInfo.toString(), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                // The method name "get.eseal.byuseridandsignpwd" is the same one that
                // IdGetTestSealAsyn sends.
                String postUrlInfo = PostInfoUtils.getPostUrlInfo("get.eseal.byuseridandsignpwd", encryptInfo);
                String postSignUrl = PostInfoUtils.getPostInfoSign(postUrlInfo);
                if (postSignUrl.equals("0001")) {
                    return postSignUrl;
                }
                String postResultJson = HttpHelper.request(requestUrl + "?" + postSignUrl, null);
                if (TextUtils.isEmpty(postResultJson)) {
                    return null;
                }
                JSONObject getResultJson = new JSONObject(postResultJson);
                String response= AESSignESAUtils.jiemi(getResultJson.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                return response;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (TextUtils.isEmpty(s)) {
                    callback.getResult(false, "数据请求错误", null);
                } else if (s.equals("0001")) {

                    callback.getResult(false, "签名验签失败", null);
                } else {
                    Log.i("azt", "get.eseal.byuseridandsignpwd-->" + s);
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String msg = result.getString("sub_msg");
                    if (code.equals("0")) {
                        // In this reply the seals are under "list", while the scan reply uses
                        // "sealList".
                        List<SESealBean> signSealBeens = new Gson().fromJson(result.getString("list"), new TypeToken<List<SESealBean>>() {
                        }.getType());
                        if (signSealBeens.size() == 0) {
                            callback.getResult(false, "此用户暂无印模", null);
                        } else {
                            // On success "sub_msg" is passed along as the message. An empty list
                            // was already turned into a failure above.
                            callback.getResult(true, msg, signSealBeens);
                        }
                    } else {
                        callback.getResult(false, msg, null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.getResult(false, e.toString(), null);
            }
        }

    }

    /**
     * With a null callback nothing is sent. The three arguments become params[0] to params[2] in
     * that order, and the service URL is read later on the background thread.
     */
    public static void getSEScan(String scanTxt, String userid, String signpwd, GetSEScanInterface getSEScanInterface) {
        seScanInterface = getSEScanInterface;
        if (seScanInterface != null)
            new ScanKeyGetSealAsyn().execute(scanTxt, userid, signpwd);
    }

    private static GetSEScanInterface seScanInterface;

    public interface GetSEScanInterface {
        public void getResult(boolean result, String mgs, List<SESealBean> sealBeans);
    }
    static class ScanKeyGetSealAsyn extends AsyncTask<String, Void, String> {
        private final GetSEScanInterface callback = seScanInterface;

        @Override
        protected String doInBackground(String... params) {
            try {
                String requestUrl = AZTPDFSignSDK.getServicLicense().getServiceUrl();
                JSONObject postInfo = new JSONObject();
                postInfo.put("random_key", params[0]);
                postInfo.put("account", params[1]);
                postInfo.put("pswd", params[2]);
                // A new UUID from NormalUtils.generateUUID goes into each scan request. It is not
                // returned to the caller, so getSEScanTosign needs its uuid from elsewhere.
                String uuid=NormalUtils.generateUUID();
                postInfo.put("uuid",uuid);
                String encryptInfo = AESSignESAUtils.jiami(postInfo.toString(), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                String postUrlInfo = PostInfoUtils.getPostUrlInfo("sweep.saveqrcodeTokenAndCheck", encryptInfo);
                String postSignUrl = PostInfoUtils.getPostInfoSign(postUrlInfo);
                if (postSignUrl.equals("0001")) {
                    return postSignUrl;
                }
                String postResultJson = HttpHelper.request(requestUrl + "?" + postSignUrl, null);
                if (TextUtils.isEmpty(postResultJson)) {
                    return null;
                }
                JSONObject getResultJson = new JSONObject(postResultJson);
                String response = AESSignESAUtils.jiemi(getResultJson.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                return response;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (TextUtils.isEmpty(s)) {
                    callback.getResult(false, "数据请求错误", null);
                } else if (s.equals("0001")) {

                    callback.getResult(false, "签名验签失败", null);
                } else {
                    Log.i("azt","sweep.saveqrcodeTokenAndCheck-->"+s);
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String msg = result.getString("sub_msg");
                    if (code.equals("0")) {
                        // Seals come under "sealList" here, not "list" as in the other seal
                        // replies. An empty list is reported as no seal.
                        List<SESealBean> signSealBeens = new Gson().fromJson(result.getString("sealList"), new TypeToken<List<SESealBean>>() {
                        }.getType());
                        if (signSealBeens.size() == 0) {
                            callback.getResult(false, "此用户暂无印模", null);
                        } else {
                            callback.getResult(true, msg, signSealBeens);
                        }
                    } else {
                        callback.getResult(false, msg, null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.getResult(false, e.toString(), null);
            }
        }

    }

    /**
     * The five arguments are passed as params[0] to params[4]. That order must match the keys set
     * in doInBackground: random_key, account, seal_code, sign_pswd, uuid.
     */
    public static void getSEScanTosign(String randomKey, String account,
                                       String sealCode, String scanSignPwd,
                                       String uuid, GetSEScanTosignInterface getSEScanTosignInterface) {
        seScanTosignInterface = getSEScanTosignInterface;
        if (seScanTosignInterface != null)
            new ScanKeyGetTosignSealAsyn().execute(
                    randomKey, account, sealCode, scanSignPwd, uuid);
    }

    private static GetSEScanTosignInterface seScanTosignInterface;

    public interface GetSEScanTosignInterface {
        public void getResult(boolean result, String mgs, String certBeen);
    }
    static class ScanKeyGetTosignSealAsyn extends AsyncTask<String, Void, String> {
        private final GetSEScanTosignInterface callback = seScanTosignInterface;

        @Override
        protected String doInBackground(String... params) {
            try {
                String requestUrl = AZTPDFSignSDK.getServicLicense().getServiceUrl();
                JSONObject postInfo = new JSONObject();
                postInfo.put("random_key", params[0]);
                postInfo.put("account", params[1]);
                postInfo.put("seal_code", params[2]);
                postInfo.put("sign_pswd", params[3]);
                // The uuid comes from the caller here, unlike getSEScan, which generates its own.
                postInfo.put("uuid", params[4]);
                String encryptInfo = AESSignESAUtils.jiami(postInfo.toString(), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                String postUrlInfo = PostInfoUtils.getPostUrlInfo("sweep.selectSealAndCheckSignPwd", encryptInfo);
                String postSignUrl = PostInfoUtils.getPostInfoSign(postUrlInfo);
                if (postSignUrl.equals("0001")) {
                    return postSignUrl;
                }
                String postResultJson = HttpHelper.request(requestUrl + "?" + postSignUrl, null);
                if (TextUtils.isEmpty(postResultJson)) {
                    return null;
                }
                JSONObject getResultJson = new JSONObject(postResultJson);
                String response = AESSignESAUtils.jiemi(getResultJson.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                return response;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (TextUtils.isEmpty(s)) {
                    callback.getResult(false, "数据请求错误", null);
                } else if (s.equals("0001")) {

                    callback.getResult(false, "签名验签失败", null);
                } else {
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String msg = result.getString("sub_msg");
                    if (code.equals("0")) {
                        // Success carries an empty string and no data, while every failure path
                        // passes null as the third argument.
                        callback.getResult(true, msg, "");
                    } else {
                        callback.getResult(false, msg, null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.getResult(false, e.toString(), null);
            }
        }

    }

    /**
     * Assigns the same seSealInterface field that getSESeal uses. Name, id number and seal type
     * must pass InfoCheckUtils.checkEmpty; seal_nature is sent as params[4] without being checked.
     */
    public static void getIdNumberSESeal(GetSESealInterface getSESealInterfaces) {
        seSealInterface = getSESealInterfaces;
        if (AZTPDFSignSDK.getSignSealImg().getSealImgContent() == null) {
            seSealInterface.getResult(false, "参数配置有误", null);
        } else if (InfoCheckUtils.checkEmpty(
                AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_name(),
                AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_idNumber(),
                AZTPDFSignSDK.getSignSealImg().getSealImgContent().getSealType())) {
            seSealInterface.getResult(false, "参数配置有误", null);
        } else {

            IdNumberGetSealAsyn task = new IdNumberGetSealAsyn();
            task.execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_name(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_idNumber(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getSealType(),
                    AZTPDFSignSDK.getSignSealImg().getSealImgContent().getSeal_nature());
        }
    }

    static class IdNumberGetSealAsyn extends AsyncTask<String, Void, String> {
        private final GetSESealInterface callback = seSealInterface;

        @Override
        protected String doInBackground(String... params) {
            try {
                String requestUrl = params[0];
                JSONObject postInfo = new JSONObject();
                // Only the name goes through Xmlread.getFromBASE64ByteEncode. The id number, seal
                // type and seal nature are placed in the body as given, and "cert_nature" is fixed
                // to "pfx".
                postInfo.put("name", Xmlread.getFromBASE64ByteEncode(params[1]));
                postInfo.put("idno", params[2]);
                postInfo.put("seal_type", params[3]);
                postInfo.put("seal_nature", params[4]);
                postInfo.put("cert_nature", "pfx");
                String encryptInfo = AESSignESAUtils.jiami(postInfo.toString(), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                // Logs what jiemi recovers from encryptInfo with the same key, which is a round
                // trip of the body built above.
                Log.i("azt", "as-->" + AESSignESAUtils.jiemi(encryptInfo, AZTPDFSignSDK.getServicLicense().getAesSecretkey()));
                String postUrlInfo = PostInfoUtils.getPostUrlInfo("get.eseal.bynameAndidnoAndtoken", encryptInfo);
                String postSignUrl = PostInfoUtils.getPostInfoSign(postUrlInfo);
                if (postSignUrl.equals("0001")) {
                    return postSignUrl;
                }
                String postResultJson = HttpHelper.request(requestUrl + "?" + postSignUrl, null);
                if (TextUtils.isEmpty(postResultJson)) {
                    return null;
                }
                JSONObject getResultJson = new JSONObject(postResultJson);
                String response= AESSignESAUtils.jiemi(getResultJson.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                return response;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (TextUtils.isEmpty(s)) {
                    callback.getResult(false, "数据请求错误", null);
                } else if (s.equals("0001")) {

                    callback.getResult(false, "签名验签失败", null);
                } else {
                    // The decrypted reply is logged under the tag "azt" before it is parsed.
                    Log.i("azt", "get.eseal.bynameAndidnoAndtoken-->" + s);
                    JSONObject result = new JSONObject(s);
                    String code = result.getString("code");
                    String msg = result.getString("sub_msg");
                    if (code.equals("0")) {
                        List<SESealBean> signSealBeens = new Gson().fromJson(result.getString("list"), new TypeToken<List<SESealBean>>() {
                        }.getType());
                        if (signSealBeens.size() == 0) {
                            callback.getResult(false, "此用户暂无印模", null);
                        } else {
                            callback.getResult(true, msg, signSealBeens);
                        }
                    } else {
                        callback.getResult(false, msg, null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.getResult(false, e.toString(), null);
            }
        }

    }

    /**
     * Reads the seal-image user id and password straight from the SDK, with none of the null or
     * empty checks that getSESeal makes before starting its task.
     */
    public static void getSETestSeal(GetSESealTestInterface getSESealTestInterface) {
        seSealTestInterface = getSESealTestInterface;
        IdGetTestSealAsyn task = new IdGetTestSealAsyn();
        task.execute(AZTPDFSignSDK.getServicLicense().getServiceUrl(),
                AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_id(),
                AZTPDFSignSDK.getSignSealImg().getSealImgContent().getUser_pwd());
    }

    private static GetSESealTestInterface seSealTestInterface;

    public interface GetSESealTestInterface {
        public void getResult(boolean result, String mgs, String certBeen);
    }
    static class IdGetTestSealAsyn extends AsyncTask<String, Void, String> {
        private final GetSESealTestInterface callback = seSealTestInterface;

        @Override
        protected String doInBackground(String... params) {
            try {
                String requestUrl = params[0];
                JSONObject postInfo = new JSONObject();
                postInfo.put("user_id", params[1]);
                postInfo.put("sign_pwd", params[2]);
                String encryptInfo = AESSignESAUtils.jiami(postInfo.toString(), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                String postUrlInfo = PostInfoUtils.getPostUrlInfo("get.eseal.byuseridandsignpwd", encryptInfo);
                String postSignUrl = PostInfoUtils.getPostInfoSign(postUrlInfo);
                if (postSignUrl.equals("0001")) {
                    return postSignUrl;
                }
                String postResultJson = HttpHelper.request(requestUrl + "?" + postSignUrl, null);
                if (TextUtils.isEmpty(postResultJson)) {
                    return null;
                }
                JSONObject getResultJson = new JSONObject(postResultJson);
                String response= AESSignESAUtils.jiemi(getResultJson.getString("response"), AZTPDFSignSDK.getServicLicense().getAesSecretkey());
                return response;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * This result is not parsed as JSON. Any text that is neither empty nor "0001" counts as
         * success and reaches the caller raw, so the caller must read the code from it.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (TextUtils.isEmpty(s)) {
                callback.getResult(false, "数据请求错误", null);
            } else if (s.equals("0001")) {
                callback.getResult(false, "签名验签失败", null);
            } else {
                callback.getResult(true, "", s);
            }
        }

    }
}
