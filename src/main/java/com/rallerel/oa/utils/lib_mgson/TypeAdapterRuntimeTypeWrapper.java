/*
 * Reading always goes to the delegate. For writing, the adapter is chosen per value, using the
 * Gson instance passed in to look up the adapter for the value's runtime class.
 */
package com.rallerel.oa.utils.lib_mgson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * 集合元素的适配器：读取用声明类型；写出时，声明为 Object 或泛型变量的元素按其实际类型写出
 */
class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final Gson context;
    private final TypeAdapter<T> delegate;
    private final Type type;

    TypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;
        // Null values, and values with a concrete declared type, keep the delegate. For example,
        // an Integer in a List<Object> is written with Gson's Integer adapter, while a declared
        // List<Integer> uses the delegate.
        if (value != null && (type == Object.class || type instanceof TypeVariable)) {
            chosen = (TypeAdapter<T>) context.getAdapter(TypeToken.get(value.getClass()));
        }
        chosen.write(out, value);
    }
}
