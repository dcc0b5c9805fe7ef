/*
 * Retrofit declaration of the login POST; the form version sends each map entry as a field, and
 * each reply arrives as a raw String through an Observable.
 */
package com.rallerel.oa.other.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ILoginService {

    //登陆
    @FormUrlEncoded
    @POST("api/login/doLogin")
    Observable<String> doLogin(@FieldMap Map<String, String> params);

    @POST("api/login/doLogin")
    Observable<String> doLogin();

}
