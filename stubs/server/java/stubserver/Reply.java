// Stands in for the OA server: the reply shapes the app reads (code/msg/data JSON, raw files).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Code 0 is success; 1002/1005/1006 send the app back to its login screen; 1011 asks it to upgrade. */
public final class Reply {

    public static final int OK = 0;
    /** No token headers were sent. */
    public static final int NOT_LOGGED_IN = 1002;
    /** The oatoken header doesn't match the session's token, user and time. */
    public static final int TOKEN_MISMATCH = 1005;
    /** The token names no live session (logged out, or logged in again elsewhere). */
    public static final int SESSION_GONE = 1006;
    /** The app's version is below the server's minimum: it is to upgrade. */
    public static final int UPDATE_NEEDED = 1011;
    /** A request the server refuses (wrong password, unknown id, missing field). */
    public static final int REFUSED = 1001;

    static final Gson GSON = new Gson();

    private Reply() {
    }

    /** {code: 0, msg, data}; data may be a JSON tree, a bean, a list or null. */
    public static JsonObject ok(Object data) {
        JsonObject reply = base(OK, "操作成功");
        if (data != null) {
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return reply;
    }

    public static JsonObject fail(int code, String msg) {
        return base(code, msg);
    }

    private static JsonObject base(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** A plain HTML page: the title as its heading, then one paragraph a line. */
    public static Raw page(String title, List<String> lines) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h3>").append(escape(title)).append("</h3>");
        for (String line : lines) {
            html.append("<p>").append(escape(line)).append("</p>");
        }
        return new Raw(200, "text/html; charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A reply sent as bytes, such as a downloaded file. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
