/*
 * Wraps Gson's Streams.parse, which consumes one complete JSON value from the reader and returns
 * it as a tree.
 */
package com.rallerel.oa.utils.lib_mgson;

import com.google.gson.JsonElement;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * 读取 JsonReader 当前位置的整个对象
 */
class GsonTools {

    static JsonElement readObject(JsonReader in) throws IOException {
        return Streams.parse(in);
    }
}
