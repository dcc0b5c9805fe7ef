/*
 * Parses a JSON-object body into an ObjectResult and passes it to onResponse. A missing resultCode
 * or currentTime reads as 0, and data stays null when it is absent or when T is Void.
 */
package com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

/**
 * 响应格式 {resultCode, resultMsg, currentTime, data:{...}}
 */
public abstract class BaseCallback<T> extends AbstractCallback<T> {

    public BaseCallback(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public void onBody(String body) {
        JSONObject json = JSON.parseObject(body);
        ObjectResult<T> result = new ObjectResult<>();
        result.setResultCode(json.getIntValue("resultCode"));
        result.setResultMsg(json.getString("resultMsg"));
        result.setCurrentTime(json.getLongValue("currentTime"));
        if (mClazz != Void.class && json.get("data") != null) {
            // A String target takes data's text through getString instead of object mapping; any
            // other class is mapped by fastjson into mClazz.
            if (mClazz == String.class) {
                result.setData(mClazz.cast(json.getString("data")));
            } else {
                result.setData(json.getObject("data", mClazz));
            }
        }
        onResponse(result);
    }

    public abstract void onResponse(ObjectResult<T> result);
}
