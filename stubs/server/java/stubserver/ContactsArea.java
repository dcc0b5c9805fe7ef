// Stands in for the OA server: the contacts (通讯录) and me (我的) paths: the department tree,
// recent contacts, a colleague's profile, changing a password and resetting a forgotten one by SMS.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Seed (seed-contacts.json): "departments" (id, name, parentid, rank), "lately_contacts" (per user
 * id, the ids of the people last in touch, newest first) and "id_cards" (per user id, the ID card
 * number whose last six characters the SMS request must name). A code "sent" by SMS is kept in
 * "sms_codes" (per account), where a test reads it; a reset consumes it.
 */
final class ContactsArea implements Area {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Routes routes) {
        routes.post("/api/department/getList", this::departments);
        routes.post("/api/user/getLatelyContacts", this::latelyContacts);
        routes.post("/api/user/getUserInfo", this::userInfo);
        routes.post("/api/User/updatePassword", this::updatePassword);
        routes.open("/api/Account/sendSms", this::sendSms);
        routes.open("/api/Account/resetPassword", this::resetPassword);
    }

    /** Every department with its members (the users whose extra names the department). */
    private Object departments(Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement e : call.state.list("departments")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            JsonArray members = new JsonArray();
            for (JsonElement u : call.state.list("users")) {
                JsonObject user = u.getAsJsonObject();
                for (JsonElement x : user.getAsJsonArray("extra")) {
                    if (d.get("id").getAsString().equals(x.getAsJsonObject().get("depart_id").getAsString())) {
                        members.add(call.state.publicUser(user));
                    }
                }
            }
            d.add("user_list", members);
            d.addProperty("user_num", String.valueOf(members.size()));
            data.add(d);
        }
        return Reply.ok(data);
    }

    /** The people the caller was last in touch with, as users. */
    private Object latelyContacts(Call call) {
        JsonArray data = new JsonArray();
        JsonElement ids = call.state.object("lately_contacts").get(call.session.userId);
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject user = call.state.user(id.getAsString());
                if (user != null) {
                    data.add(call.state.publicUser(user));
                }
            }
        }
        return Reply.ok(data);
    }

    /** uid is the user's id, as the directory hands it on. */
    private Object userInfo(Call call) {
        JsonObject user = call.state.user(call.param("uid"));
        if (user == null) {
            return Reply.fail(Reply.REFUSED, "用户不存在");
        }
        return Reply.ok(call.state.publicUser(user));
    }

    /** The new password is the one the next login needs. */
    private Object updatePassword(Call call) throws Exception {
        JsonObject user = call.user();
        String newPassword = call.param("new_password");
        if (!LoginArea.passwordMatches(user.get("password").getAsString(), call.param("old_password"))) {
            return Reply.fail(Reply.REFUSED, "旧密码错误");
        }
        if (newPassword.isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请输入新密码");
        }
        user.addProperty("password", newPassword);
        return Reply.ok(null);
    }

    /** Checks the account and the last six characters of its ID card, then keeps a new code. */
    private Object sendSms(Call call) {
        String account = call.param("account").trim();
        JsonObject user = call.state.find("users", "account", account);
        if (user == null) {
            return Reply.fail(Reply.REFUSED, "账号不存在");
        }
        JsonElement idCard = call.state.object("id_cards").get(user.get("id").getAsString());
        String idcode = call.param("idcode").trim();
        if (idCard == null || idcode.length() != 6 || !idCard.getAsString().toUpperCase().endsWith(idcode.toUpperCase())) {
            return Reply.fail(Reply.REFUSED, "身份证号后6位不正确");
        }
        call.state.object("sms_codes").addProperty(account, String.format("%06d", random.nextInt(1000000)));
        return Reply.ok(null);
    }

    /** The code must be the last one sent to the account; it is used up by a reset. */
    private Object resetPassword(Call call) {
        String account = call.param("account").trim();
        JsonObject codes = call.state.object("sms_codes");
        JsonObject user = call.state.find("users", "account", account);
        if (user == null || !codes.has(account) || !codes.get(account).getAsString().equals(call.param("code").trim())) {
            return Reply.fail(Reply.REFUSED, "验证码错误");
        }
        if (call.param("new_password").isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请输入新密码");
        }
        codes.remove(account);
        user.addProperty("password", call.param("new_password"));
        return Reply.ok(null);
    }
}
