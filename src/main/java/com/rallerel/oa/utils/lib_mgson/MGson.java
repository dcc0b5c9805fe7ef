/*
 * Builds a new Gson on each call, with CollectionTypeAdapterFactory registered. The
 * ConstructorConstructor gets an empty map of instance creators, so it creates collection
 * instances by its default rules.
 */
package com.rallerel.oa.utils.lib_mgson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 容错的 Gson：集合字段遇到 null、字符串、数字或对象时得到空集合，不抛异常
 */
public class MGson {

    public static Gson newGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new CollectionTypeAdapterFactory(
                        new ConstructorConstructor(new HashMap<Type, InstanceCreator<?>>())))
                .create();
    }
}
