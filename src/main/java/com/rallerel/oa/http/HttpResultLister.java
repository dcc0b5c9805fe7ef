/*
 * Callback base that turns a response string into T, reading T from the type argument a subclass
 * gives HttpResultLister. The default callbacks do nothing, so callers override only what they
 * need.
 */
package com.rallerel.oa.http;

import android.text.TextUtils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class HttpResultLister<T> implements HttpCallBack<T> {
    /**
     * @param data 拿到服务器返回的String后，直接转换为数据类型。
     * @return 数据类型
     * @throws Exception
     */
    public T getData(String data) throws Exception {
        return getResultData(data);
    }

    /**
     * 数据类型必须跟 T 里的一样<br/>
     * T 为 String 时直接返回原字符串，否则将整个Json转换为 T <br/>
     * 如果返回的数据需要其他处理方式，需重写此方法 <br/>
     *
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    protected T getResultData(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // getClass is the runtime subclass, so a plain new HttpResultLister<Foo>() with no
        // subclass has no type argument and throws here; an empty string returns null before this
        // point.
        Type type = getClassTypeParameter(getClass());
        if (type == String.class) {
            // For T = String the raw text is returned unparsed.
            return (T) data.toString();
        }

        return JsonUtil.jsonStringToGenericObject(data, type);
    }

    public static Type getClassTypeParameter(Class<?> clazz) {
        Type superclass = clazz.getGenericSuperclass();
        // Walks up raw superclasses until a parameterized one appears. For B extends A extends
        // HttpResultLister<Foo>, B's superclass A is a plain Class, and A's is
        // HttpResultLister<Foo>, which gives Foo.
        while (superclass instanceof Class<?>) {
            if (superclass == Object.class) {
                throw new RuntimeException(clazz.getName() + " extends "
                        + clazz.getSuperclass().getName()
                        + ": missing type parameter.");
            }
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        // Only the first type argument of the nearest parameterized superclass is used.
        return $Gson$Types
                .canonicalize(((ParameterizedType) superclass)
                        .getActualTypeArguments()[0]);
    }

    /**
     * 有列表的请求，key默认是“list”
     * 如果子类的Json中的key不叫"list"那需要重写此方法
     *
     * @return
     */
    protected String getResultListKey() {
        return "list";
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onError(Throwable t) {
    }

}
