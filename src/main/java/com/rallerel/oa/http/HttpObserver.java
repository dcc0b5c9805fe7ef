/*
 * Wraps the app's backend endpoints, one per method, each in a cold RxJava Observable. The
 * Observable posts a form through OkHttpUtil and emits one bean parsed from the reply. Most
 * methods that take required arguments check them when called and return Observable.empty() if a
 * check fails. Otherwise they build a string map and defer the request to subscribe, so each
 * subscription sends a new request with that same map. In the OkHttp callback, transport failures
 * go to onError, non-200 codes get a toast and an error, and the body passes through
 * Util.processNetLog with the caller's Context before MGson parses it. The class has no fields,
 * and one shared instance is reached through getInstance.
 */
package com.rallerel.oa.http;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.rallerel.oa.entity.CommonRelativeBean;
import com.rallerel.oa.entity.RefreshBean;
import com.rallerel.oa.entity.ScanResultBean;
import com.rallerel.oa.entity.SearchOrganizationBean;
import com.rallerel.oa.entity.SignFileListBean;
import com.rallerel.oa.entity.UpLoadFileBean;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.message.bean.LatelyContactBean;
import com.rallerel.oa.ui.module.agreement.bean.AgreementListBean;
import com.rallerel.oa.ui.module.agreement.bean.AgreementPlanBean;
import com.rallerel.oa.ui.module.agreement.bean.AgreementPlanDetailBean;
import com.rallerel.oa.ui.module.agreement.bean.CounterpartBean;
import com.rallerel.oa.ui.module.agreement.bean.Tabs;
import com.rallerel.oa.ui.module.announcement.MessageInfoEntity;
import com.rallerel.oa.ui.module.announcement.MessageListEntity;
import com.rallerel.oa.ui.module.copyright.bean.ProjectListBean;
import com.rallerel.oa.ui.module.copyright.bean.ProjectTabBean;
import com.rallerel.oa.ui.module.film.bean.FlimEvaluaBean;
import com.rallerel.oa.ui.module.salary.bean.SalaryDetailBean;
import com.rallerel.oa.ui.module.salary.bean.SalaryListBean;
import com.rallerel.oa.ui.module.synergy.DepartmentSelectinoEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ApprovalTypeCount;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SearchSyBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UploadFileEntity;
import com.rallerel.oa.ui.module.synergy.batch.bean.BatchSynergyListBean;
import com.rallerel.oa.ui.module.synergy.bean.Followtrack;
import com.rallerel.oa.ui.teamwork.bean.UserApprovalCateList;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.CreateWorkOrderBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.DepartmentBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.UserInfo;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderDetailBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderListBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderPeopleBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderTip;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderTitleBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderTypeBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkTypeBean;
import com.rallerel.oa.ui.workplace.bean.WorkbenchAppListBean;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.MgToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Holds no fields: all per-request data lives in locals and parameters captured by the anonymous
 * subscribe and callback objects. The instance from getInstance and one made with the implicit
 * public constructor therefore behave the same.
 */
public class HttpObserver {

    /**
     * Returns the instance stored in SingletonHolder, so every caller gets the same object.
     * Because the class has no state, sharing it across screens and threads carries no data from
     * one request to another.
     */
    public static HttpObserver getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sends a work order either to the deliver endpoint or to the plan endpoint, chosen by type. A
     * type of 0 picks /Api/WorkOrder/deliver and stores content under deliver_content. Any other
     * value, such as 1 or -1, picks /Api/WorkOrder/plan with plan_content. Both forms carry
     * work_order_id and receipt_user_id. Every value is prefixed with an empty string, so a null
     * argument is sent as the text "null": content null with type 0 gives deliver_content=null.
     */
    public Observable<BaseResponseBean> deliver(Context context, String work_order_id, String receipt_user_id, String content, int type) {
        String API = "";
        Map<String, String> params = new HashMap<>();
        if (type == 0) {
            API = "/Api/WorkOrder/deliver";
            params.put("work_order_id", "" + work_order_id);
            params.put("receipt_user_id", "" + receipt_user_id);
            params.put("deliver_content", "" + content);
        } else {
            API = "/Api/WorkOrder/plan";
            params.put("work_order_id", "" + work_order_id);
            params.put("receipt_user_id", "" + receipt_user_id);
            params.put("plan_content", "" + content);
        }
        // API is assigned in more than one place, so it is not effectively final and the anonymous
        // class below cannot capture it. This single-assignment copy is what the subscribe
        // callback reads when a subscriber arrives.
        String finalAPI = API;
        // Nothing is sent until subscription. Each subscriber triggers its own OkHttpUtil.post
        // with the params map built above, so subscribing twice sends the request twice with
        // identical fields.
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                // No cancellable is registered on the emitter. Disposing the subscription
                // therefore only makes the isDisposed checks below skip delivery, and the running
                // request is left to OkHttpUtil.
                OkHttpUtil.post(Util.getHost() + finalAPI, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport-level problems arrive here as an IOException: no connection, a
                        // timeout, or a cancelled call. They are logged through Util.logNetError
                        // and forwarded unchanged as the stream's error. Unlike the status-code
                        // branch, this path shows no toast.
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-200 status shows the generic failure toast, signals onError and
                        // stops: the body is closed unparsed. After an error the emitter is
                        // terminated, so a later parse error goes through tryOnError, which drops
                        // it instead of handing it to RxJavaPlugins. The same holds in every
                        // method below.
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            // ResponseBody.string() reads the whole body into memory and closes
                            // it. The success path therefore needs no explicit close, unlike the
                            // non-200 branch above.
                            String data = response.body().string();
                            // Util.processNetLog gets the raw reply text and the Context and
                            // returns whether processing should go on. On false the stream ends
                            // here with a bare Exception that carries no message. The emitter is
                            // then disposed, so the onNext and onComplete that still follow reach
                            // no observer.
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            // On the normal path the parsed BaseResponseBean is the single item,
                            // followed by onComplete. Any exception thrown while parsing or
                            // emitting lands in the catch below.
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Posts a receipt reply for one work order to /Api/WorkOrder/receipt with the fields
     * work_order_id and receipt_content. Nothing is validated locally. Empty strings are sent as
     * they are, and nulls become the text "null" through the "" + prefix, so whether such a reply
     * is accepted is decided by the server's answer and Util.processNetLog.
     */
    public Observable<BaseResponseBean> receipt(Context context, String work_order_id, String receipt_content) {
        Map<String, String> params = new HashMap<>();
        params.put("work_order_id", "" + work_order_id);
        params.put("receipt_content", "" + receipt_content);
        // params is captured by reference in the anonymous subscribe. The map is filled before
        // create returns and is not touched afterwards, so every subscription posts the same two
        // fields.
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/receipt", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only exactly 200 goes on to parsing. Every other code takes this branch,
                        // 201, 204 and redirect codes that reach the callback included.
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Closes out a work order with a reply text. It posts work_order_id and reply_content to
     * /Api/WorkOrder/complete and emits the server's BaseResponseBean. Like receipt, it checks no
     * argument and runs the request once per subscription.
     */
    public Observable<BaseResponseBean> complete(Context context, String work_order_id, String reply_content) {
        Map<String, String> params = new HashMap<>();
        params.put("work_order_id", "" + work_order_id);
        params.put("reply_content", "" + reply_content);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/complete", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            // close() releases the connection held by the unread body. The return
                            // that follows keeps the code from reading a body that is now closed.
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            // A false result does not return here, so control falls through to
                            // parsing. The error signalled in this block is still the outcome
                            // subscribers see, because a terminated emitter ignores later items.
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            // printStackTrace writes to standard error whether or not tryOnError
                            // delivered the exception. Each parse failure therefore leaves a trace
                            // even when no observer received it.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    //获取列表数据
    public Observable<WorkOrderListBean> getListData(Context context, String api, int page) {
        // An empty or null api returns Observable.empty(), which completes at once with no item
        // and sends no request. Callers that react only to onNext will see nothing. The check runs
        // when this method is called, not at subscribe time.
        if (TextUtils.isEmpty(api)) {
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        // page is an int, so the "" + concatenation renders it in decimal: page 3 becomes "3" and
        // page 0 becomes "0". No lower or upper bound is checked here.
        params.put("page", "" + page);
        return Observable.create(new ObservableOnSubscribe<WorkOrderListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<WorkOrderListBean> emitter) throws Exception {
                // api is appended after the fixed prefix "/Api/WorkOrder/", so it must be a bare
                // action name. For example, api "abc" posts to host + "/Api/WorkOrder/abc". An api
                // that already starts with a slash would put two slashes in the path.
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/" + api, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            // Each page's reply is parsed and emitted on its own. Nothing here
                            // keeps earlier pages, so merging successive pages is up to the
                            // subscriber.
                            WorkOrderListBean bean = MGson.newGson().fromJson(data, WorkOrderListBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    //获取title
    public Observable<WorkOrderTitleBean> getNetTitleData(Context context) {
        // An empty map is still passed, so the post carries no form fields. The only input is the
        // fixed /Api/WorkOrder/getMenuList path, and the reply becomes a WorkOrderTitleBean.
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<WorkOrderTitleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<WorkOrderTitleBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/getMenuList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            WorkOrderTitleBean bean = MGson.newGson().fromJson(data, WorkOrderTitleBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 创建工单接口
     *
     * @param context
     * @param work_type_id 类型id
     * @param problem      问题描述
     * @param oss_ids      附件id
     */
    public Observable<CreateWorkOrderBean> createWorkOrderBeanObservable(Context context, String work_type_id, String problem, String oss_ids) {
        // Unlike most methods here, the three values go in without the "" + prefix. A null
        // argument is therefore stored as a null map value rather than the text "null", and
        // OkHttpUtil.post decides how to encode it.
        Map<String, String> params = new HashMap<>();
        params.put("work_type_id", work_type_id);
        params.put("problem", problem);
        params.put("oss_ids", oss_ids);
        return Observable.create(new ObservableOnSubscribe<CreateWorkOrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CreateWorkOrderBean> emitter) throws Exception {
                // The reply is parsed into CreateWorkOrderBean rather than the shared
                // BaseResponseBean. This is the only method in the class that uses that type.
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/create", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            CreateWorkOrderBean bean = MGson.newGson().fromJson(data, CreateWorkOrderBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    //获取类型
    public Observable<WorkOrderTypeBean> getWorkOrderTypeObservable(Context context) {
        // Besides the Context there are no arguments, so the request is fully defined by the fixed
        // /Api/WorkOrder/getWorkType path. The Context is used only by Util.processNetLog once the
        // reply arrives.
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<WorkOrderTypeBean>() {
            @Override
            public void subscribe(final ObservableEmitter<WorkOrderTypeBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/getWorkType", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            WorkOrderTypeBean bean = MGson.newGson().fromJson(data, WorkOrderTypeBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches a WorkOrderPeopleBean for one work order from /Api/WorkOrder/getWorkList.
     * work_order_id is posted as given, without the "" + prefix, so a null id stays a null map
     * value. No local check runs, so an empty id still produces a request.
     */
    public Observable<WorkOrderPeopleBean> getWorkListObservable(Context context, String work_order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("work_order_id", work_order_id);
        return Observable.create(new ObservableOnSubscribe<WorkOrderPeopleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<WorkOrderPeopleBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/getWorkList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            WorkOrderPeopleBean bean = MGson.newGson().fromJson(data, WorkOrderPeopleBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Serves two detail sources with one parser. When isMessage is true, message_id is posted as
     * id to /api/message/info; otherwise it is posted as work_order_id to
     * /Api/WorkOrder/getDetail. For example, isMessage false with "42" sends work_order_id=42 to
     * the work order path. Either reply is read through WorkOrderDetailBean.
     */
    public Observable<WorkOrderDetailBean> getDetailObservable(Context context, boolean isMessage, String message_id) {
        Map<String, String> params = new HashMap<>();
        if (isMessage) {
            params.put("id", message_id);
        } else {
            params.put("work_order_id", message_id);
        }
        // The path is picked with the same flag that picked the map key, so key and endpoint
        // always match. The message path is written with lower-case /api, while the work order
        // path uses /Api.
        String api = isMessage ? "/api/message/info" : "/Api/WorkOrder/getDetail";
        return Observable.create(new ObservableOnSubscribe<WorkOrderDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<WorkOrderDetailBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + api, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            WorkOrderDetailBean bean = MGson.newGson().fromJson(data, WorkOrderDetailBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Posts a rating for a work order: work_order_id, comment_content and score_type go to
     * /Api/WorkOrder/comment. They are stored without the "" + prefix, so nulls stay null in the
     * map. score_type is a plain string, and no range of values is checked here.
     */
    public Observable<BaseResponseBean> commentObservable(Context context, String work_order_id, String comment_content, String score_type) {
        Map<String, String> params = new HashMap<>();
        params.put("work_order_id", work_order_id);
        params.put("comment_content", comment_content);
        params.put("score_type", score_type);

        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/comment", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }
    /**
     * Loads the workbench app list from /api/system/getWorkbenchAppList with an empty form.
     * setUserWorkbenchAppList posts a selection to the matching set endpoint. The two share no
     * state here, so a caller that saves and then reloads must chain the second subscription after
     * the first completes.
     */
    public Observable<WorkbenchAppListBean> appListObservable(Context context) {
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<WorkbenchAppListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<WorkbenchAppListBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/system/getWorkbenchAppList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            WorkbenchAppListBean bean = MGson.newGson().fromJson(data, WorkbenchAppListBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches one page of messages from /api/message/getUserMessageList. page and type are strings
     * sent through the "" + prefix, so page "2" is sent as 2 and a null type as "null".
     */
    public Observable<MessageListEntity> messageListEntityObservable(Context context, String page, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("type", "" + type);
        return Observable.create(new ObservableOnSubscribe<MessageListEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<MessageListEntity> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/message/getUserMessageList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            MessageListEntity bean = MGson.newGson().fromJson(data, MessageListEntity.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts a caller-built form to a caller-given path under Util.getHost() and parses the reply
     * as BaseResponseBean. The method needs both a non-empty api and a non-null params map. The
     * map is not copied here: that same reference reaches OkHttpUtil.post when a subscriber
     * arrives. Entries the caller adds or removes before subscribing are therefore part of what
     * gets sent.
     */
    public Observable<BaseResponseBean> deletaMessageObserver(Context context, String api, Map<String, String> params) {
        if (!TextUtils.isEmpty(api) && params != null) {
            return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
                @Override
                public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                    // api is appended to the host unchanged, so like the fixed paths in this class
                    // it needs its own leading slash: "/x" gives host + "/x".
                    OkHttpUtil.post(Util.getHost() + api, params, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Util.logNetError(e);
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() != 200) {
                                MgToastUtil.showText("请求失败");
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                                response.close();
                                return;
                            }
                            try {
                                String data = response.body().string();
                                if (!Util.processNetLog(data, context)) {
                                    if (emitter != null && !emitter.isDisposed()) {
                                        emitter.onError(new Exception());
                                    }
                                }
                                BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                                emitter.onNext(bean);
                                emitter.onComplete();
                            } catch (Exception e) {
                                emitter.tryOnError(e);
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
        }
        // Reached only when api is empty or params is null. Subscribers then receive onComplete
        // with no item and no request.
        return Observable.empty();
    }

    /**
     * Adds a free-text comment to a work order through /Api/WorkOrder/addComments, sending
     * work_order_id and content with the "" + prefix. commentObservable is separate: it posts to
     * /Api/WorkOrder/comment with a score_type and keeps nulls as null.
     */
    public Observable<BaseResponseBean> addComments(Context context, String work_order_id, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("work_order_id", "" + work_order_id);
        params.put("content", "" + content);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/addComments", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Loads DepartmentBean data from /Api/WorkOrder/getDepartmentList with an empty form. It
     * checks no argument, so each subscription posts a request.
     */
    public Observable<DepartmentBean> getDepartmentListObservable(Context context){
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<DepartmentBean>() {
            @Override
            public void subscribe(final ObservableEmitter<DepartmentBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/getDepartmentList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            DepartmentBean bean = MGson.newGson().fromJson(data, DepartmentBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the work types for one department from /Api/WorkOrder/getWorkTypeList. The map entry
     * is written before the emptiness test, but an empty or null departmentId still returns
     * Observable.empty() and the map is dropped. A department_id=null request therefore cannot go
     * out from here. For "7" the form is department_id=7.
     */
    public Observable<WorkTypeBean> getWorkTypeListObservable(Context context,String departmentId){
        Map<String, String> params = new HashMap<>();
        params.put("department_id",""+departmentId);
        if(TextUtils.isEmpty(departmentId)){
            return  Observable.empty();
        }

        return Observable.create(new ObservableOnSubscribe<WorkTypeBean>() {
            @Override
            public void subscribe(final ObservableEmitter<WorkTypeBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/getWorkTypeList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            WorkTypeBean bean = MGson.newGson().fromJson(data, WorkTypeBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches a WorkOrderTip from /Api/WorkOrder/getTip with an empty form. The Context is neither
     * checked nor used before subscribe. It is handed to Util.processNetLog when the reply
     * arrives.
     */
    public Observable<WorkOrderTip> getTipObservable(Context context){
        Map<String, String> params = new HashMap<>();

        return Observable.create(new ObservableOnSubscribe<WorkOrderTip>() {
            @Override
            public void subscribe(final ObservableEmitter<WorkOrderTip> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/WorkOrder/getTip", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            WorkOrderTip bean = MGson.newGson().fromJson(data, WorkOrderTip.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public Observable<ProjectListBean> getProjectList(Context context, String p, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("p", "" + p);
        params.put("status", "" + status);
        return Observable.create(new ObservableOnSubscribe<ProjectListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ProjectListBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/Copyright/getList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            ProjectListBean bean = MGson.newGson().fromJson(data, ProjectListBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public Observable<ProjectTabBean> getProjectTabList(Context context) {
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<ProjectTabBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ProjectTabBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/Copyright/getTabList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            ProjectTabBean bean = MGson.newGson().fromJson(data, ProjectTabBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches one item by id from a caller-chosen path appended to Util.getHost(). Like the fixed
     * paths elsewhere, which all begin with a slash, api should begin with one too. An empty api
     * or id returns Observable.empty() before any map is built.
     */
    public Observable<MessageInfoEntity> getNoticeInfo(Context context, String id, String api) {
        if (TextUtils.isEmpty(api)||TextUtils.isEmpty(id)) {
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        return Observable.create(new ObservableOnSubscribe<MessageInfoEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<MessageInfoEntity> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + api, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            // The same MessageInfoEntity type is used whatever api points at, so
                            // any endpoint passed here must answer in that shape to be read.
                            MessageInfoEntity bean = MGson.newGson().fromJson(data, MessageInfoEntity.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Posts to /api/approval/deal with type fixed to the literal "pass". id and a_type are
     * required, and an empty one yields Observable.empty(). Other type values go through
     * setCollection, which posts to the same endpoint with a caller-chosen type.
     */
    public Observable<BaseResponseBean> dealSynergy(Context context, String id,String a_type) {
        if(TextUtils.isEmpty(a_type)||TextUtils.isEmpty(id)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // type is a constant here, so the only fields that vary between calls are id and a_type.
        params.put("type", "pass");
        params.put("a_type", a_type);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/deal", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Lists items from /api/approval/getBatchDealApproval. Only a null Context short-circuits to
     * empty.
     */
    public Observable<BatchSynergyListBean> getBatchSynergyList(Context context, String type, String page) {
        if(context==null){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        // type and page go in raw, page under the key p, so a null page is stored as a null value
        // rather than the text "null". An empty page is still sent.
        params.put("p", page);

        return Observable.create(new ObservableOnSubscribe<BatchSynergyListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BatchSynergyListBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/getBatchDealApproval", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BatchSynergyListBean bean = MGson.newGson().fromJson(data, BatchSynergyListBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches a SynergListEntity from /api/approval/getRelationApprovalList with an empty form.
     * getApprovalList returns the same type. A null Context returns empty before any map is built.
     */
    public Observable<SynergListEntity> getRelationApprovalList(Context context) {
        if(context==null){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<SynergListEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<SynergListEntity> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/getRelationApprovalList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            SynergListEntity bean = MGson.newGson().fromJson(data, SynergListEntity.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches SalaryListBean from /Api/Salary/getList. The Context is the only argument, so a null
     * one returning empty is the only way this method skips the request.
     */
    public Observable<SalaryListBean> getSalaryList(Context context) {
        if(context==null){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<SalaryListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SalaryListBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/Salary/getList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            SalaryListBean bean = MGson.newGson().fromJson(data, SalaryListBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Unlike every other method here, this one posts to a full URL instead of a path under
     * Util.getHost(). A null Context, an empty url, or a value that RegexUtils.isURL rejects
     * returns Observable.empty(). A bare relative path therefore does not reach the network
     * through this method.
     */
    public Observable<CommonRelativeBean> getRelationList(Context context, String url) {
        if(context==null||TextUtils.isEmpty(url)||!RegexUtils.isURL(url)){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<CommonRelativeBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CommonRelativeBean> emitter) throws Exception {
                // url goes to OkHttpUtil.post unchanged and without a host prefix, with an empty
                // form.
                OkHttpUtil.post(url, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            CommonRelativeBean bean = MGson.newGson().fromJson(data, CommonRelativeBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Fetches one salary record from /Api/Salary/getInfo. Context, id and type are all required,
     * and any missing one returns empty. id and type go in raw, and the checks above already keep
     * them from being null.
     */
    public Observable<SalaryDetailBean> getSalaryInfo(Context context, String id, String type) {
        if(context==null||TextUtils.isEmpty(id)||TextUtils.isEmpty(type)){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("type",type);
        return Observable.create(new ObservableOnSubscribe<SalaryDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SalaryDetailBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/Api/Salary/getInfo", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            SalaryDetailBean bean = MGson.newGson().fromJson(data, SalaryDetailBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts is_tack, a_type and approval_id to /api/approval/setFlowTack and parses the reply into
     * Followtrack. All three strings must be non-empty and the Context non-null, or the method
     * returns empty without a request.
     */
    public Observable<Followtrack> setFlowTack(Context context, String is_tack, String a_type,String approval_id) {
        if(context==null||TextUtils.isEmpty(is_tack)||TextUtils.isEmpty(a_type)||TextUtils.isEmpty(approval_id)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("is_tack", is_tack);
        params.put("a_type", a_type);
        params.put("approval_id", approval_id);
        return Observable.create(new ObservableOnSubscribe<Followtrack>() {
            @Override
            public void subscribe(final ObservableEmitter<Followtrack> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/setFlowTack", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                           // Followtrack is also the reply type of setUrgent, so subscribers of
                           // both methods receive the same bean class.
                           Followtrack followtrack = MGson.newGson().fromJson(data, Followtrack.class);
                            emitter.onNext(followtrack);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts opt_value and opt_name for one approval_id to /api/approval/setFlowTag and parses the
     * reply as Followtrack, like setFlowTack. All three strings and the Context are required, and
     * any empty one returns Observable.empty().
     */
    public Observable<Followtrack> setUrgent(Context context, String opt_value, String opt_name,String approval_id) {
        if(context==null||TextUtils.isEmpty(opt_value)||TextUtils.isEmpty(opt_name)||TextUtils.isEmpty(approval_id)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("opt_value", opt_value);
        params.put("opt_name", opt_name);
        params.put("approval_id", approval_id);
        return Observable.create(new ObservableOnSubscribe<Followtrack>() {
            @Override
            public void subscribe(final ObservableEmitter<Followtrack> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/setFlowTag", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            Followtrack followtrack = MGson.newGson().fromJson(data, Followtrack.class);
                            emitter.onNext(followtrack);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Uploads one local file to /api/oss/upload through the overload of OkHttpUtil.post that also
     * takes a files map. The file goes under the key "file", and the field map stays empty. The
     * File object is created from filePath when this method is called. Whether the path exists or
     * is readable is not checked here.
     */
    public Observable<UploadFileEntity> upLoadFile(Context context, String filePath) {
        if(context==null||TextUtils.isEmpty(filePath)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        Map<String,File> files = new HashMap<>();
        File file = new File(filePath);
        files.put("file",file);
        return Observable.create(new ObservableOnSubscribe<UploadFileEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadFileEntity> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/oss/upload", params, files, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failure while the file is being sent also lands here, for example a
                        // connection dropped mid-upload. The subscriber gets the raw IOException
                        // and no toast.
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            UploadFileEntity uploadFileEntity = MGson.newGson().fromJson(data, UploadFileEntity.class);
                            // The parsed entity is logged under the tag "upLoadFile:" before it is
                            // emitted. The null test keeps toString off a null result and logs an
                            // empty string instead.
                            LogUtils.dTag("upLoadFile:",uploadFileEntity==null?"":uploadFileEntity.toString());
                            emitter.onNext(uploadFileEntity);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Posts to the same upload endpoint as upLoadFile, but hands an UpLoadFileBean to
     * OkHttpUtil.postImg instead of a File to post. How the bean becomes request content is
     * decided in postImg. A null Context or a null bean returns empty. Unlike upLoadFile, nothing
     * is logged after parsing.
     */
    public Observable<UploadFileEntity> uploadFile(Context context, UpLoadFileBean file) {
        if(context==null||file==null){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        Map<String,UpLoadFileBean > files = new HashMap<>();
        files.put("file",file);
        return Observable.create(new ObservableOnSubscribe<UploadFileEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadFileEntity> emitter) throws Exception {
                OkHttpUtil.postImg(Util.getHost() + "/api/oss/upload", params, files, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            UploadFileEntity uploadFileEntity = MGson.newGson().fromJson(data, UploadFileEntity.class);
                            emitter.onNext(uploadFileEntity);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the tab list from /api/Fulfil/getTab into Tabs. Only a null Context short-circuits
     * to empty, and the form is always empty.
     */
    public Observable<Tabs> getAgreementTabs(Context context) {
        if(context==null){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<Tabs>() {
            @Override
            public void subscribe(final ObservableEmitter<Tabs> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/getTab", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            Tabs bean = MGson.newGson().fromJson(data, Tabs.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a filtered page from /api/Fulfil/getList. page goes under p, and type, keyword,
     * start_time and end_time are sent through the "" + prefix. Only type is required. An empty
     * keyword is sent as an empty field, while a null one becomes "null", so clearing a filter
     * with "" and with null send different values.
     */
    public Observable<AgreementListBean> getAgreementList(Context context,String page,String type, String keyword, String start_time, String end_time) {
        if(context==null||TextUtils.isEmpty(type)){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("p",""+page);
        params.put("type",""+type);
        params.put("keyword",""+keyword);
        params.put("start_time",""+start_time);
        params.put("end_time",""+end_time);
        return Observable.create(new ObservableOnSubscribe<AgreementListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AgreementListBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/getList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            AgreementListBean bean = MGson.newGson().fromJson(data, AgreementListBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Serves several endpoints with one CounterpartBean parser. Which form fields are sent depends
     * on comparing api with two exact paths. A null Context or empty api returns empty.
     */
    public Observable<CounterpartBean> getList(Context context, String p, String keyword, String start_time, String end_time, String type, String api, String lid) {
        if(context==null||TextUtils.isEmpty(api)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        // The five filter fields are sent only for "/api/Opposite/getList". For this path, p "2"
        // with a null keyword sends p=2 and keyword=null.
        if(api.equals("/api/Opposite/getList")){
            params.put("p",""+p);
            params.put("keyword",""+keyword);
            params.put("start_time",""+start_time);
            params.put("end_time",""+end_time);
            params.put("type",""+type);
        }
        // For "/api/Approval/getRelationCounterList" only lid is added, and only when it is
        // non-empty. Any other api value, including a different letter case of either path, gets
        // an empty form, because equals compares case-sensitively.
        if(api.equals("/api/Approval/getRelationCounterList")) {
            if (!TextUtils.isEmpty(lid)) {
                params.put("lid", "" + lid);
            }
        }
        return Observable.create(new ObservableOnSubscribe<CounterpartBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CounterpartBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + api, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            CounterpartBean bean = MGson.newGson().fromJson(data, CounterpartBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads the plans for one id from /api/Fulfil/getPlanList. id is required, and state is
     * optional: a null state is sent as the text "null".
     */
    public Observable<AgreementPlanBean> getPlanList(Context context, String id,String state) {
        if(context==null||TextUtils.isEmpty(id)){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("id",""+id);
        params.put("state",""+state);
        return Observable.create(new ObservableOnSubscribe<AgreementPlanBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AgreementPlanBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/getPlanList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            AgreementPlanBean bean = MGson.newGson().fromJson(data, AgreementPlanBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches one plan's detail from /api/Fulfil/getPlanInfo by lid. fund_type and is_view are
     * optional and go through the "" + prefix, so lid "5" with is_view null sends lid=5 and
     * is_view=null.
     */
    public Observable<AgreementPlanDetailBean> getPlanInfo(Context context, String lid, String fund_type, String is_view) {
        if(context==null||TextUtils.isEmpty(lid)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("lid",""+lid);
        params.put("fund_type",""+fund_type);
        params.put("is_view",""+is_view);
        return Observable.create(new ObservableOnSubscribe<AgreementPlanDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AgreementPlanDetailBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/getPlanInfo", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            AgreementPlanDetailBean bean = MGson.newGson().fromJson(data, AgreementPlanDetailBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * A null context or an empty fulfil_id returns empty. The form carries every field under its
     * own name, as editPlan does.
     */
    public Observable<AgreementPlanBean> addPlan(Context context, String fulfil_id, String opposite_id, String fund_type, String expect_date, String expect_amount, String remark) {
        if(context==null||TextUtils.isEmpty(fulfil_id)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("fulfil_id",""+fulfil_id);
        params.put("opposite_id",""+opposite_id);
        params.put("fund_type",""+fund_type);
        params.put("expect_date",""+expect_date);
        params.put("expect_amount",""+expect_amount);
        params.put("remark",""+remark);
        return Observable.create(new ObservableOnSubscribe<AgreementPlanBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AgreementPlanBean> emitter) throws Exception {
                // The reply is parsed as AgreementPlanBean, the type getPlanList, delPlan and
                // getContract also use. editPlan, which sends the same fields keyed by lid, parses
                // its reply as BaseResponseBean instead.
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/addPlan", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            AgreementPlanBean bean = MGson.newGson().fromJson(data, AgreementPlanBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts fulfil_id alone to /api/Fulfil/delPlan. An empty id returns empty. The reply is read
     * into AgreementPlanBean, the same type getPlanList emits.
     */
    public Observable<AgreementPlanBean> delPlan(Context context, String fulfil_id) {
        if(context==null||TextUtils.isEmpty(fulfil_id)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("fulfil_id",""+fulfil_id);
        return Observable.create(new ObservableOnSubscribe<AgreementPlanBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AgreementPlanBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/delPlan", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            AgreementPlanBean bean = MGson.newGson().fromJson(data, AgreementPlanBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts lid, a new expect_date, content and attachment to /api/Fulfil/changePlanTime. lid and
     * expect_date are required; content and attachment are optional, and null ones are sent as
     * "null". The date string is sent exactly as the caller formats it, and nothing here parses or
     * checks it.
     */
    public Observable<BaseResponseBean> changePlanTime(Context context, String lid, String expect_date,String content,String attachment) {
        if(context==null||TextUtils.isEmpty(lid)||TextUtils.isEmpty(expect_date)){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("lid",""+lid);
        params.put("expect_date",""+expect_date);
        params.put("content",""+content);
        params.put("attachment",""+attachment);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/changePlanTime", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts lid and content to /api/Fulfil/confirmPlan. lid is required and content optional. The
     * reply is the generic BaseResponseBean.
     */
    public Observable<BaseResponseBean> confirmPlan(Context context, String lid, String content) {
        if(context==null||TextUtils.isEmpty(lid)){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("lid",""+lid);
        params.put("content",""+content);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/confirmPlan", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Posts id, operation, rank and content to /api/Fulfil/flowOperate. id and operation are
     * required. Because all four use the "" + prefix, a null rank is sent as "null", not left out
     * of the form.
     */
    public Observable<BaseResponseBean> flowOperate(Context context, String id, String operation, String rank,String content) {
        if(context==null||TextUtils.isEmpty(id)|| TextUtils.isEmpty(operation)){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("id",""+id);
        params.put("operation",""+operation);
        params.put("rank","" + rank);
        params.put("content",""+content);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/flowOperate", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the same fields as addPlan but keys the record by lid instead of fulfil_id, and parses
     * the reply into BaseResponseBean. An empty lid or null Context returns empty.
     */
    public Observable<BaseResponseBean> editPlan(Context context,String lid, String opposite_id, String fund_type, String expect_date, String expect_amount, String remark) {
        if(context==null||TextUtils.isEmpty(lid)){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("lid",""+lid);
        params.put("opposite_id",""+opposite_id);
        params.put("fund_type",""+fund_type);
        params.put("expect_date",""+expect_date);
        params.put("expect_amount",""+expect_amount);
        params.put("remark",""+remark);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/editPlan", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches AgreementPlanBean from /api/Fulfil/getContract with an empty form. Only a null
     * Context skips the request.
     */
    public Observable<AgreementPlanBean> getContract(Context context) {
        if(context==null){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<AgreementPlanBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AgreementPlanBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/getContract", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            AgreementPlanBean bean = MGson.newGson().fromJson(data, AgreementPlanBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts type, lid, total and data to /api/Fulfil/addPlanInfo. data is already-serialized text
     * built by the caller; this method neither builds nor checks it. No argument is checked, not
     * even the Context, which is passed as is to Util.processNetLog in the callback.
     */
    public Observable<BaseResponseBean> addPlanInfo(Context context, String type, String lid, String total, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("type",""+type);
        params.put("lid",""+lid);
        params.put("total",""+total);
        params.put("data",""+data);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Fulfil/addPlanInfo", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            // Named jsonData because the method's data parameter, the outgoing
                            // form value, is still in scope inside this callback. This variable
                            // holds the reply text, and the two must not be confused when editing.
                            String jsonData = response.body().string();
                            if (!Util.processNetLog(jsonData, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(jsonData, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Loads a page of approvals from /api/approval/getList. cate_id, page (under p) and
     * approval_cate pass through the "" + prefix, but type goes in raw. A null type therefore
     * stays a null map value, while a null cate_id is sent as "null". Only a null Context returns
     * empty.
     */
    public Observable<SynergListEntity> getApprovalList(Context context, String cate_id, String type,String page,String approval_cate) {
        if(context==null){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("cate_id",""+cate_id);
        params.put("type",type);
        params.put("p", ""+page);
        params.put("approval_cate", ""+approval_cate);
        return Observable.create(new ObservableOnSubscribe<SynergListEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<SynergListEntity> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/getList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            SynergListEntity bean = MGson.newGson().fromJson(data, SynergListEntity.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches ApprovalTypeCount for cate_id from /api/approval/getApprovalTypeCount. No check
     * runs, so an empty cate_id is sent as an empty field and a null one as "null".
     */
    public Observable<ApprovalTypeCount> getApprovalTypeCount(Context context, String cate_id) {
        Map<String, String> params = new HashMap<>();
        params.put("cate_id",""+cate_id);
        return Observable.create(new ObservableOnSubscribe<ApprovalTypeCount>() {
            @Override
            public void subscribe(final ObservableEmitter<ApprovalTypeCount> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/getApprovalTypeCount", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            ApprovalTypeCount bean = MGson.newGson().fromJson(data, ApprovalTypeCount.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts cate_id to /api/template/getTplListByCate but parses the reply into ApprovalTypeCount,
     * the same class getApprovalTypeCount uses. That class is what both endpoints' replies are
     * read through.
     */
    public Observable<ApprovalTypeCount> getTplListByCate(Context context, String cate_id) {
        Map<String, String> params = new HashMap<>();
        params.put("cate_id",""+cate_id);
        return Observable.create(new ObservableOnSubscribe<ApprovalTypeCount>() {
            @Override
            public void subscribe(final ObservableEmitter<ApprovalTypeCount> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/template/getTplListByCate", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            ApprovalTypeCount bean = MGson.newGson().fromJson(data, ApprovalTypeCount.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts oss_id, sign_type and aid to /api/oss/signature. All three must be non-empty or the
     * method returns empty. The Context is not checked and is used only when the reply comes back.
     */
    public Observable<BaseResponseBean> signature(Context context, String oss_id, String sign_type,String aid) {
        if(TextUtils.isEmpty(oss_id)||TextUtils.isEmpty(sign_type)||TextUtils.isEmpty(aid)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("oss_id", "" + oss_id);
        params.put("sign_type", "" + sign_type);
        params.put("aid", "" + aid);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/oss/signature", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches SignFileListBean for id from /api/Approval/getSignFile; the path spells Approval
     * with a capital A, unlike most approval paths here. An empty id returns empty.
     */
    public Observable<SignFileListBean> getSignFile(Context context, String id) {
        if(TextUtils.isEmpty(id)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        return Observable.create(new ObservableOnSubscribe<SignFileListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SignFileListBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Approval/getSignFile", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            SignFileListBean bean = MGson.newGson().fromJson(data, SignFileListBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts a local file together with oss_id and aid to /api/oss/replaceFile. filename is a local
     * path turned into a File and placed under the key "file", while oss_id and aid go as plain
     * fields. All three strings must be non-empty. As in upLoadFile, the file's existence is not
     * checked before the request.
     */
    public Observable<BaseResponseBean> replaceFile(Context context, String oss_id, String filename,String aid) {
        if(TextUtils.isEmpty(oss_id)||TextUtils.isEmpty(filename)||TextUtils.isEmpty(aid)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        Map<String,File> files = new HashMap<>();
        File file = new File(filename);
        params.put("oss_id", "" + oss_id);
        files.put("file",file);
        params.put("aid", "" + aid);

        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                // Same four-argument post as upLoadFile, but here two text fields travel beside
                // the file.
                OkHttpUtil.post(Util.getHost() + "/api/oss/replaceFile", params, files, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    //选片评价
    public Observable<FlimEvaluaBean> getFlowList(Context context, String page, String create_user_id, String start_time, String end_time, String project_name, String project_partner, String investment_type, String broadcast_platform, String project_type, String assessment, String key, String create_user_name) {
        // page_num is always the string "20" here, while page is supplied by the caller. All
        // twelve caller values go through the "" + prefix with no check. An unset filter passed as
        // null is therefore sent as "null", while "" is sent as an empty field.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("page_num", "20");
        params.put("create_user_id", "" + create_user_id);
        params.put("start_time", "" + start_time);
        params.put("end_time", "" + end_time);
        params.put("project_name", "" + project_name);
        params.put("project_partner", "" + project_partner);
        params.put("investment_type", "" + investment_type);
        params.put("broadcast_platform", "" + broadcast_platform);
        params.put("project_type", "" + project_type);
        params.put("assessment", "" + assessment);
        params.put("key", "" + key);
        params.put("create_user_name", "" + create_user_name);

        return Observable.create(new ObservableOnSubscribe<FlimEvaluaBean>() {
            @Override
            public void subscribe(final ObservableEmitter<FlimEvaluaBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/filmTv/getFlowList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            FlimEvaluaBean bean = MGson.newGson().fromJson(data, FlimEvaluaBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts account and idcode to /api/Account/sendSms with no local check. Both go through the ""
     * + prefix, and the reply is the generic BaseResponseBean.
     */
    public Observable<BaseResponseBean> sendSms(Context context, String account, String idcode) {
        Map<String, String> params = new HashMap<>();
        params.put("account", "" + account);
        params.put("idcode", "" +idcode);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Account/sendSms", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts account, new_password and code to /api/Account/resetPassword as plain form fields. The
     * password is sent as given, with no length or format check in this method, and a null one
     * becomes "null".
     */
    public Observable<BaseResponseBean> resetPassword(Context context, String account, String new_password, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("account", "" + account);
        params.put("new_password", "" +new_password);
        params.put("code", "" +code);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Account/resetPassword", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts old_password and new_password to /api/User/updatePassword. As with resetPassword, the
     * values are sent exactly as passed.
     */
    public Observable<BaseResponseBean> updatePassword(Context context, String old_password, String new_password) {
        Map<String, String> params = new HashMap<>();
        params.put("old_password", "" + old_password);
        params.put("new_password", "" +new_password);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/User/updatePassword", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Fetches LatelyContactBean from /api/user/getLatelyContacts with an empty form. No argument
     * is checked.
     */
    public Observable<LatelyContactBean> getLatelyContacts(Context context) {
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<LatelyContactBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LatelyContactBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/user/getLatelyContacts", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            LatelyContactBean bean = MGson.newGson().fromJson(data, LatelyContactBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches DepartmentSelectinoEntity from /api/department/getList. It is separate from
     * getDepartmentListObservable, which posts to /Api/WorkOrder/getDepartmentList and yields
     * DepartmentBean.
     */
    public Observable<DepartmentSelectinoEntity> getDepartmentList(Context context) {
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<DepartmentSelectinoEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<DepartmentSelectinoEntity> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/department/getList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            DepartmentSelectinoEntity bean = MGson.newGson().fromJson(data, DepartmentSelectinoEntity.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches UserApprovalCateList from /api/approval/getUserApprovalCateList with an empty form.
     * setUserApprovalCateList posts cate_ids and type_ids to the matching set endpoint.
     */
    public Observable<UserApprovalCateList> getUserApprovalCateList(Context context) {
        Map<String, String> params = new HashMap<>();
        return Observable.create(new ObservableOnSubscribe<UserApprovalCateList>() {
            @Override
            public void subscribe(final ObservableEmitter<UserApprovalCateList> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/getUserApprovalCateList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            UserApprovalCateList bean = MGson.newGson().fromJson(data, UserApprovalCateList.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * cate_ids and type_ids are each sent as one string. Joining several ids into one value, with
     * whatever separator the server expects, is done by the caller.
     */
    public Observable<BaseResponseBean> setUserApprovalCateList(Context context, String cate_ids, String type_ids) {
        Map<String, String> params = new HashMap<>();
        params.put("cate_ids",""+cate_ids);
        params.put("type_ids",""+type_ids);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/setUserApprovalCateList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * workbench_app_ids and app_cate_ids are likewise single strings built by the caller. A null
     * one is sent as "null" rather than left out.
     */
    public Observable<BaseResponseBean> setUserWorkbenchAppList(Context context, String workbench_app_ids, String app_cate_ids) {
        Map<String, String> params = new HashMap<>();
        params.put("workbench_app_ids",""+workbench_app_ids);
        params.put("app_cate_ids",""+app_cate_ids);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/system/setUserWorkbenchAppList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Searches through /api/approval/search with page_num fixed to "20". The five caller values go
     * in raw, without the "" + prefix, so nulls stay null map values. No argument or Context check
     * runs, so every subscription sends a request.
     */
    public Observable<SearchSyBean> approvalSearch(Context context, String search_key, String start_time, String end_time, String page, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("search_key", search_key);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("page", page);
        params.put("page_num", "20");
        params.put("type", type);
        return Observable.create(new ObservableOnSubscribe<SearchSyBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SearchSyBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/search", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            SearchSyBean bean = MGson.newGson().fromJson(data, SearchSyBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts id and a caller-chosen type to /api/approval/deal, the endpoint dealSynergy uses with
     * type "pass". Both values are required, and an empty one returns empty.
     */
    public Observable<BaseResponseBean> setCollection(Context context, String id, String type) {
        if(TextUtils.isEmpty(type)||TextUtils.isEmpty(id)){
            return  Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("type", type);
        return Observable.create(new ObservableOnSubscribe<BaseResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponseBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/deal", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            BaseResponseBean bean = MGson.newGson().fromJson(data, BaseResponseBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches UserInfo for uid from /api/user/getUserInfo. An empty uid returns empty. The Context
     * is not checked.
     */
    public Observable<UserInfo> getUserInfo(Context context, String uid) {
        if(TextUtils.isEmpty(uid)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        return Observable.create(new ObservableOnSubscribe<UserInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<UserInfo> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/user/getUserInfo", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        try {
                            String data = response.body().string();
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            UserInfo userInfo = MGson.newGson().fromJson(data, UserInfo.class);
                            emitter.onNext(userInfo);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts id, name, f_type and value to /api/approval/updateItemInfo and parses the reply as
     * RefreshBean. id, name and f_type are required, while value is optional and goes in raw, so a
     * null value stays a null map value.
     */
    public Observable<RefreshBean> postValue(Context context, String id, String name, String f_type,String value) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name) || TextUtils.isEmpty(f_type)) {
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        // Util.addTestParam fills the map before the four puts. Any of its entries named id, name,
        // f_type or value are therefore overwritten by the values that follow.
        Util.addTestParam(params);
        params.put("id", id);
        params.put("name", name);
        params.put("f_type", f_type);
        params.put("value", value);
        return Observable.create(new ObservableOnSubscribe<RefreshBean>() {
            @Override
            public void subscribe(final ObservableEmitter<RefreshBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/approval/updateItemInfo", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            // This method shows "修改失败" ("modification failed") instead of "请求失败"
                            // ("request failed"), here and after a failed processNetLog check
                            // below.
                            MgToastUtil.showText("修改失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        // The body is read outside the try. An IOException from string() therefore
                        // leaves onResponse, which is declared to throw it, instead of reaching
                        // tryOnError.
                        String data = response.body().string();
                        // If this check fails, the stream ends with the toast shown. The matching
                        // check inside the try then finds the emitter disposed and sends nothing
                        // more.
                        if (!Util.processNetLog(data, context)) {
                            MgToastUtil.showText("修改失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                        }
                        try {
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            RefreshBean bean = MGson.newGson().fromJson(data, RefreshBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }

                    }
                });

            }
        });
    }

    /**
     * Posts a scanned code under the key content to /api/message/getDataByCode and parses the
     * reply into ScanResultBean. An empty code returns empty.
     */
    public Observable<ScanResultBean> getResult(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", code);
        return Observable.create(new ObservableOnSubscribe<ScanResultBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ScanResultBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/message/getDataByCode", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            response.close();
                            return;
                        }
                        // As in postValue, the body is read before the try, and the first
                        // processNetLog check adds the generic toast. The later check inside the
                        // try can only end the stream when this one passed.
                        String data = response.body().string();
                        if (!Util.processNetLog(data, context)) {
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                        }
                        try {
                            if (!Util.processNetLog(data, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                            }
                            ScanResultBean bean = MGson.newGson().fromJson(data, ScanResultBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts key to /api/user/searchUser and parses the reply into SearchOrganizationBean. An empty
     * key returns empty. The reply handling matches getResult, including the body read outside the
     * try and the toast on a failed check.
     */
    public Observable<SearchOrganizationBean> searchUser(Context context, String key) {
        if(TextUtils.isEmpty(key)){
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>();
        params.put("key",key);
        // Built with a lambda instead of an anonymous ObservableOnSubscribe. The emitter parameter
        // is the same ObservableEmitter, and its element type comes from the method's return type.
        return Observable.create(emitter -> {
            OkHttpUtil.post(Util.getHost() + "/api/user/searchUser", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Util.logNetError(e);
                    if (emitter != null && !emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() != 200) {
                        MgToastUtil.showText("请求失败");
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(new Exception());
                        }
                        response.close();
                        return;
                    }
                    String data = response.body().string();
                    if (!Util.processNetLog(data, context)) {
                        MgToastUtil.showText("请求失败");
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(new Exception());
                        }
                    }
                    try {
                        if (!Util.processNetLog(data, context)) {
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                        }
                        SearchOrganizationBean bean = MGson.newGson().fromJson(data, SearchOrganizationBean.class);
                        emitter.onNext(bean);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.tryOnError(e);
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    /**
     * The static field is built during this nested class's initialization, which the JVM runs
     * once, on first access from getInstance. Loading HttpObserver itself does not create the
     * instance, and concurrent first calls still see one object without locking.
     */
    private static class SingletonHolder {
        public static final HttpObserver INSTANCE = new HttpObserver();
    }


}
