// Stands in for the OA server: the approval (协同) paths: categories, boxes, lists, search, quick
// and batch approval, form templates and their flow charts, new forms and drafts, and the department tree.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed (seed-approval.json): "approval_cates", "approval_cate_groups", "approval_cate_prefs"
 * (per user: cate_ids and type_ids in order), "template_cates", "templates" and "approvals".
 * <p>
 * An approval keeps its id, title, template_id, cate_id, a_type, user_id (the sender),
 * create_time, state (0 running, 1 finished, -9 draft), flow (the approvers' user ids in order),
 * step (the index of the approver whose turn it is), items (the form's values), "boxes" (per user
 * id, the boxes it shows in: need, dealt, create, ready_commit, outbox, tack, collect), "logs"
 * (one entry per action) and exception_state ("1" while its last pass was refused). Further actions on an approval are further entries of {@link #DEALS}.
 */
final class ApprovalArea implements Area {

    static final int PAGE_SIZE = 10;

    /** One action of /api/approval/deal on an approval the caller may act on. */
    interface Deal {
        Object apply(Call call, JsonObject approval, String userId);
    }

    /** The actions /api/approval/deal takes, by its "type" field. */
    static final Map<String, Deal> DEALS = new LinkedHashMap<>();

    static {
        DEALS.put("pass", ApprovalArea::pass);
    }

    @Override
    public void register(Routes routes) {
        routes.post("/api/approval/getUserApprovalCateList", this::getUserApprovalCateList);
        routes.post("/api/approval/setUserApprovalCateList", this::setUserApprovalCateList);
        routes.post("/api/approval/getList", this::getList);
        routes.post("/api/approval/getApprovalTypeCount", this::getApprovalTypeCount);
        routes.post("/api/approval/deal", this::deal);
        routes.post("/api/approval/search", this::search);
        routes.post("/api/approval/getBatchDealApproval", this::getBatchDealApproval);
        routes.post("/api/approval/updateItemInfo", this::updateItemInfo);
        routes.post("/api/approval/create", this::create);
        routes.post("/api/template/getList", this::templateList);
        routes.post("/api/template/getTplListByCate", this::templatesOfCate);
        routes.post("/api/template/search", this::templateSearch);
        routes.post("/api/template/getTplInfo", this::templateInfo);
        routes.post("/api/department/getList", this::departments);
        routes.prefix("/flow", this::flowChart);
    }

    // ---- the approval model ----

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String uid(Call call) {
        return call.user().get("id").getAsString();
    }

    static JsonObject approval(Call call, String id) {
        return call.state.find("approvals", "id", id);
    }

    /** The boxes of the approval the user sees it in (created empty). */
    static JsonArray boxes(JsonObject approval, String userId) {
        JsonObject all = approval.getAsJsonObject("boxes");
        if (all == null) {
            approval.add("boxes", all = new JsonObject());
        }
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    static boolean inBox(JsonObject approval, String userId, String box) {
        return boxes(approval, userId).contains(new JsonPrimitive(box));
    }

    static void putInBox(JsonObject approval, String userId, String box) {
        if (!inBox(approval, userId, box)) {
            boxes(approval, userId).add(box);
        }
    }

    static void takeFromBox(JsonObject approval, String userId, String box) {
        boxes(approval, userId).remove(new JsonPrimitive(box));
    }

    static void log(JsonObject approval, String userId, String action, String note) {
        if (!approval.has("logs")) {
            approval.add("logs", new JsonArray());
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", userId);
        entry.addProperty("action", action);
        entry.addProperty("note", note);
        entry.addProperty("time", now());
        approval.getAsJsonArray("logs").add(entry);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user whose turn it is, or "" when the flow has ended. */
    static String currentApprover(JsonObject approval) {
        JsonArray flow = approval.getAsJsonArray("flow");
        int step = approval.has("step") ? approval.get("step").getAsInt() : 0;
        return flow == null || step >= flow.size() ? "" : flow.get(step).getAsString();
    }

    /** Hands the approval to the next approver, or finishes it after the last. */
    static void advance(JsonObject approval) {
        approval.addProperty("step", (approval.has("step") ? approval.get("step").getAsInt() : 0) + 1);
        String next = currentApprover(approval);
        if (next.isEmpty()) {
            approval.addProperty("state", 1);
        } else {
            putInBox(approval, next, "need");
        }
    }

    /** Starts the flow of a sent approval: the first approver finds it under need. */
    static void send(JsonObject approval) {
        approval.addProperty("state", 0);
        approval.addProperty("step", -1);
        advance(approval);
    }

    /** The row the lists show (SynergListBean). */
    static JsonObject row(Call call, JsonObject approval) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "title", "a_type", "url", "is_urgent_state", "exception_state"}) {
            row.addProperty(f, str(approval, f));
        }
        // quick approval only where it is the user's turn
        String me = uid(call);
        boolean pending = inBox(approval, me, "need") && me.equals(currentApprover(approval));
        row.addProperty("is_quick", pending && "1".equals(str(approval, "is_quick")) ? "1" : "0");
        row.addProperty("nid", str(approval, "id") + "_" + (approval.has("step") ? approval.get("step").getAsInt() : 0));
        row.addProperty("create_time", str(approval, "create_time"));
        JsonObject sender = call.state.user(str(approval, "user_id"));
        row.addProperty("user_name", sender == null ? "" : str(sender, "name"));
        row.addProperty("user_avatar", sender == null ? "" : str(sender, "avatar"));
        row.addProperty("is_finish", approval.has("state") && approval.get("state").getAsInt() == 1 ? "1" : "0");
        return row;
    }

    /** The user's approvals in a box ("" for every box), newest first, of one category ("" or "0": all). */
    static List<JsonObject> inBox(Call call, String userId, String box, String cateId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state.list("approvals")) {
            JsonObject a = e.getAsJsonObject();
            boolean visible = box.isEmpty() ? boxes(a, userId).size() > 0 : inBox(a, userId, box);
            if (visible && (cateId.isEmpty() || "0".equals(cateId) || cateId.equals(str(a, "cate_id")))) {
                found.add(a);
            }
        }
        found.sort((x, y) -> Long.compare(y.get("create_time").getAsLong(), x.get("create_time").getAsLong()));
        return found;
    }

    static JsonArray page(Call call, List<JsonObject> all, String p, int size) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(p));
        } catch (NumberFormatException ignored) {
            // no page sent: the first
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(row(call, all.get(i)));
        }
        return rows;
    }

    // ---- categories ----

    /** The user's categories in two groups (wait_cate above, more below), each with its pending count. */
    private Object getUserApprovalCateList(Call call) {
        String userId = uid(call);
        List<String[]> order = cateOrder(call, userId);
        JsonArray data = new JsonArray();
        for (JsonElement g : call.state.list("approval_cate_groups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonArray typeData = new JsonArray();
            for (String[] pair : order) {
                JsonObject cate = call.state.find("approval_cates", "cate_id", pair[0]);
                if (cate != null && pair[1].equals(str(group, "type_id"))) {
                    JsonObject t = cate.deepCopy();
                    t.addProperty("count", inBox(call, userId, "need", pair[0]).size());
                    typeData.add(t);
                }
            }
            group.add("type_data", typeData);
            data.add(group);
        }
        return Reply.ok(data);
    }

    /** [cate_id, type_id] pairs: the user's saved order, else the seed's default one. */
    private static List<String[]> cateOrder(Call call, String userId) {
        JsonObject prefs = call.state.object("approval_cate_prefs");
        JsonObject mine = prefs.has(userId) ? prefs.getAsJsonObject(userId) : prefs.getAsJsonObject("default");
        List<String[]> order = new ArrayList<>();
        JsonArray ids = mine.getAsJsonArray("cate_ids");
        JsonArray types = mine.getAsJsonArray("type_ids");
        for (int i = 0; i < ids.size() && i < types.size(); i++) {
            order.add(new String[]{ids.get(i).getAsString(), types.get(i).getAsString()});
        }
        return order;
    }

    private Object setUserApprovalCateList(Call call) {
        String[] ids = call.param("cate_ids").split(",");
        String[] types = call.param("type_ids").split(",");
        if (call.param("cate_ids").isEmpty() || ids.length != types.length) {
            return Reply.fail(Reply.REFUSED, "分类参数有误");
        }
        JsonObject mine = new JsonObject();
        JsonArray cateIds = new JsonArray();
        JsonArray typeIds = new JsonArray();
        for (int i = 0; i < ids.length; i++) {
            if (call.state.find("approval_cates", "cate_id", ids[i].trim()) == null) {
                return Reply.fail(Reply.REFUSED, "没有这个分类");
            }
            cateIds.add(ids[i].trim());
            typeIds.add(types[i].trim());
        }
        mine.add("cate_ids", cateIds);
        mine.add("type_ids", typeIds);
        call.state.object("approval_cate_prefs").add(uid(call), mine);
        return Reply.ok(null);
    }

    // ---- boxes and lists ----

    /** data.{type}_list = {list, count} for the box "type" of the category approval_cate. */
    private Object getList(Call call) {
        String box = call.param("type").isEmpty() ? "need" : call.param("type");
        String cate = call.param("approval_cate").isEmpty() ? call.param("cate_id") : call.param("approval_cate");
        List<JsonObject> all = inBox(call, uid(call), box, cate);
        JsonObject list = new JsonObject();
        list.add("list", page(call, all, call.param("p"), PAGE_SIZE));
        list.addProperty("count", all.size());
        JsonObject data = new JsonObject();
        data.add(box + "_list", list);
        return Reply.ok(data);
    }

    private static final String[][] BOXES = {
            {"need", "#4d77f1"}, {"dealt", "#7ed321"}, {"create", "#f5a623"},
            {"outbox", "#9b9b9b"}, {"ready_commit", "#d0021b"}};

    private Object getApprovalTypeCount(Call call) {
        JsonObject data = new JsonObject();
        for (String[] box : BOXES) {
            data.addProperty(box[0] + "_count", String.valueOf(inBox(call, uid(call), box[0], call.param("cate_id")).size()));
            data.addProperty(box[0] + "_color", box[1]);
        }
        return Reply.ok(data);
    }

    private Object deal(Call call) {
        JsonObject approval = approval(call, call.param("id"));
        if (approval == null) {
            return Reply.fail(Reply.REFUSED, "审批不存在");
        }
        Deal deal = DEALS.get(call.param("type"));
        if (deal == null) {
            return Reply.fail(Reply.REFUSED, "不支持的操作");
        }
        return deal.apply(call, approval, uid(call));
    }

    /** Agrees at the user's node: it leaves the user's need box for dealt and moves on along the flow. */
    static Object pass(Call call, JsonObject approval, String userId) {
        if (!inBox(approval, userId, "need") || !userId.equals(currentApprover(approval))) {
            return Reply.fail(Reply.REFUSED, "该审批已处理或不在您的待办中");
        }
        for (JsonElement e : approval.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if ("1".equals(str(item, "is_required")) && str(item, "value").isEmpty()) {
                approval.addProperty("exception_state", "1"); // the lists mark it until a pass goes through
                return Reply.fail(Reply.REFUSED, str(item, "title") + "不能为空，请进入详情填写");
            }
        }
        approval.addProperty("exception_state", "0");
        takeFromBox(approval, userId, "need");
        putInBox(approval, userId, "dealt");
        log(approval, userId, "pass", call.param("content"));
        advance(approval);
        return Reply.ok(null);
    }

    /** The user's approvals (of one box, or all) whose title holds the key, created within the times; none marked quick. */
    private Object search(Call call) {
        String key = call.param("search_key").trim();
        long from = number(call.param("start_time"), 0);
        long to = number(call.param("end_time"), Long.MAX_VALUE);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : inBox(call, uid(call), call.param("type"), "")) {
            long t = a.get("create_time").getAsLong();
            if (str(a, "title").contains(key) && t >= from && t <= to) {
                hits.add(a);
            }
        }
        int size = (int) number(call.param("page_num"), 20);
        String page = call.param("page").isEmpty() ? call.param("p") : call.param("page");
        JsonArray rows = page(call, hits, page, size);
        for (JsonElement row : rows) {
            row.getAsJsonObject().addProperty("is_quick", "0"); // the search list has no quick approval
        }
        return Reply.ok(rows);
    }

    static long number(String text, long otherwise) {
        try {
            return text.trim().isEmpty() ? otherwise : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The user's pending approvals, split into those the template lets be passed in a batch and the rest. */
    private Object getBatchDealApproval(Call call) {
        String type = call.param("type").isEmpty() ? "batch_deal" : call.param("type");
        List<JsonObject> batch = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject a : inBox(call, uid(call), "need", "")) {
            JsonObject tpl = call.state.find("templates", "tpl_id", str(a, "template_id"));
            (tpl != null && "1".equals(str(tpl, "is_batch")) ? batch : other).add(a);
        }
        JsonObject count = new JsonObject();
        count.addProperty("batch_deal_title", "可批量处理");
        count.addProperty("batch_deal_count", String.valueOf(batch.size()));
        count.addProperty("batch_deal_color", "#4d77f1");
        count.addProperty("bach_eas_title", "不可批量处理");
        count.addProperty("bach_eas_count", String.valueOf(other.size()));
        count.addProperty("bach_eas_color", "#9b9b9b");
        JsonObject list = new JsonObject();
        list.add("list", page(call, "bach_eas".equals(type) ? other : batch, call.param("p"), PAGE_SIZE));
        list.add("approval_count", count);
        JsonObject data = new JsonObject();
        data.add("bach_eas".equals(type) ? "bach_eas_list" : "batch_deal_list", list);
        return Reply.ok(data);
    }

    // ---- forms ----

    /** Stores one field's value in the form being filled (or a draft's) and replies all its fields. */
    private Object updateItemInfo(Call call) {
        JsonObject approval = approval(call, call.param("id"));
        if (approval == null) {
            return Reply.fail(Reply.REFUSED, "审批不存在");
        }
        JsonObject item = item(approval, call.param("name"));
        JsonObject tpl = call.state.find("templates", "tpl_id", str(approval, "template_id"));
        if (item == null && tpl != null && item(tpl, call.param("name")) != null) {
            // a field of the template that the approval holds no value of yet
            approval.getAsJsonArray("items").add(item = item(tpl, call.param("name")).deepCopy());
        }
        if (item == null) {
            return Reply.fail(Reply.REFUSED, "没有这个字段");
        }
        item.addProperty("value", call.param("value"));
        return Reply.ok(approval.getAsJsonArray("items").deepCopy());
    }

    static JsonObject item(JsonObject approval, String name) {
        for (JsonElement e : approval.getAsJsonArray("items")) {
            if (name.equals(str(e.getAsJsonObject(), "name"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A new form (template_id, title, one field per item name, table rows (see tableRows),
     * depart_id, new_note). state -9 keeps it as a draft in the sender's ready_commit box;
     * otherwise it is sent: under create for the sender and need for the first approver.
     */
    private Object create(Call call) {
        JsonObject tpl = call.state.find("templates", "tpl_id", call.param("template_id"));
        if (tpl == null) {
            return Reply.fail(Reply.REFUSED, "模板不存在");
        }
        boolean draft = "-9".equals(call.param("state"));
        JsonArray items = new JsonArray();
        for (JsonElement e : tpl.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String name = str(item, "name");
            if ("table".equals(str(item, "f_type"))) {
                item.add("rows", tableRows(call, item));
            } else {
                item.addProperty("value", sent(call, name));
                if (!draft && "1".equals(str(item, "is_required")) && sent(call, name).trim().isEmpty()) {
                    return Reply.fail(Reply.REFUSED, str(item, "title") + "不能为空");
                }
            }
            items.add(item);
        }
        String userId = uid(call);
        JsonObject approval = new JsonObject();
        approval.addProperty("id", String.valueOf(nextId(call)));
        approval.addProperty("title", call.param("title").isEmpty() ? str(tpl, "tpl_name") : call.param("title"));
        approval.addProperty("template_id", str(tpl, "tpl_id"));
        approval.addProperty("cate_id", str(tpl, "cate_id"));
        approval.addProperty("a_type", "0");
        approval.addProperty("user_id", userId);
        approval.addProperty("create_time", now());
        approval.addProperty("depart_id", call.param("depart_id"));
        approval.addProperty("attachment", call.param("attachment"));
        approval.addProperty("new_note", call.param("new_note"));
        approval.add("flow", tpl.getAsJsonArray("flow").deepCopy());
        approval.add("items", items);
        approval.add("boxes", new JsonObject());
        log(approval, userId, draft ? "draft" : "create", call.param("new_note"));
        if (draft) {
            approval.addProperty("state", -9);
            putInBox(approval, userId, "ready_commit");
        } else {
            putInBox(approval, userId, "create");
            send(approval);
        }
        call.state.list("approvals").add(approval);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(approval, "id"));
        return Reply.ok(data);
    }

    /** The table's rows as sent: each child field comes once a row as table[children][child][]. */
    private static JsonArray tableRows(Call call, JsonObject table) {
        JsonArray rows = new JsonArray();
        for (int i = 0; ; i++) {
            JsonObject row = new JsonObject();
            for (JsonElement c : table.getAsJsonArray("children")) {
                String name = str(c.getAsJsonObject(), "name");
                List<String> values = call.params(str(table, "name") + "[children][" + name + "][]");
                if (i < values.size()) {
                    row.addProperty(name, values.get(i));
                }
            }
            if (row.size() == 0) {
                return rows;
            }
            rows.add(row);
        }
    }

    /** A field's value as sent: name, or name[] for radio and checkbox fields. */
    static String sent(Call call, String name) {
        return call.params(name).isEmpty() ? String.join(",", call.params(name + "[]")) : call.param(name);
    }

    private static long nextId(Call call) {
        long max = 0;
        for (JsonElement e : call.state.list("approvals")) {
            max = Math.max(max, number(str(e.getAsJsonObject(), "id"), 0));
        }
        return max + 1;
    }

    /** type 1: the common templates; type 2: the template categories. */
    private Object templateList(Call call) {
        if ("2".equals(call.param("type"))) {
            return Reply.ok(call.state.list("template_cates").deepCopy());
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : call.state.list("templates")) {
            if ("1".equals(str(e.getAsJsonObject(), "is_common"))) {
                data.add(templateRow(e.getAsJsonObject()));
            }
        }
        return Reply.ok(data);
    }

    static JsonObject templateRow(JsonObject tpl) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"tpl_id", "tpl_name", "tpl_type", "third_url", "cate_id", "cate_name"}) {
            row.addProperty(f, str(tpl, f));
        }
        return row;
    }

    private Object templatesOfCate(Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement e : call.state.list("templates")) {
            if (call.param("cate_id").equals(str(e.getAsJsonObject(), "cate_id"))) {
                data.add(templateRow(e.getAsJsonObject()));
            }
        }
        return Reply.ok(data);
    }

    private Object templateSearch(Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement e : call.state.list("templates")) {
            if (str(e.getAsJsonObject(), "tpl_name").contains(call.param("title").trim())) {
                data.add(templateRow(e.getAsJsonObject()));
            }
        }
        return Reply.ok(data);
    }

    /**
     * The form of a template. It opens a temporary approval (tmp_approval_id) that
     * updateItemInfo fills field by field; the temporary one shows in no box.
     */
    private Object templateInfo(Call call) {
        JsonObject tpl = call.state.find("templates", "tpl_id", call.param("tpl_id"));
        if (tpl == null) {
            return Reply.fail(Reply.REFUSED, "模板不存在");
        }
        JsonObject tmp = new JsonObject();
        tmp.addProperty("id", String.valueOf(nextId(call)));
        tmp.addProperty("title", str(tpl, "tpl_name"));
        tmp.addProperty("template_id", str(tpl, "tpl_id"));
        tmp.addProperty("user_id", uid(call));
        tmp.addProperty("create_time", now());
        tmp.addProperty("state", -1);
        tmp.add("items", tpl.getAsJsonArray("items").deepCopy());
        tmp.add("boxes", new JsonObject());
        call.state.list("approvals").add(tmp);
        JsonObject data = new JsonObject();
        data.addProperty("title", str(tpl, "tpl_name"));
        data.addProperty("flow_path", str(tpl, "flow_path"));
        data.addProperty("flow_path_url", call.baseUrl + "/flow/" + str(tpl, "tpl_id"));
        data.addProperty("tmp_approval_id", str(tmp, "id"));
        data.add("attachment_list", new JsonArray());
        data.add("items", tpl.getAsJsonArray("items").deepCopy());
        return Reply.ok(data);
    }

    /** /flow/{tpl_id}: the template's steps, the sender first, then each approver in turn. */
    private Object flowChart(Call call) {
        JsonObject tpl = call.state.find("templates", "tpl_id", call.path.substring(call.path.lastIndexOf('/') + 1));
        if (tpl == null) {
            return new Reply.Raw(404, "text/plain", "no such template".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        List<String> steps = new ArrayList<>();
        steps.add("1. 发起人");
        for (JsonElement e : tpl.getAsJsonArray("flow")) {
            JsonObject u = call.state.user(e.getAsString());
            steps.add((steps.size() + 1) + ". " + (u == null ? e.getAsString() : str(u, "name") + "（" + str(u, "position") + "）"));
        }
        return Reply.page(str(tpl, "tpl_name") + " 流程图", steps);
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
                    if (str(d, "id").equals(str(x.getAsJsonObject(), "depart_id"))) {
                        members.add(call.state.publicUser(user));
                    }
                }
            }
            d.add("user_list", members);
            d.addProperty("user_num", String.valueOf(members.size()));
            d.addProperty("all_user_num", String.valueOf(members.size()));
            data.add(d);
        }
        return Reply.ok(data);
    }
}
