/*
 * Runs one request when the activity is created: onCreate calls initView and then loadData, which
 * subscribes to CreateObservable() on the io scheduler and hands non-null results to Success on
 * the main thread. A progress indicator is shown at subscription unless hideLoading is set, and it
 * is hidden on completion or error.
 */
package com.rallerel.oa.base;

import android.os.Bundle;
import android.util.Log;

import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseRequestActivity<T> extends BaseActivity {

    /**
     * Read when loadData subscribes inside onCreate, so it must be set by a field initializer or
     * in initView to take effect.
     */
    protected boolean hideLoading = false; //是否隐藏loading

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadData();
    }

    @Override
    protected abstract void initView();

    protected void loadData() {
        // With a null Observable nothing is subscribed and no progress appears; CreateObservable
        // is called again on the next line, and that second result is the one subscribed.
        if (CreateObservable() == null){
            return;
        }
        CreateObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求到的数据
                .compose(this.<T>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!hideLoading){
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if (t != null){
                            Success(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the progress is hidden, the error is logged and its message, if
                        // any, shown; Success is not called.
                        dismissProgress();
                        Log.e(BaseRequestActivity.this.getClass().getSimpleName(), "request failed", e);
                        MgToastUtil.showText(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    protected abstract Observable<T> CreateObservable();
    protected abstract void Success(T t);
}
