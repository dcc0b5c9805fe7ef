// Stands in for the OA server: a small HTTP server on 127.0.0.1 that answers the app's paths from
// its own state, seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tests: {@code OaStubServer server = OaStubServer.start();} then point the app at
 * {@code server.baseUrl()} (SP "hosturl") and {@code server.stop()} at the end.
 * Standalone: {@code main [port] [seed file]}.
 */
public final class OaStubServer {

    /** The server's areas; a new area of the API is one more entry here. */
    private static Area[] areas() {
        return new Area[]{
                new LoginArea(),
                new FileArea(),
                new ImArea(),
                new WorkOrderArea(),
                new ApprovalArea(),
                new WorkbenchArea(),
                new AttendanceArea(),
                new ContactsArea(),
                new RecordsArea(),
                // after WorkbenchArea: it answers approval messages and hands other messages on
                new ApprovalDetailArea(),
                new SignArea(),
        };
    }

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final StubState state;
    private final Routes routes = new Routes();

    private OaStubServer(File seed, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        state = new StubState(seed, baseUrl);
        for (Area area : areas()) {
            area.register(routes);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "oa-stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on a free port with the default seed (paths are relative to the project folder). */
    public static OaStubServer start() throws IOException {
        return start(new File(DEFAULT_SEED), 0);
    }

    public static OaStubServer start(File seed, int port) throws IOException {
        return new OaStubServer(seed, port);
    }

    /** Such as http://127.0.0.1:38211, without a slash at the end: the app adds "/api/...". */
    public String baseUrl() {
        return baseUrl;
    }

    public StubState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        ImArea.stop(state);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange, state, baseUrl);
            Routes.Route route = routes.find(call.path);
            Object reply;
            if (route == null) {
                reply = new Reply.Raw(404, "text/plain; charset=UTF-8",
                        ("no such path: " + call.path).getBytes(StandardCharsets.UTF_8));
            } else if ((reply = checkVersion(call)) != null) {
                // reply holds code 1011: the app is older than the server's minimum
            } else if (route.needsToken && (reply = checkToken(call)) != null) {
                // reply holds the token failure
            } else {
                synchronized (state) {
                    reply = route.handler.handle(call);
                }
            }
            if (reply instanceof Reply.Raw) {
                Reply.Raw raw = (Reply.Raw) reply;
                send(exchange, raw.status, raw.contentType, raw.body);
            } else {
                send(exchange, 200, "application/json; charset=UTF-8",
                        Reply.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Code 1011 on an API path when the "version" header the app sends is below the seeded
     * upgrade.min_version; the upgrade check itself is answered, so the app can offer the update.
     */
    static JsonObject checkVersion(Call call) {
        String key = Routes.key(call.path);
        JsonObject upgrade = call.state.object("upgrade");
        if (!key.startsWith("/api/") || key.equals(Routes.key("/api/system/checkUpgrade")) || !upgrade.has("min_version")
                || !LoginArea.isNewer(upgrade.get("min_version").getAsString(), call.header("version"))) {
            return null;
        }
        return Reply.fail(Reply.UPDATE_NEEDED, "当前版本过低，请升级至最新版本");
    }

    /**
     * The headers OkHttpUtil sends: "token" (the token of the login reply, SP token_param) and
     * "oatoken" (Base64 of XXTEA("id|time", token), SP oatoken). Null when they name a live session.
     */
    static JsonObject checkToken(Call call) {
        String token = call.header("token");
        String oatoken = call.header("oatoken").replaceAll("\\s", "");
        if (token.isEmpty() || oatoken.isEmpty()) {
            return Reply.fail(Reply.NOT_LOGGED_IN, "请先登录");
        }
        StubState.Session session = call.state.session(token);
        if (session == null) {
            return Reply.fail(Reply.SESSION_GONE, "登录已失效，请重新登录");
        }
        if (!session.oatoken().equals(oatoken)) {
            return Reply.fail(Reply.TOKEN_MISMATCH, "身份校验失败，请重新登录");
        }
        call.session = session;
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : DEFAULT_SEED);
        OaStubServer server = start(seed, port);
        System.out.println("OA stand-in server at " + server.baseUrl() + " (seed " + seed + ")");
        Thread.currentThread().join();
    }
}
