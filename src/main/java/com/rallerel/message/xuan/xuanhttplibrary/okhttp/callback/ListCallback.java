/*
 * Parses a JSON-object body whose data is an array, converting each element to mClazz, and hands
 * the resulting ArrayResult to onResponse.
 */
package com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ArrayResult;

import java.util.ArrayList;

/**
 * 响应格式 {resultCode, resultMsg, currentTime, data:[...]}
 */
public abstract class ListCallback<T> extends AbstractCallback<T> {

    public ListCallback(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public void onBody(String body) {
        JSONObject json = JSON.parseObject(body);
        ArrayResult<T> result = new ArrayResult<>();
        result.setResultCode(json.getIntValue("resultCode"));
        result.setResultMsg(json.getString("resultMsg"));
        result.setCurrentTime(json.getLongValue("currentTime"));
        JSONArray array = json.getJSONArray("data");
        // A missing or null data array yields an empty list, so onResponse gets an empty list
        // rather than null.
        result.setData(array == null ? new ArrayList<T>() : array.toJavaList(mClazz));
        onResponse(result);
    }

    public abstract void onResponse(ArrayResult<T> result);
}
