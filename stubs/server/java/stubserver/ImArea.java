// Stands in for the OA server: the IM server that sits beside it. /im/* is answered by an
// imstub.ImStubServer (one per stand-in server), whose users are the OA users who logged in.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import imstub.ImStubServer;

/**
 * The app loads its IM config from {hosturl}/im/config; the IM account is the OA account, its
 * password the oatoken of the OA login. OA events reach a user through {@link #notify}.
 */
public final class ImArea implements Area {
    private static final Map<StubState, ImStubServer> SERVERS = new WeakHashMap<>();

    @Override
    public void register(Routes routes) {
        routes.prefix("/im", this::forward);
    }

    /** The IM server of this stand-in server, started at its first use. */
    public static synchronized ImStubServer im(StubState state) {
        return SERVERS.computeIfAbsent(state, s -> {
            try {
                return ImStubServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    static synchronized void stop(StubState state) {
        ImStubServer im = SERVERS.remove(state);
        if (im != null) {
            im.stop();
        }
    }

    /** Each OA login makes the user an IM user who logs in with that login's oatoken. */
    static StubState.Session loggedIn(StubState state, JsonObject user, StubState.Session session) {
        im(state).addUser(session.userId, user.get("name").getAsString(), session.oatoken());
        return session;
    }

    /** A notice of an OA channel (10000015–10000024, such as 10000018 协同) to a user. */
    public static void notify(StubState state, String channel, String channelName, String toUserId, String content) {
        im(state).notify(channel, channelName, toUserId, content);
    }

    private Object forward(Call call) {
        Map<String, String> params = new HashMap<>();
        for (String name : call.paramNames()) {
            params.put(name, call.param(name));
        }
        String path = call.path.replaceAll("/{2,}", "/");
        JSONObject reply = im(call.state).answer(path.substring(path.indexOf("/im/") + 4), params);
        return reply == null ? new Reply.Raw(404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8))
                : new Reply.Raw(200, "application/json; charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
