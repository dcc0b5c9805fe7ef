// Stands in for the OA server: an approval's detail and what can be done on it: decide (agree,
// disagree, read, known, return, end, transfer, withdraw, hold, take back), follow, mark urgent,
// forward, urge, add approvers, favourite, postscript, attachments and resending a draft.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.ApprovalArea.approval;
import static stubserver.ApprovalArea.boxes;
import static stubserver.ApprovalArea.currentApprover;
import static stubserver.ApprovalArea.inBox;
import static stubserver.ApprovalArea.putInBox;
import static stubserver.ApprovalArea.str;
import static stubserver.ApprovalArea.takeFromBox;
import static stubserver.ApprovalArea.uid;

/**
 * Works on the approvals of {@link ApprovalArea} (state "approvals") and adds to each: "notify"
 * (user ids a forward reached, who still have to mark it known), "attachment" (file ids, comma
 * separated), "new_note" (the postscript), "is_urgent_state" and "branches" of its template (seed
 * seed-detail.json: "approval_branches" by template id, the manual next steps). A state of -2 is a
 * flow returned or withdrawn to its sender (box outbox), -7 one ended early; both are finished.
 * An approval's "seals" (per user id) names the seal flags (is_sign, is_water, ...) of that user's
 * "more" menu. Seed "common_phrases": the seven common opinions.
 */
final class ApprovalDetailArea implements Area {

    static final int REMARK_MAX = 2000;

    private static final String[][] ACTIONS = {
            {"create", "发起", "#4d77f1"}, {"draft", "保存草稿", "#9b9b9b"}, {"pass", "同意", "#7ed321"},
            {"read", "已阅", "#7ed321"}, {"fail", "不同意", "#d0021b"}, {"return", "回退", "#f5a623"},
            {"end", "终止", "#d0021b"}, {"transfer", "移交", "#f5a623"}, {"close", "撤回", "#9b9b9b"},
            {"wait", "暂存待办", "#9b9b9b"}, {"retrieval", "取回", "#f5a623"}, {"relay", "转发", "#4d77f1"},
            {"known", "知会", "#4d77f1"}, {"press", "催办", "#d0021b"}, {"add", "加签", "#4d77f1"},
            {"new_note", "附言", "#4d77f1"}, {"attachment", "上传附件", "#4d77f1"}, {"resend", "重新发送", "#4d77f1"}};

    @Override
    public void register(Routes routes) {
        routes.post("/api/approval/info", call -> {
            JsonObject approval = approval(call, call.param("id"));
            return approval == null ? Reply.fail(Reply.REFUSED, "审批不存在") : detail(call, approval);
        });
        Routes.Route before = routes.find("/api/message/info");
        routes.post("/api/message/info", call -> messageInfo(call, before == null ? null : before.handler));
        routes.post("/api/approval/commonLanguage", call -> Reply.ok(call.state.object("common_phrases")));
        routes.post("/api/approval/setFlowTack", this::setFlowTack);
        routes.post("/api/approval/setFlowTag", this::setFlowTag);
        routes.post("/api/approval/updateInfo", this::updateInfo);
        Routes.Route create = routes.find("/api/approval/create");
        routes.post("/api/approval/create", call -> resend(call, create.handler));

        ApprovalArea.Deal pass = ApprovalArea.DEALS.get("pass");
        ApprovalArea.DEALS.put("pass", (call, a, u) -> decide(call, a, u, pass));
        ApprovalArea.DEALS.put("read", (call, a, u) -> decide(call, a, u, pass));
        ApprovalArea.DEALS.put("fail", this::fail);
        ApprovalArea.DEALS.put("return", this::sendBack);
        ApprovalArea.DEALS.put("end", this::end);
        ApprovalArea.DEALS.put("transfer", this::transfer);
        ApprovalArea.DEALS.put("wait", this::hold);
        ApprovalArea.DEALS.put("close", this::withdraw);
        ApprovalArea.DEALS.put("retrieval", this::retrieve);
        ApprovalArea.DEALS.put("known", this::known);
        ApprovalArea.DEALS.put("relay", this::relay);
        ApprovalArea.DEALS.put("press", this::press);
        ApprovalArea.DEALS.put("add", this::add);
        ApprovalArea.DEALS.put("collect", (call, a, u) -> collect(a, u, true));
        ApprovalArea.DEALS.put("cancel_collect", (call, a, u) -> collect(a, u, false));
    }

    // ---- who may do what ----

    private static int state(JsonObject a) {
        return a.has("state") ? a.get("state").getAsInt() : 0;
    }

    private static boolean running(JsonObject a) {
        return state(a) == 0;
    }

    private static boolean isSender(JsonObject a, String userId) {
        return userId.equals(str(a, "user_id"));
    }

    /** The user whose turn it is at a running flow, with the approval under need. */
    private static boolean myTurn(JsonObject a, String userId) {
        return running(a) && userId.equals(currentApprover(a)) && inBox(a, userId, "need");
    }

    private static boolean notified(JsonObject a, String userId) {
        return ids(a, "notify").contains(userId) && inBox(a, userId, "need");
    }

    /** The approver of the step before, while the one after hasn't acted since its pass. */
    private static boolean mayRetrieve(JsonObject a, String userId) {
        JsonObject last = lastLog(a);
        return running(a) && last != null && userId.equals(str(last, "user_id"))
                && ("pass".equals(str(last, "action")) || "read".equals(str(last, "action")))
                && ApprovalArea.number(str(a, "step"), 0) > 0
                && userId.equals(flow(a).get((int) ApprovalArea.number(str(a, "step"), 0) - 1));
    }

    private static boolean visible(JsonObject a, String userId) {
        return isSender(a, userId) || boxes(a, userId).size() > 0 || flow(a).contains(userId);
    }

    private static JsonObject lastLog(JsonObject a) {
        JsonArray logs = a.getAsJsonArray("logs");
        return logs == null || logs.size() == 0 ? null : logs.get(logs.size() - 1).getAsJsonObject();
    }

    static List<String> flow(JsonObject a) {
        List<String> ids = new ArrayList<>();
        if (a.has("flow")) {
            for (JsonElement e : a.getAsJsonArray("flow")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static List<String> ids(JsonObject a, String field) {
        List<String> ids = new ArrayList<>();
        if (a.has(field) && a.get(field).isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray(field)) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    /** Names the approval's place in the user's eyes: 1 to decide, 2 dealt or only viewed, 3 sent, 4 back to resend, 5 to mark known, 6 draft. */
    private static int approvalType(JsonObject a, String userId) {
        if (myTurn(a, userId)) return 1;
        if (notified(a, userId)) return 5;
        if (state(a) == -9 && isSender(a, userId)) return 6;
        if (inBox(a, userId, "outbox")) return 4;
        if (isSender(a, userId)) return 3;
        return 2;
    }

    private static final String[] SEALS = {"is_sign", "is_watermark", "is_water", "is_museal", "is_autograph", "is_contseal", "is_contmuseal"};

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    // ---- the detail ----

    /** data = {info, log (opinions by node), details_log.user_info (every action), notify_log}. */
    static Object detail(Call call, JsonObject a) throws Exception {
        String me = uid(call);
        if (!visible(a, me)) {
            return Reply.fail(Reply.REFUSED, "您无权查看该审批");
        }
        boolean turn = myTurn(a, me);
        boolean sender = isSender(a, me);
        JsonObject info = new JsonObject();
        info.addProperty("id", str(a, "id"));
        info.addProperty("nid", str(a, "id") + "_" + str(a, "step"));
        info.addProperty("a_type", str(a, "a_type").isEmpty() ? "0" : str(a, "a_type"));
        info.addProperty("title", str(a, "title"));
        info.addProperty("template_id", str(a, "template_id"));
        info.addProperty("create_time", str(a, "create_time"));
        info.addProperty("create_user_id", str(a, "user_id"));
        JsonObject sent = call.state.user(str(a, "user_id"));
        info.addProperty("commit_name", sent == null ? "" : str(sent, "name"));
        info.addProperty("state", String.valueOf(state(a)));
        info.addProperty("is_finish", flag(state(a) == 1 || state(a) == -7));
        info.addProperty("approval_type", String.valueOf(approvalType(a, me)));
        info.addProperty("flow_path_url", call.baseUrl + "/flow/" + str(a, "template_id"));
        info.addProperty("new_note", str(a, "new_note"));
        info.addProperty("is_new_note", flag(sender && state(a) != 1 && state(a) != -7));
        JsonArray branches = branches(call, a);
        info.addProperty("is_manual_branch", flag(turn && branches.size() > 0));
        info.add("next_step_info", turn ? branches : new JsonArray());
        info.addProperty("is_return", flag(turn));
        info.addProperty("is_end", flag(turn));
        info.addProperty("is_transfer", flag(turn));
        info.addProperty("is_read", flag(turn));
        info.addProperty("is_wait", flag(turn));
        info.addProperty("is_add", flag(turn));
        info.addProperty("is_close", flag(sender && running(a)));
        info.addProperty("is_press", flag(sender && running(a)));
        info.addProperty("is_relay", flag(state(a) != -9));
        boolean retrieve = mayRetrieve(a, me);
        info.addProperty("is_retrieval", flag(retrieve));
        info.addProperty("retrieval_lid", retrieve ? String.valueOf(a.getAsJsonArray("logs").size() - 1) : "");
        info.addProperty("is_collect", "1");
        info.addProperty("is_collect_state", flag(inBox(a, me, "collect")));
        info.addProperty("is_tack", "1");
        info.addProperty("is_tack_state", flag(inBox(a, me, "tack")));
        info.addProperty("is_urgent", flag(sender || turn));
        info.addProperty("is_urgent_state", str(a, "is_urgent_state").isEmpty() ? "0" : str(a, "is_urgent_state"));
        JsonObject seals = a.has("seals") ? a.getAsJsonObject("seals") : new JsonObject();
        for (String seal : SEALS) {
            info.addProperty(seal, flag(seals.has(me) && seals.getAsJsonArray(me).contains(new JsonPrimitive(seal))));
        }
        info.add("attachment_list", attachments(call, a));
        JsonArray all = new JsonArray();
        JsonArray undone = new JsonArray();
        List<String> flow = flow(a);
        int step = (int) ApprovalArea.number(str(a, "step"), 0);
        for (int i = 0; i < flow.size(); i++) {
            JsonObject u = call.state.user(flow.get(i));
            JsonObject row = new JsonObject();
            row.addProperty("uid", flow.get(i));
            row.addProperty("name", u == null ? "" : str(u, "name"));
            row.addProperty("position", u == null ? "" : str(u, "position"));
            row.addProperty("status", i < step ? "1" : "0");
            all.add(row);
            if (i >= step && running(a)) {
                undone.add(row);
            }
        }
        info.add("all_approval_list", all);
        info.add("no_approval_list", undone);
        info.add("item", form(call, a, turn || approvalType(a, me) == 4 || approvalType(a, me) == 6));

        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("log", opinions(call, a));
        JsonObject details = new JsonObject();
        JsonArray everything = new JsonArray();
        for (JsonElement e : logs(a)) {
            everything.add(userInfo(call, e.getAsJsonObject()));
        }
        details.add("user_info", everything);
        data.add("details_log", details);
        JsonArray notifyLog = new JsonArray();
        for (String id : ids(a, "notified")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", id);
            entry.addProperty("action", "relay");
            notifyLog.add(userInfo(call, entry));
        }
        data.add("notify_log", notifyLog);
        return Reply.ok(data);
    }

    private static JsonArray logs(JsonObject a) {
        return a.has("logs") ? a.getAsJsonArray("logs") : new JsonArray();
    }

    /** One person of a log (UserInfoBean). */
    private static JsonObject userInfo(Call call, JsonObject log) {
        JsonObject u = call.state.user(str(log, "user_id"));
        JsonObject row = new JsonObject();
        row.addProperty("uid", str(log, "user_id"));
        row.addProperty("name", u == null ? "" : str(u, "name"));
        row.addProperty("avatar", u == null ? "" : str(u, "avatar"));
        for (String[] action : ACTIONS) {
            if (action[0].equals(str(log, "action"))) {
                row.addProperty("action_name", action[1]);
                row.addProperty("action_color", action[2]);
            }
        }
        row.addProperty("remark", str(log, "note"));
        row.addProperty("time", str(log, "time"));
        return row;
    }

    /** The opinions (decisions) grouped by the node they were given at: the step of the approver, or 知会. */
    private static JsonArray opinions(Call call, JsonObject a) {
        List<String> flow = flow(a);
        List<String> names = new ArrayList<>();
        List<JsonArray> groups = new ArrayList<>();
        for (JsonElement e : logs(a)) {
            JsonObject log = e.getAsJsonObject();
            String action = str(log, "action");
            if (!"pass read fail return end transfer wait retrieval known".contains(action) || action.isEmpty()) {
                continue;
            }
            int at = flow.indexOf(str(log, "user_id"));
            String node = "known".equals(action) || at < 0 ? "知会" : "第" + (at + 1) + "步审批";
            int g = names.indexOf(node);
            if (g < 0) {
                names.add(node);
                groups.add(new JsonArray());
                g = names.size() - 1;
            }
            groups.get(g).add(userInfo(call, log));
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            JsonObject group = new JsonObject();
            group.addProperty("name", names.get(i));
            group.add("list", groups.get(i));
            out.add(group);
        }
        return out;
    }

    /** The form: the template's fields with the approval's values; editable where the user may change them. */
    private static JsonObject form(Call call, JsonObject a, boolean editable) {
        JsonObject tpl = call.state.find("templates", "tpl_id", str(a, "template_id"));
        JsonArray values = a.has("items") ? a.getAsJsonArray("items") : new JsonArray();
        JsonArray fields = tpl != null ? tpl.getAsJsonArray("items") : values;
        JsonArray items = new JsonArray();
        for (JsonElement f : fields) {
            JsonObject item = f.getAsJsonObject().deepCopy();
            if ("table".equals(str(item, "f_type"))) {
                continue; // a table's rows aren't kept as one value
            }
            if (!item.has("f_type")) {
                item.addProperty("f_type", "text");
            }
            String value = "";
            for (JsonElement v : values) {
                if (str(v.getAsJsonObject(), "name").equals(str(item, "name"))) {
                    value = str(v.getAsJsonObject(), "value");
                }
            }
            item.addProperty("value", value);
            item.addProperty("value_name", value);
            item.addProperty("is_required_approval", "0");
            item.addProperty("is_edit_approval", flag(editable));
            items.add(item);
        }
        JsonObject form = new JsonObject();
        form.addProperty("id", str(a, "template_id"));
        form.addProperty("title", str(a, "title"));
        form.add("item", items);
        return form;
    }

    /** The approval's attachments, as its detail and its seal screen list them. */
    static JsonArray attachments(Call call, JsonObject a) throws Exception {
        JsonArray list = new JsonArray();
        for (String id : str(a, "attachment").split(",")) {
            StubState.StoredFile file = id.trim().isEmpty() ? null : call.state.file(id.trim());
            if (file != null) {
                JsonObject f = FileArea.describe(call.baseUrl, file);
                f.addProperty("object", f.get("url").getAsString());
                list.add(f);
            }
        }
        return list;
    }

    /** The manual next steps of the approval's template: [{step_id, step_title}]. */
    private static JsonArray branches(Call call, JsonObject a) {
        JsonObject all = call.state.object("approval_branches");
        JsonArray steps = new JsonArray();
        if (all.has(str(a, "template_id"))) {
            for (JsonElement e : all.getAsJsonArray(str(a, "template_id"))) {
                JsonObject step = new JsonObject();
                step.addProperty("step_id", str(e.getAsJsonObject(), "step_id"));
                step.addProperty("step_title", str(e.getAsJsonObject(), "step_title"));
                steps.add(step);
            }
        }
        return steps;
    }

    /** A message of the user (state "oa_messages"): an approval message (type 2) opens its approval; others go to the area that answered before. */
    private Object messageInfo(Call call, Area.Handler before) throws Exception {
        JsonObject message = call.state.find("oa_messages", "id", call.param("id"));
        if (message != null && "2".equals(str(message, "message_type"))) {
            String id = str(message, "approval_id").isEmpty() ? str(message, "id") : str(message, "approval_id");
            JsonObject approval = approval(call, id);
            return approval == null ? Reply.fail(Reply.REFUSED, "审批不存在") : detail(call, approval);
        }
        return before != null ? before.handle(call) : Reply.fail(Reply.REFUSED, "消息不存在");
    }

    // ---- decisions ----

    private static Object refused(String msg) {
        return Reply.fail(Reply.REFUSED, msg);
    }

    private static Object notYours() {
        return refused("该审批已处理或不在您的待办中");
    }

    private static String remark(Call call) {
        return call.param("remark").isEmpty() ? call.param("content") : call.param("remark");
    }

    private static void log(JsonObject a, String userId, String action, String note) {
        ApprovalArea.log(a, userId, action, note);
    }

    /** The remark is over the length the decision screen allows. */
    private static boolean tooLong(Call call) {
        return remark(call).length() > REMARK_MAX;
    }

    /** pass and read: a chosen manual step puts its approver next; then as ApprovalArea's pass. */
    private Object decide(Call call, JsonObject a, String userId, ApprovalArea.Deal pass) {
        if (tooLong(call)) {
            return refused("处理意见不能超过" + REMARK_MAX + "字");
        }
        if (!myTurn(a, userId)) {
            return notYours();
        }
        String stepId = call.param("next_step_id");
        String nextUser = "";
        if (!stepId.isEmpty()) {
            JsonObject all = call.state.object("approval_branches");
            JsonArray steps = all.has(str(a, "template_id")) ? all.getAsJsonArray(str(a, "template_id")) : new JsonArray();
            for (JsonElement e : steps) {
                if (stepId.equals(str(e.getAsJsonObject(), "step_id"))) {
                    nextUser = str(e.getAsJsonObject(), "uid");
                }
            }
            if (nextUser.isEmpty()) {
                return refused("没有这个下一步");
            }
        }
        int logsBefore = logs(a).size();
        Object reply = pass.apply(call, a, userId);
        if (logs(a).size() > logsBefore) {
            JsonObject entry = lastLog(a);
            entry.addProperty("note", remark(call));
            entry.addProperty("action", call.param("type"));
            if (!nextUser.isEmpty()) {
                // the chosen step's approver comes right after this one
                insert(a, (int) ApprovalArea.number(str(a, "step"), 0), nextUser);
                if (state(a) == 1) {
                    a.addProperty("state", 0);
                }
                for (String u : flow(a)) {
                    takeFromBox(a, u, "need");
                }
                putInBox(a, nextUser, "need");
            }
        }
        return reply;
    }

    private static void insert(JsonObject a, int at, String userId) {
        JsonArray flow = a.getAsJsonArray("flow");
        JsonArray changed = new JsonArray();
        for (int i = 0; i < flow.size(); i++) {
            if (i == at) {
                changed.add(userId);
            }
            changed.add(flow.get(i));
        }
        if (at >= flow.size()) {
            changed.add(userId);
        }
        a.add("flow", changed);
    }

    /** The user's own decision ends its part: from need to dealt. */
    private static void done(JsonObject a, String userId) {
        takeFromBox(a, userId, "need");
        putInBox(a, userId, "dealt");
    }

    /** Disagreeing needs a reason and ends the flow as refused. */
    private Object fail(Call call, JsonObject a, String userId) {
        if (tooLong(call)) {
            return refused("处理意见不能超过" + REMARK_MAX + "字");
        }
        if (!myTurn(a, userId)) {
            return notYours();
        }
        if (remark(call).trim().isEmpty()) {
            return refused("请输入审批处理理由");
        }
        done(a, userId);
        log(a, userId, "fail", remark(call));
        a.addProperty("state", -7);
        return Reply.ok(null);
    }

    /** Back to the sender, who finds it under outbox to change and send again. */
    private Object sendBack(Call call, JsonObject a, String userId) {
        if (!myTurn(a, userId)) {
            return notYours();
        }
        done(a, userId);
        log(a, userId, "return", remark(call));
        toSender(a);
        return Reply.ok(null);
    }

    private static void toSender(JsonObject a) {
        for (String u : flow(a)) {
            takeFromBox(a, u, "need");
        }
        a.addProperty("state", -2);
        a.addProperty("step", 0);
        putInBox(a, str(a, "user_id"), "outbox");
    }

    private Object end(Call call, JsonObject a, String userId) {
        if (!myTurn(a, userId)) {
            return notYours();
        }
        done(a, userId);
        log(a, userId, "end", remark(call));
        a.addProperty("state", -7);
        return Reply.ok(null);
    }

    /** The first person picked takes the user's place in the flow. */
    private Object transfer(Call call, JsonObject a, String userId) {
        if (!myTurn(a, userId)) {
            return notYours();
        }
        String to = call.param("uids").split(",")[0].trim();
        if (to.isEmpty()) {
            return refused("请选择移交人员");
        }
        if (call.state.user(to) == null || to.equals(userId)) {
            return refused("不能移交给该人员");
        }
        int step = (int) ApprovalArea.number(str(a, "step"), 0);
        a.getAsJsonArray("flow").set(step, new JsonPrimitive(to));
        done(a, userId);
        putInBox(a, to, "need");
        log(a, userId, "transfer", remark(call));
        return Reply.ok(null);
    }

    /** Kept in the user's pending box, with the opinion logged. */
    private Object hold(Call call, JsonObject a, String userId) {
        if (!myTurn(a, userId)) {
            return notYours();
        }
        log(a, userId, "wait", remark(call));
        return Reply.ok(null);
    }

    /** The sender takes the running flow back to its outbox. */
    private Object withdraw(Call call, JsonObject a, String userId) {
        if (!isSender(a, userId) || !running(a)) {
            return refused("该审批不能撤回");
        }
        log(a, userId, "close", remark(call));
        toSender(a);
        return Reply.ok(null);
    }

    /** The approver of the step before takes it back while the next one hasn't acted. */
    private Object retrieve(Call call, JsonObject a, String userId) {
        if (!mayRetrieve(a, userId)) {
            return refused("该审批已不能取回");
        }
        takeFromBox(a, currentApprover(a), "need");
        a.addProperty("step", ApprovalArea.number(str(a, "step"), 0) - 1);
        takeFromBox(a, userId, "dealt");
        putInBox(a, userId, "need");
        log(a, userId, "retrieval", remark(call));
        return Reply.ok(null);
    }

    /** A forwarded approval marked as known by one it reached. */
    private Object known(Call call, JsonObject a, String userId) {
        if (!notified(a, userId)) {
            return notYours();
        }
        JsonArray notify = a.getAsJsonArray("notify");
        notify.remove(new JsonPrimitive(userId));
        done(a, userId);
        log(a, userId, "known", remark(call));
        return Reply.ok(null);
    }

    /** The chosen people find it pending, to read and mark known. */
    private Object relay(Call call, JsonObject a, String userId) {
        if (!visible(a, userId) || state(a) == -9) {
            return refused("该审批不能转发");
        }
        List<String> to = new ArrayList<>();
        for (String id : call.param("uids").split(",")) {
            if (!id.trim().isEmpty() && call.state.user(id.trim()) != null) {
                to.add(id.trim());
            }
        }
        if (to.isEmpty()) {
            return refused("请选择转发人员");
        }
        for (String field : new String[]{"notify", "notified"}) {
            if (!a.has(field)) {
                a.add(field, new JsonArray());
            }
        }
        for (String id : to) {
            if (!ids(a, "notify").contains(id)) {
                a.getAsJsonArray("notify").add(id);
            }
            if (!ids(a, "notified").contains(id)) {
                a.getAsJsonArray("notified").add(id);
            }
            putInBox(a, id, "need");
        }
        log(a, userId, "relay", remark(call));
        return Reply.ok(null);
    }

    /** The sender urges the approver whose turn it is: the approval shows as urgent to them. */
    private Object press(Call call, JsonObject a, String userId) {
        if (!isSender(a, userId) || !running(a)) {
            return refused("该审批不能催办");
        }
        log(a, userId, "press", "催办" + nameOf(call, currentApprover(a)));
        return Reply.ok(null);
    }

    private static String nameOf(Call call, String userId) {
        JsonObject u = call.state.user(userId);
        return u == null ? "" : str(u, "name");
    }

    /** The picked people decide before the user: the first of them has it pending now. */
    private Object add(Call call, JsonObject a, String userId) {
        if (!myTurn(a, userId)) {
            return refused("不可加签");
        }
        List<String> added = new ArrayList<>();
        for (String id : call.param("uids").split(",")) {
            if (!id.trim().isEmpty() && call.state.user(id.trim()) != null && !id.trim().equals(userId)) {
                added.add(id.trim());
            }
        }
        if (added.isEmpty()) {
            return refused("请选择加签人员");
        }
        int step = (int) ApprovalArea.number(str(a, "step"), 0);
        for (int i = added.size() - 1; i >= 0; i--) {
            insert(a, step, added.get(i));
        }
        takeFromBox(a, userId, "need");
        putInBox(a, added.get(0), "need");
        log(a, userId, "add", String.join(",", namesOf(call, added)));
        return Reply.ok(null);
    }

    private static List<String> namesOf(Call call, List<String> ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            names.add(nameOf(call, id));
        }
        return names;
    }

    private static Object collect(JsonObject a, String userId, boolean on) {
        if (on) {
            putInBox(a, userId, "collect");
        } else {
            takeFromBox(a, userId, "collect");
        }
        return Reply.ok(null);
    }

    // ---- follow, urgent, postscript, attachments ----

    private Object setFlowTack(Call call) {
        JsonObject a = approval(call, call.param("approval_id"));
        if (a == null || !visible(a, uid(call))) {
            return refused("审批不存在");
        }
        if ("1".equals(call.param("is_tack"))) {
            putInBox(a, uid(call), "tack");
        } else {
            takeFromBox(a, uid(call), "tack");
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_tack_state", flag(inBox(a, uid(call), "tack")));
        return Reply.ok(data);
    }

    private Object setFlowTag(Call call) {
        JsonObject a = approval(call, call.param("approval_id"));
        if (a == null || !visible(a, uid(call))) {
            return refused("审批不存在");
        }
        if (!"is_urgent".equals(call.param("opt_name")) || !(isSender(a, uid(call)) || myTurn(a, uid(call)))) {
            return refused("不可设置加急");
        }
        a.addProperty("is_urgent_state", "1".equals(call.param("opt_value")) ? "1" : "0");
        JsonObject data = new JsonObject();
        data.addProperty("is_urgent_state", str(a, "is_urgent_state"));
        return Reply.ok(data);
    }

    /** item=new_note: the sender's postscript; item=attachment: one more uploaded file. */
    private Object updateInfo(Call call) {
        JsonObject a = approval(call, call.param("id"));
        String me = uid(call);
        if (a == null || !visible(a, me)) {
            return refused("审批不存在");
        }
        if ("new_note".equals(call.param("item"))) {
            if (!isSender(a, me)) {
                return refused("只有发起人可以编辑附言");
            }
            a.addProperty("new_note", call.param("value"));
            log(a, me, "new_note", call.param("value"));
        } else if ("attachment".equals(call.param("item"))) {
            if (call.state.file(call.param("value")) == null) {
                return refused("附件不存在");
            }
            String now = str(a, "attachment");
            a.addProperty("attachment", now.isEmpty() ? call.param("value") : now + "," + call.param("value"));
            log(a, me, "attachment", call.state.file(call.param("value")).name);
        } else {
            return refused("不支持的字段");
        }
        return Reply.ok(null);
    }

    /**
     * approval_id names a draft or a flow back at its sender: the form sent replaces it (as
     * ApprovalArea's create makes a new one) and keeps its id; without approval_id, a new form.
     */
    private Object resend(Call call, Area.Handler create) throws Exception {
        JsonObject old = call.param("approval_id").isEmpty() ? null : approval(call, call.param("approval_id"));
        if (old == null || (state(old) != -9 && state(old) != -2)) {
            return create.handle(call);
        }
        String me = uid(call);
        if (!isSender(old, me)) {
            return refused("只有发起人可以重新发送");
        }
        Object reply = create.handle(call);
        JsonObject r = (JsonObject) reply;
        if (r.get("code").getAsInt() != Reply.OK) {
            return reply;
        }
        JsonObject made = approval(call, r.getAsJsonObject("data").get("id").getAsString());
        call.state.list("approvals").remove(made);
        for (String f : new String[]{"title", "items", "flow", "step", "state", "boxes", "new_note", "attachment", "depart_id"}) {
            if (made.has(f)) {
                old.add(f, made.get(f));
            }
        }
        for (String id : ids(old, "notify")) {
            putInBox(old, id, "need"); // those a forward reached still have it to mark known
        }
        log(old, me, state(old) == -9 ? "draft" : "resend", call.param("new_note"));
        JsonObject data = new JsonObject();
        data.addProperty("id", str(old, "id"));
        return Reply.ok(data);
    }
}
