// Stands in for the OA server: the table of paths the stand-in server answers.
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Paths are matched without regard to case (the app writes both "/api/User/..." and
 * "/api/user/...") and with repeated slashes folded.
 */
public final class Routes {

    static final class Route {
        final Area.Handler handler;
        final boolean needsToken;

        Route(Area.Handler handler, boolean needsToken) {
            this.handler = handler;
            this.needsToken = needsToken;
        }
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();

    /** A path that answers only requests whose token headers name a live session. */
    public void post(String path, Area.Handler handler) {
        exact.put(key(path), new Route(handler, true));
    }

    /** A path that answers without a session (login, boot image, upgrade check). */
    public void open(String path, Area.Handler handler) {
        exact.put(key(path), new Route(handler, false));
    }

    /** Every path under the prefix, without a session (file downloads). */
    public void prefix(String prefix, Area.Handler handler) {
        prefixes.put(key(prefix) + "/", new Route(handler, false));
    }

    Route find(String path) {
        String k = key(path);
        Route route = exact.get(k);
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, Route> e : prefixes.entrySet()) {
            if (k.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    static String key(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }
}
