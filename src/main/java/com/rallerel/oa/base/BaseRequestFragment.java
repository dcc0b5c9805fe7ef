/*
 * Fragment counterpart of the request pattern: LazyFragment calls onPageLoad whenever the page
 * becomes visible with its view ready, and each call subscribes anew to CreateObservable() on the
 * io scheduler, delivering non-null results to Success on the main thread. Progress shows at
 * subscription unless hideLoading is set and hides on completion or error.
 */
package com.rallerel.oa.base;

import android.util.Log;

import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseRequestFragment<T> extends LazyFragment {
    @Override
    protected void onPageLoad() {
        loadData();
    }

    private void loadData() {
        if (CreateObservable() == null) {
            return;
        }
        // Subscribes to the result of a second CreateObservable call; the first, above, only
        // checks for null.
        CreateObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理请求到的数据
                .compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        if (!hideLoading) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if (t != null) {
                            Success(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the progress is hidden, the error is logged and its message, if
                        // any, shown; Success is not called.
                        dismissProgress();
                        Log.e(BaseRequestFragment.this.getClass().getSimpleName(), "request failed", e);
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

    @Override
    protected void initView() {

    }
}
