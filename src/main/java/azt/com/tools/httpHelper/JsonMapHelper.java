/*
 * Turns a map's entries into JSON object text using org.json.
 */
package azt.com.tools.httpHelper;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Map转JSON
 */
public class JsonMapHelper {

    public static String hashMapToJson(HashMap map) {
        return new JSONObject(map).toString();
    }
}
