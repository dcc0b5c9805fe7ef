// Stands in for the OA server: the start and session paths (login, boot image, upgrade check,
// logout, push alias binding).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * api/login/doLogin (account, password) replies data = the user with "token" and "time"; the
 * app keeps token as SP token_param and Base64(XXTEA("id|time", token)) as SP oatoken, which
 * later requests send back as headers.
 */
final class LoginArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.open("/api/login/doLogin", this::doLogin);
        routes.open("/api/check/bootImage", this::bootImage);
        routes.open("/api/system/checkUpgrade", this::checkUpgrade);
        routes.post("/api/login/logOut", this::logOut);
        routes.post("/api/geTui/aliasBind", this::aliasBind);
    }

    private Object doLogin(Call call) throws Exception {
        String account = call.param("account").trim();
        String password = call.param("password");
        if (account.isEmpty() || password.isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请输入账号和密码");
        }
        JsonObject user = call.state.find("users", "account", account);
        if (user == null || !passwordMatches(user.get("password").getAsString(), password)) {
            return Reply.fail(Reply.REFUSED, "账号或密码错误");
        }
        return Reply.ok(userInfo(call.state, user, ImArea.loggedIn(call.state, user, call.state.login(user))));
    }

    /** The password as typed, or its SHA-1 in hex (the form the app keeps in SP loginpassward). */
    static boolean passwordMatches(String seeded, String sent) throws Exception {
        if (seeded.equals(sent)) {
            return true;
        }
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(seeded.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString().equalsIgnoreCase(sent);
    }

    static JsonObject userInfo(StubState state, JsonObject user, StubState.Session session) {
        JsonObject info = state.publicUser(user);
        info.addProperty("token", session.token);
        info.addProperty("time", session.time);
        return info;
    }

    /**
     * The "boot" seed as top-level fields, the workbench's uni-apps to fetch ahead (crmBeans), plus
     * user_info when the headers name a live session.
     */
    private Object bootImage(Call call) {
        JsonObject reply = Reply.ok(null);
        for (Map.Entry<String, com.google.gson.JsonElement> e : call.state.object("boot").entrySet()) {
            reply.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonArray uniapps = new JsonArray();
        for (com.google.gson.JsonElement e : call.state.object("workbench").getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if ("1".equals(ApprovalArea.str(app, "is_uniapp"))) {
                JsonObject bean = new JsonObject();
                for (String f : new String[]{"uniapp_id", "uniapp_wgt_url", "uniapp_type", "uniapp_version"}) {
                    bean.addProperty(f, ApprovalArea.str(app, f));
                }
                uniapps.add(bean);
            }
        }
        reply.add("crmBeans", uniapps);
        if (OaStubServer.checkToken(call) == null) {
            reply.add("user_info", userInfo(call.state, call.user(), call.session));
        }
        return reply;
    }

    /** is_upgrade is 1 when the seeded version is newer than the "version" header the app sends. */
    private Object checkUpgrade(Call call) {
        JsonObject upgrade = call.state.object("upgrade");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"url", "descr", "version"}) {
            if (upgrade.has(key)) {
                data.add(key, upgrade.get(key));
            }
        }
        JsonObject reply = Reply.ok(data);
        reply.addProperty("it_email", upgrade.has("it_email") ? upgrade.get("it_email").getAsString() : "");
        String latest = upgrade.has("version") ? upgrade.get("version").getAsString() : "";
        reply.addProperty("is_upgrade", isNewer(latest, call.header("version")) ? 1 : 0);
        return reply;
    }

    static boolean isNewer(String latest, String current) {
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                if (x != y) {
                    return x > y;
                }
            }
        } catch (NumberFormatException e) {
            return false; // no version sent, or one that isn't numbered: nothing to compare
        }
        return false;
    }

    private Object logOut(Call call) {
        call.state.logout(call.session);
        return Reply.ok(null);
    }

    /**
     * Binds the push client id (cid) to the logged-in user: state "push_alias" maps user id to cid.
     * Home sends an empty cid while the push SDK has none; that leaves the user unbound.
     */
    private Object aliasBind(Call call) {
        String cid = call.param("cid").trim();
        JsonObject aliases = call.state.object("push_alias");
        synchronized (call.state) {
            if (cid.isEmpty()) {
                aliases.remove(call.session.userId);
            } else {
                aliases.addProperty(call.session.userId, cid);
            }
        }
        return Reply.ok(null);
    }
}
