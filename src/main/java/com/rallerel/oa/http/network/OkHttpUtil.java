/*
 * Sends HTTP GET and POST requests through one shared OkHttp client, either blocking with
 * execute() or queued with a Callback through enqueue(). The public get/post overloads only pick a
 * builder and a dispatch style. createGetCall adds a URL-encoded query string, createPostCall(url,
 * params) builds a form body, and createPostCall(url, params, files) builds a multipart body whose
 * part type comes from each file's extension. The POST builders add the same seven headers, six
 * read from SPUtils storage plus cidtime in Unix seconds; the GET path and the boolean-flag
 * overload send none. Each multipart build rewrites the static filename field.
 */
package com.rallerel.oa.http.network;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.rallerel.oa.entity.UpLoadFileBean;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp utils
 */
public class OkHttpUtil {


    /**
     * Every call here runs on this client, apart from the per-call copy in the timeout overload.
     * Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults.
     */
    private static final OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Written while each multipart request is built, so afterwards it holds the part name chosen
     * for the last file entry processed. For example, a PNG built at Unix second 1000 leaves
     * "1000.png".
     */
    public static String filename;

    /**
     * get同步请求
     *
     * @param url
     * @param params
     * @return
     * @throws IOException
     */
    public static Response get(String url, Map<String, String> params) throws IOException {
        // The GET path sends no headers, unlike the POST builders.
        Call call = createGetCall(url, params);
        // execute() blocks the calling thread until the response arrives, so on Android this must
        // not run on the main thread. The caller owns the Response and must close it.
        return call.execute();
    }

    /**
     * get异步请求
     *
     * @param url
     * @param params
     */
    public static void get(String url, Map<String, String> params, Callback callback) {
        Call call = createGetCall(url, params);
        // The callback runs on an OkHttp dispatcher thread, not the Android main thread.
        call.enqueue(callback);
    }

    /**
     * post 同步请求
     *
     * @param url
     * @param params
     * @return
     * @throws IOException
     */
    public static Response post(String url, Map<String, String> params) throws IOException {
        // Resolves to the two-argument form builder, so the values go as
        // application/x-www-form-urlencoded with the stored headers.
        Call call = createPostCall(url, params);


        return call.execute();
    }

    /**
     * post 异步请求
     *
     * @param url
     * @param params
     */
    public static Call post(String url, Map<String, ?> params, Callback callback) {
        // Any exception thrown while the request is built, such as a malformed url, is logged and
        // turns into a null return. In that case the callback is never called, so callers must
        // check for null.
        try {
            Call call = createPostCall(url, params);
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
        return null;
    }


    /**
     * 带文件上传的POST同步请求
     *
     * @param url
     * @param params
     * @param files
     * @return
     * @throws IOException
     */
    public static Response post(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        //设置请求url地址、请求参数
        Call call = createPostCall(url, params, files);
        // Multipart: each existing file becomes a form-data part next to the plain parameters.
        return call.execute();
    }


    /**
     * 带文件上传的POST异步请求
     *
     * @param url
     * @param params
     * @param files
     */
    public static void post(String url, Map<String, String> params, Map<String, File> files, Callback callback) {
        //设置请求url地址、请求参数
        Call call = createPostCall(url, params, files);
        // Same multipart request as the blocking overload, queued instead.
        call.enqueue(callback);
    }

    /**
     * post 异步请求，连接超时为 connectionTime 毫秒
     */
    public static Call post(String url, Map<String, ?> params, int connectionTime, Callback callback) {
        // The Call built by createPostCall is used only to take its Request and is never executed.
        Request request = createPostCall(url, params).request();
        // newBuilder() keeps the shared client's connection pool and dispatcher and changes only
        // the connect timeout, read as milliseconds; 5000 gives a 5-second limit.
        Call call = client.newBuilder().connectTimeout(connectionTime, TimeUnit.MILLISECONDS).build().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * 上传文件的POST异步请求，文件名取 UpLoadFileBean.name
     */
    public static void postImg(String url, Map<String, String> params, Map<String, UpLoadFileBean> files, Callback callback) {
        // Unlike createPostCall with files, every file here is sent as application/octet-stream
        // whatever its extension, and the static filename field is left alone.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, UpLoadFileBean> entry : files.entrySet()) {
                UpLoadFileBean bean = entry.getValue();
                // Entries with no bean or no local path are skipped rather than failing the
                // upload.
                if (bean == null || bean.localPath == null) continue;
                File file = new File(bean.localPath);
                // Files that do not exist are skipped, so the request may carry only the plain
                // parameters.
                if (file.exists()) {
                    // The part name comes from bean.name when set and otherwise from the file's
                    // own name on disk.
                    builder.addFormDataPart(entry.getKey(), bean.name == null ? file.getName() : bean.name,
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }
        // Headers are added through headers(), matching the ones the POST builders add inline.
        client.newCall(headers(new Request.Builder().url(url)).post(builder.build()).build()).enqueue(callback);
    }

    /**
     * Reads every value from the default SPUtils store on each call, so changes to the stored
     * token affect the next request. cidtime is the current time in whole seconds; 1234567 ms
     * becomes "1234".
     */
    private static Request.Builder headers(Request.Builder builder) {
        return builder.addHeader("token", SPUtils.getInstance().getString("token_param"))
                .addHeader("cidtime", (new Date().getTime() / 1000) + "")
                .addHeader("oatoken", SPUtils.getInstance().getString("oatoken"))
                .addHeader("cid", SPUtils.getInstance().getString("cid"))
                .addHeader("sysversion", SPUtils.getInstance().getString("sysversion"))
                .addHeader("version", SPUtils.getInstance().getString("version"))
                .addHeader("ostype", SPUtils.getInstance().getString("ostype"));
    }

    /**
     * 创建Get方式的Call对象
     */
    private static Call createGetCall(String url, Map<String, String> params) {
        // A null result means there are no parameters, and the url is then used unchanged.
        String urlParams = buildUrlParams(params);
        //创建请求
        Request request = new Request.Builder()
                .get()
                .url(urlParams == null ? url : url + "?" + urlParams)//将参数拼接到url后面
                .build();
        //创建请求对象
        return client.newCall(request);
    }

    /**
     * 构建urlparams参数
     *
     * @param params
     * @return
     */
    private static String buildUrlParams(Map<String, String> params) {
        //判断请求参数是否为空
        if (params == null || params.isEmpty()) {
            // Returns null rather than "" so createGetCall can tell that no "?" should be
            // appended.
            return null;
        }
        StringBuilder urlParams = new StringBuilder();
        // Pairs come out in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {//遍历请求参数
            // A separator goes before every pair except the first.
            if (urlParams.length() > 0) {
                urlParams.append("&");//设置连接符
            }
            // Only values are encoded; keys are appended raw. A null value becomes the text
            // "null". For example, {"q": "a b"} gives "q=a+b", because URLEncoder encodes a space
            // as "+".
            urlParams
                    .append(entry.getKey())//参数名
                    .append("=")//连接符
                    .append(encodeParam(String.valueOf(entry.getValue())));//参数值
        }
        return urlParams.toString();
    }

    private static String encodeParam(String value) {
        try {
            // Java requires every platform to support UTF-8, so the raw-value fallback below is
            // not reached in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 创建Post方式的Call对象
     */
    private static Call createPostCall(String url, Map<String, String> params, Map<String, File> files) {
        //创建Form表单，添加参数
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        //判断请求参数map是否为空
        if (params != null && params.isEmpty() == false) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        //判断上传文件map是否为空
        if (files != null && files.isEmpty() == false) {
            // Default name set once before the loop. An entry whose extension matches no check
            // below keeps whatever name the previous entry left.
            filename = (TimeUtils.getNowDate().getTime() / 1000) + ".jpg";
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();//获取文件对象
                //根据文件后缀设置MediaType
                String fileType = "application/octet-stream";
                // These checks are separate ifs, so a later match overwrites an earlier one.
                // Images get a fresh timestamp name and keep only their extension. For example,
                // "scan.PNG" at second 1000 becomes "1000.png" with type image/png.
                if (file.getName().endsWith(".png") || file.getName().endsWith(".PNG")) {
                    fileType = "image/png; charset=UTF-8";
                    filename = (TimeUtils.getNowDate().getTime() / 1000) + ".png";
                }
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPG") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".JPEG")) {
                    fileType = "image/jpeg; charset=UTF-8";
                    filename = (TimeUtils.getNowDate().getTime() / 1000) + ".jpg";
                }
                // Document types keep the file's real name, and only lowercase extensions are
                // matched. ".docx" does not end with ".doc", so those two checks never both fire.
                if (file.getName().endsWith(".pdf")) {
                    filename=file.getName();
                    fileType = "application/pdf; charset=UTF-8";
                }
                if (file.getName().endsWith(".docx")) {
                    filename=file.getName();
                    fileType = "application/msword; charset=UTF-8";
                }
                if (file.getName().endsWith(".doc")) {
                    filename=file.getName();
                    fileType = "application/msword; charset=UTF-8";
                }
                if (file.getName().endsWith(".word")) {
                    filename=file.getName();
                    fileType = "application/msword; charset=UTF-8";
                }
                if (file.getName().endsWith(".rtf")) {
                    filename=file.getName();
                    fileType = "application/msword; charset=UTF-8";
                }
                if (file.getName().endsWith(".xls")) {
                    filename=file.getName();
                    fileType = "application/vnd.ms-excel; charset=UTF-8";
                }
                if (file.getName().endsWith(".xlsx")) {
                    filename=file.getName();
                    fileType = "application/vnd.ms-excel; charset=UTF-8";
                }

                // The filename field has already been updated for this entry even when the file is
                // then skipped here.
                if (file != null && file.exists()) {
                    //参数分别为， 请求key ，文件名称 ， RequestBody
                    builder.addFormDataPart(entry.getKey(), filename, RequestBody.create(MediaType.parse(fileType), file));
                }
            }
        }

        // OkHttp's MultipartBody.Builder.build() throws IllegalStateException when no part was
        // added, as happens when both maps are empty or every file is missing.
        RequestBody requestBody = builder.build();
        //创建请求
        Request request = new Request.Builder()
                .url(url)//请求接口。如果需要传参拼接到接口后面。

                .addHeader("token", SPUtils.getInstance().getString("token_param"))
                .addHeader("cidtime", (new Date().getTime() / 1000) + "")
                .addHeader("oatoken", SPUtils.getInstance().getString("oatoken"))
                .addHeader("cid", SPUtils.getInstance().getString("cid"))
                .addHeader("sysversion", SPUtils.getInstance().getString("sysversion"))
                .addHeader("version", SPUtils.getInstance().getString("version"))
                .addHeader("ostype", SPUtils.getInstance().getString("ostype"))

                .post(requestBody)//参数
                .build();


        return client.newCall(request);
    }

    /**
     * 创建Post方式的Call对象
     */
    private static Call createPostCall(String url, Map<String, ?> params) {
        // Values go through String.valueOf, so an Integer 3 is sent as "3" and a null value as
        // "null".
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // An empty or null map gives an empty form body, which is still sent as a POST.
        FormBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)//请求接口，如果需要传参拼接到接口后面。

                .addHeader("token", SPUtils.getInstance().getString("token_param"))
                .addHeader("cidtime", (new Date().getTime() / 1000) + "")
                .addHeader("oatoken", SPUtils.getInstance().getString("oatoken"))
                .addHeader("cid", SPUtils.getInstance().getString("cid"))
                .addHeader("sysversion", SPUtils.getInstance().getString("sysversion"))
                .addHeader("version", SPUtils.getInstance().getString("version"))
                .addHeader("ostype", SPUtils.getInstance().getString("ostype"))

                .post(body)//传参数
                .build();

        return client.newCall(request);
    }

    /**
     * 创建Post方式的Call对象（不带请求头）
     */
    public static Call createPostCall(String url, Map<String, String> params, boolean flag) {
        // The flag value is never read; it only selects this overload, which sends the form with
        // no headers.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)//请求接口，如果需要传参拼接到接口后面。
                .post(body)//传参数
                .build();

        return client.newCall(request);
    }

    /**
     * 创建带表格参数的Post方式Call对象
     */
    public static Call createTablePostCall(String url, Map<String, String> params, List<LinkedTreeMap<String, String>> keyvalue) {
        // Plain parameters are added first, then the table rows.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        // Rows are added in list order, each in its own entry order. A form body keeps repeated
        // keys, so rows [{a:1},{a:2}] send "a=1&a=2" instead of merging them.
        if (keyvalue != null && keyvalue.size() != 0) {
            for (int i = 0; i < keyvalue.size(); i++) {
                LinkedTreeMap<String, String> linkedTreeMap = keyvalue.get(i);
                // Null rows are skipped.
                if (linkedTreeMap != null) {
                    for (Map.Entry<String, String> entry : linkedTreeMap.entrySet()) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)//请求接口，如果需要传参拼接到接口后面。
                .addHeader("token", SPUtils.getInstance().getString("token_param"))
                .addHeader("cidtime", (new Date().getTime() / 1000) + "")
                .addHeader("oatoken", SPUtils.getInstance().getString("oatoken"))
                .addHeader("cid", SPUtils.getInstance().getString("cid"))
                .addHeader("sysversion", SPUtils.getInstance().getString("sysversion"))
                .addHeader("version", SPUtils.getInstance().getString("version"))
                .addHeader("ostype", SPUtils.getInstance().getString("ostype"))

                .post(body)//传参数
                .build();

        return client.newCall(request);
    }
}
