/*
 * Lazily creates one shared instance around a single Gson object. getValue parses JSON text and
 * reads one top-level field as a string. json2Bean maps JSON text onto a given class.
 */
package azt.com.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON取值与转换
 */
public class gsonUtil {

    private static gsonUtil instance;
    private final Gson gson = new Gson();

    public static synchronized gsonUtil getInstance() {
        if (instance == null) {
            instance = new gsonUtil();
        }
        return instance;
    }

    /**
     * 取顶层字段：基本类型返回其文本，对象与数组返回JSON；没有该字段返回""
     */
    public Object getValue(String json, String key) {
        // The input must be a JSON object; an array, a primitive or malformed text throws from
        // parse or getAsJsonObject instead of returning "".
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        // For {"a":1,"b":{"c":2}}, key a gives "1" through getAsString, and key b gives {"c":2}
        // through toString.
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }

    public <T> T json2Bean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
