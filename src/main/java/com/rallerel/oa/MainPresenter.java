/*
 * Runs login requests on the io scheduler and delivers the results to the main thread. Each
 * emitted string and each error is logged under CommonTag. One variant goes through LoginModel
 * with a parameter map, and the other calls ILoginService directly with no parameters.
 */
package com.rallerel.oa;

import android.util.Log;

import com.rallerel.oa.other.api.ILoginService;
import com.rallerel.oa.other.api.LoginModel;
import com.rallerel.oa.other.network.RetrofitUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MainPresenter  {
    LoginModel loginModel;
    public MainPresenter() {
        loginModel = new LoginModel();
    }

    /**
     * Passes the map unchanged to LoginModel.doLogin; the same subscribe, observe, and logging
     * steps follow.
     */
    public void doLogin(HashMap<String, String> map){
        //传参用Map封装
        loginModel.doLogin(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String o) {
                        // Logs each string the login call emits.
                        Log.d("CommonTag",o);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Errors are only logged through toString; nothing is rethrown.
                        Log.d("CommonTag",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds the service from RetrofitUtil's Retrofit on every call, then runs the parameterless
     * login with the same threading and logging as the map version.
     */
    public void doLogin(){
        ILoginService service = RetrofitUtil.getRetrofit().create(ILoginService.class);
        service.doLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String o) {
                        Log.d("CommonTag",o);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.d("CommonTag",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
