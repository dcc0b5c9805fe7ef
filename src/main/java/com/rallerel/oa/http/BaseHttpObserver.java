/*
 * Sends a POST through OkHttpUtil inside an RxJava Observable and delivers the parsed result to an
 * HttpResultLister on the main thread. post accepts only an RxAppCompatActivity context, builds
 * the Observable with createObserver, subscribes on the io scheduler and ties the subscription to
 * the activity so it ends at DESTROY. Inside the Observable, the OkHttp callback turns a non-200
 * status, a body rejected by Util.processNetLog or a parse failure into onError, and otherwise
 * passes listener.getData's result to onNext. Each request overwrites the disposable and mCall
 * fields, so cancel affects only the latest call.
 */
package com.rallerel.oa.http;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.utils.Util;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @des RxJava + OkHttp请求
 * Activity销毁时，自动取消订阅
 */
public class BaseHttpObserver {
    /**
     * Set in onSubscribe for the most recent post; not read anywhere in this class.
     */
    Disposable disposable;
    Call mCall;

    /**
     * 建立订阅关系
     *
     * @param methodUrl 方法
     * @param param     参数
     * @param listener  回调
     */
    private <T> Observable<T> createObserver(final Context context, final String methodUrl, final Map param, final HttpResultLister<T> listener) {
        // An empty URL or a null context completes at once, and no listener callback runs, not
        // even onStart.
        if (TextUtils.isEmpty(methodUrl) || context == null) {
            return Observable.empty();
        }

        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                // The URL is Util.getHost followed by methodUrl; mCall is assigned when a
                // subscriber arrives, not when the Observable is built.
                mCall = OkHttpUtil.post(Util.getHost() + methodUrl, param, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        // After the activity reaches DESTROY the emitter is disposed, and the
                        // error is dropped.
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
                            // The body is not read on this path, so the response is closed here to
                            // release it.
                            response.close();
                            return;
                        }

                        try {
                            String responseObj = response.body().string();
                            // When processNetLog returns false, an error is emitted and the body
                            // never reaches the listener.
                            if (!Util.processNetLog(responseObj, context)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                                return;
                            }

                            T dataObj = null;
                            if (listener != null) {
                                dataObj = listener.getData(responseObj);
                            }
                            emitter.onNext(dataObj);
                            emitter.onComplete();
                        } catch (Exception e) {
                            // tryOnError delivers only if the downstream is still active and
                            // otherwise drops the exception.
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 发起请求
     * 如果是RxAppCompatActivity，绑定DESTROY时自动取消订阅
     *
     * @param methodUrl 方法
     * @param param     参数
     * @param listener  回调
     */
    public <T> void post(final Context context, final String methodUrl, final Map param, final HttpResultLister<T> listener) {
        RxAppCompatActivity rxAppCompatActivity = null;

        if (context instanceof RxAppCompatActivity) {
            rxAppCompatActivity = (RxAppCompatActivity) context;
        }

        // Any other context type returns without sending a request or calling the listener.
        if (rxAppCompatActivity == null) return;

        // observeOn runs the callbacks below on the main thread, and bindUntilEvent ends the
        // stream when the activity reaches DESTROY.
        createObserver(context, methodUrl, param, listener).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // onStart runs at subscription, before the request has any response.
                        BaseHttpObserver.this.disposable = disposable;
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onNext(@NonNull T t) {
                        if (listener != null) {
                            listener.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消网络请求
     */
    public void cancel() {
        // Cancels only the OkHttp call; the Rx subscription lasts until it terminates or the
        // activity is destroyed.
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
