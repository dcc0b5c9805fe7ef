/*
 * Creates the login service from the shared Retrofit instance on each call and returns its login
 * Observable, which needs a subscriber to run.
 */
package com.rallerel.oa.other.api;

import com.rallerel.oa.other.network.RetrofitUtil;

import io.reactivex.Observable;

import java.util.HashMap;

public class LoginModel {

    public Observable<String> doLogin(HashMap<String, String> params) {
        return RetrofitUtil.getRetrofit().create(ILoginService.class).doLogin(params);
    }


}
