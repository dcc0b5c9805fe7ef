// Stands in for the OA server: the electronic signing of an approval's attachments. The server
// stamps QR code, watermark and cross-page seals itself; it never hands out a signing licence.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.ApprovalArea.approval;
import static stubserver.ApprovalArea.str;
import static stubserver.ApprovalArea.uid;

/**
 * getSignFile: the approval's attachments, with the licence fields of seed-sign.json
 * ("seal_settings", left empty: no licence) and the user's name. signature: a stamp of type
 * 2 (公章骑缝章), 5 (水印), 6 (二维码) or 7 (合同骑缝章) makes a new stored file, the same bytes under a
 * new id, records it in "file_stamps" ({id, from, sign_type, stamp, user_id, aid}) and puts it in the
 * approval's place of the old one. replaceFile: a signed file uploaded in the old one's place.
 */
final class SignArea implements Area {

    private static final String[][] STAMPS = {{"2", "公章骑缝章"}, {"5", "水印"}, {"6", "二维码"}, {"7", "合同骑缝章"}};

    @Override
    public void register(Routes routes) {
        routes.post("/api/Approval/getSignFile", this::signFiles);
        routes.post("/api/oss/signature", this::signature);
        routes.post("/api/oss/replaceFile", this::replaceFile);
    }

    private static JsonObject mine(Call call, String id) {
        JsonObject a = approval(call, id);
        if (a == null) {
            return null;
        }
        String me = uid(call);
        JsonObject boxes = a.getAsJsonObject("boxes");
        boolean visible = me.equals(str(a, "user_id")) || (boxes != null && boxes.has(me))
                || ApprovalDetailArea.flow(a).contains(me);
        return visible ? a : null;
    }

    private static boolean attached(JsonObject a, String fileId) {
        for (String id : str(a, "attachment").split(",")) {
            if (id.trim().equals(fileId)) {
                return true;
            }
        }
        return false;
    }

    private Object signFiles(Call call) throws Exception {
        JsonObject a = mine(call, call.param("id"));
        if (a == null) {
            return Reply.fail(Reply.REFUSED, "审批不存在");
        }
        JsonObject data = call.state.object("seal_settings").deepCopy();
        data.add("attachment_list_sign", ApprovalDetailArea.attachments(call, a));
        data.addProperty("username", str(call.user(), "name"));
        return Reply.ok(data);
    }

    private Object signature(Call call) throws Exception {
        JsonObject a = mine(call, call.param("aid"));
        if (a == null) {
            return Reply.fail(Reply.REFUSED, "审批不存在");
        }
        String stamp = null;
        for (String[] s : STAMPS) {
            if (s[0].equals(call.param("sign_type"))) {
                stamp = s[1];
            }
        }
        if (stamp == null) {
            return Reply.fail(Reply.REFUSED, "不支持的签章类型");
        }
        StubState.StoredFile old = call.state.file(call.param("oss_id"));
        if (old == null || !attached(a, old.id)) {
            return Reply.fail(Reply.REFUSED, "附件不存在");
        }
        StubState.StoredFile stamped = replace(call, a, old, old.bytes);
        JsonObject record = new JsonObject();
        record.addProperty("id", stamped.id);
        record.addProperty("from", old.id);
        record.addProperty("sign_type", call.param("sign_type"));
        record.addProperty("stamp", stamp);
        record.addProperty("user_id", uid(call));
        record.addProperty("aid", str(a, "id"));
        call.state.list("file_stamps").add(record);
        ApprovalArea.log(a, uid(call), "attachment", old.name + "（" + stamp + "）");
        JsonObject reply = Reply.ok(FileArea.describe(call.baseUrl, stamped));
        reply.addProperty("msg", stamp + "签章成功");
        return reply;
    }

    private Object replaceFile(Call call) throws Exception {
        JsonObject a = mine(call, call.param("aid"));
        StubState.StoredFile old = call.state.file(call.param("oss_id"));
        Call.Part part = call.file("file");
        if (a == null || old == null || !attached(a, old.id) || part == null) {
            return Reply.fail(Reply.REFUSED, "附件不存在");
        }
        return Reply.ok(FileArea.describe(call.baseUrl, replace(call, a, old, part.bytes)));
    }

    /** A new stored file with the old one's name, in the old one's place among the attachments. */
    private static StubState.StoredFile replace(Call call, JsonObject a, StubState.StoredFile old, byte[] bytes) {
        StubState.StoredFile made = call.state.addFile(old.name, old.contentType, bytes);
        StringBuilder ids = new StringBuilder();
        for (String id : str(a, "attachment").split(",")) {
            ids.append(ids.length() == 0 ? "" : ",").append(id.trim().equals(old.id) ? made.id : id.trim());
        }
        a.addProperty("attachment", ids.toString());
        return made;
    }
}
