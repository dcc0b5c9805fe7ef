package com.rallerel.oa.http;

import com.rallerel.oa.utils.lib_mgson.MGson;

import java.lang.reflect.Type;

/**
 * Json 转换
 */
public class JsonUtil {

    /**
     * 把 Json 转换为 type 所指的（可带泛型的）类型
     */
    public static <T> T jsonStringToGenericObject(String json, Type type) {
        return MGson.newGson().fromJson(json, type);
    }
}
