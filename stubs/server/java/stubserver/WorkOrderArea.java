// Stands in for the OA server: IT work orders (/Api/WorkOrder/...): tabs, the five lists, raise,
// accept, transfer or assign, finish, follow-up comments and rating, with each step in the detail.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Seed (seed-workorder.json): "workorder_menu" (tabs), "workorder_tip", "workorder_departments",
 * "workorder_types" (each with its department_id), "workorder_staff" (who handles a department;
 * manager 1 may assign) and "work_orders". An order's work_order_status: "0" waits for a handler,
 * "1" is being handled by receipt_user_id, "4" is finished and waits for the raiser's rating,
 * "2" is rated and closed. Each step goes into the order's "process"; "comments" holds follow-ups.
 */
final class WorkOrderArea implements Area {

    private static final int PAGE_SIZE = 10;
    private static final String[] SCORE_NAMES = {"", "满意", "一般", "不满意"};

    @Override
    public void register(Routes routes) {
        String p = "/Api/WorkOrder/";
        routes.post(p + "getMenuList", call -> Reply.ok(call.state.list("workorder_menu")));
        routes.post(p + "waitList", call -> list(call, "wait"));
        routes.post(p + "dealList", call -> list(call, "deal"));
        routes.post(p + "completeList", call -> list(call, "complete"));
        routes.post(p + "waitCommentList", call -> list(call, "comment"));
        routes.post(p + "myList", call -> list(call, "my"));
        routes.post(p + "getTip", call -> Reply.ok(call.state.object("workorder_tip").get("text")));
        routes.post(p + "getDepartmentList", call -> Reply.ok(call.state.list("workorder_departments")));
        routes.post(p + "getWorkTypeList", this::workTypes);
        routes.post(p + "create", this::create);
        routes.post(p + "getDetail", this::detail);
        routes.post(p + "receipt", this::receipt);
        routes.post(p + "complete", this::complete);
        routes.post(p + "addComments", this::addComments);
        routes.post(p + "getWorkList", this::workList);
        routes.post(p + "deliver", call -> handOn(call, false));
        routes.post(p + "plan", call -> handOn(call, true));
        routes.post(p + "comment", this::comment);
    }

    private Object list(Call call, String tab) {
        String me = call.session.userId;
        List<JsonObject> rows = new ArrayList<>();
        JsonArray orders = call.state.list("work_orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (shows(call.state, o, tab, me)) {
                rows.add(row(call.state, o));
            }
        }
        int page = Math.max(1, toInt(call.param("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(rows.size()));
        data.add("list", list);
        return Reply.ok(data);
    }

    /** Whether the order is in the user's tab. */
    static boolean shows(StubState state, JsonObject o, String tab, String me) {
        String status = text(o, "work_order_status");
        boolean mine = me.equals(text(o, "user_id"));
        boolean handling = me.equals(text(o, "receipt_user_id"));
        switch (tab) {
            case "wait":
                return "0".equals(status) && staff(state, departmentOf(state, o), me) != null;
            case "deal":
                return "1".equals(status) && handling;
            case "complete":
                return "2".equals(status) && (handling || mine);
            case "comment":
                return "4".equals(status) && mine;
            default:
                return mine;
        }
    }

    /** The order as a list row: its own fields plus the raiser's and handler's names and phones. */
    private static JsonObject row(StubState state, JsonObject o) {
        JsonObject row = o.deepCopy();
        row.remove("process");
        row.remove("comments");
        for (String key : new String[]{"receipt_time", "complete_time", "comment_time", "score_name"}) {
            if (!row.has(key)) {
                row.addProperty(key, "");
            }
        }
        row.addProperty("status_name", statusName(text(o, "work_order_status")));
        JsonObject type = state.find("workorder_types", "work_type_id", text(o, "work_type_id"));
        row.addProperty("work_type_name", type == null ? "" : text(type, "type_name"));
        person(row, "create_user_", state.user(text(o, "user_id")));
        person(row, "deal_user_", state.user(text(o, "receipt_user_id")));
        return row;
    }

    private static void person(JsonObject row, String prefix, JsonObject user) {
        row.addProperty(prefix + "name", user == null ? "" : text(user, "name"));
        row.addProperty(prefix + "emp_no", user == null ? "" : text(user, "emp_no"));
        row.addProperty(prefix + "mobile", user == null ? "" : text(user, "mobile"));
    }

    private Object workTypes(Call call) {
        JsonArray types = new JsonArray();
        for (JsonElement e : call.state.list("workorder_types")) {
            if (call.param("department_id").equals(text(e.getAsJsonObject(), "department_id"))) {
                types.add(e);
            }
        }
        return Reply.ok(types);
    }

    private Object create(Call call) {
        JsonObject type = call.state.find("workorder_types", "work_type_id", call.param("work_type_id"));
        if (type == null) {
            return Reply.fail(Reply.REFUSED, "请选择问题类型");
        }
        if (call.param("problem").trim().isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请填写问题内容");
        }
        JsonArray orders = call.state.list("work_orders");
        int id = 0;
        for (JsonElement e : orders) {
            id = Math.max(id, toInt(text(e.getAsJsonObject(), "work_order_id"), 0));
        }
        id++;
        String now = now();
        JsonObject o = new JsonObject();
        o.addProperty("work_order_id", String.valueOf(id));
        o.addProperty("work_order_no", "GD" + now.substring(0, 10).replace("-", "") + String.format("%04d", id));
        o.addProperty("work_type_id", text(type, "work_type_id"));
        JsonObject department = call.state.find("workorder_departments", "department_id", text(type, "department_id"));
        o.addProperty("title", (department == null ? "" : text(department, "department_name") + "-") + text(type, "type_name"));
        o.addProperty("user_id", call.session.userId);
        o.addProperty("receipt_user_id", "");
        o.addProperty("problem", call.param("problem"));
        o.addProperty("oss_ids", call.param("oss_ids"));
        o.addProperty("work_order_status", "0");
        o.addProperty("create_time", now);
        o.add("process", new JsonArray());
        o.add("comments", new JsonArray());
        step(o, "提交工单", text(call.user(), "name") + " 提交了工单", call.user());
        orders.add(o);
        return Reply.fail(Reply.OK, "工单已提交");
    }

    private Object detail(Call call) {
        return detail(call, call.param("work_order_id"));
    }

    /**
     * The reply of getDetail for an order; /api/message/info answers a work-order message (type 6,
     * which names the order) with this too.
     */
    static Object detail(Call call, String workOrderId) {
        JsonObject o = call.state.find("work_orders", "work_order_id", workOrderId);
        if (o == null) {
            return Reply.fail(Reply.REFUSED, "工单不存在");
        }
        return Reply.ok(detail(call.state, call.baseUrl, o, call.session.userId));
    }

    /**
     * The detail as the app reads it. auth 1 lets the user act on the order in its present status
     * (department staff on a waiting one, the handler on one being handled, the raiser on a finished
     * one); is_manager 1 marks a manager of the order's department.
     */
    static JsonObject detail(StubState state, String baseUrl, JsonObject o, String me) {
        JsonObject d = row(state, o);
        String status = text(o, "work_order_status");
        JsonObject staff = staff(state, departmentOf(state, o), me);
        int isManager = staff != null && staff.has("manager") ? staff.get("manager").getAsInt() : 0;
        boolean auth = "0".equals(status) ? staff != null
                : "1".equals(status) ? me.equals(text(o, "receipt_user_id"))
                : "4".equals(status) && me.equals(text(o, "user_id"));
        d.addProperty("is_manager", isManager);
        d.addProperty("auth", auth ? 1 : 0);
        JsonArray files = new JsonArray();
        for (String id : text(o, "oss_ids").split(",")) {
            StubState.StoredFile file = id.trim().isEmpty() ? null : state.file(id.trim());
            if (file != null) {
                JsonObject f = new JsonObject();
                try {
                    f.addProperty("object", FileArea.describe(baseUrl, file).get("url").getAsString());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                files.add(f);
            }
        }
        d.add("file_list", files);
        JsonArray process = o.getAsJsonArray("process").deepCopy();
        JsonObject next = new JsonObject();
        next.addProperty("type_name", "2".equals(status) ? "已完结" : statusName(status));
        next.addProperty("process_info", "");
        next.addProperty("mobile", "");
        next.addProperty("is_process", "2".equals(status) ? 1 : 0);
        next.addProperty("is_end", 1);
        process.add(next);
        d.add("process", process);
        d.add("comments", o.getAsJsonArray("comments").deepCopy());
        return d;
    }

    private Object receipt(Call call) {
        JsonObject o = call.state.find("work_orders", "work_order_id", call.param("work_order_id"));
        if (o == null || !"0".equals(text(o, "work_order_status"))) {
            return Reply.fail(Reply.REFUSED, "工单已被接单");
        }
        if (staff(call.state, departmentOf(call.state, o), call.session.userId) == null) {
            return Reply.fail(Reply.REFUSED, "您不是该部门的处理人员");
        }
        o.addProperty("work_order_status", "1");
        o.addProperty("receipt_user_id", call.session.userId);
        o.addProperty("receipt_time", now());
        o.addProperty("receipt_content", call.param("receipt_content"));
        step(o, "接单", text(call.user(), "name") + " 接单" + note(call.param("receipt_content")), call.user());
        return Reply.fail(Reply.OK, "接单成功");
    }

    private Object complete(Call call) {
        JsonObject o = call.state.find("work_orders", "work_order_id", call.param("work_order_id"));
        if (o == null || !"1".equals(text(o, "work_order_status")) || !call.session.userId.equals(text(o, "receipt_user_id"))) {
            return Reply.fail(Reply.REFUSED, "您不是该工单的处理人");
        }
        o.addProperty("work_order_status", "4");
        o.addProperty("complete_time", now());
        o.addProperty("reply_content", call.param("reply_content"));
        step(o, "处理完成", text(call.user(), "name") + " 处理完成" + note(call.param("reply_content")), call.user());
        return Reply.fail(Reply.OK, "处理完成");
    }

    private Object addComments(Call call) {
        JsonObject o = call.state.find("work_orders", "work_order_id", call.param("work_order_id"));
        if (o == null) {
            return Reply.fail(Reply.REFUSED, "工单不存在");
        }
        if (call.param("content").trim().isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请填写附言");
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", call.session.userId);
        c.addProperty("desc", text(call.user(), "name") + " " + now() + "：");
        c.addProperty("content", call.param("content"));
        o.getAsJsonArray("comments").add(c);
        return Reply.fail(Reply.OK, "附言已添加");
    }

    /** Department staff who may take the order over, the asking user left out. */
    private Object workList(Call call) {
        JsonObject o = call.state.find("work_orders", "work_order_id", call.param("work_order_id"));
        if (o == null) {
            return Reply.fail(Reply.REFUSED, "工单不存在");
        }
        JsonArray people = new JsonArray();
        for (JsonElement e : call.state.list("workorder_staff")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject user = call.state.user(text(st, "user_id"));
            if (text(st, "department_id").equals(departmentOf(call.state, o)) && user != null
                    && !call.session.userId.equals(text(st, "user_id"))) {
                JsonObject p = new JsonObject();
                p.addProperty("user_id", text(user, "id"));
                p.addProperty("user_name", text(user, "name"));
                people.add(p);
            }
        }
        return Reply.ok(people);
    }

    /**
     * plan: department staff assign a waiting (or reassign a handled) order; deliver: the handler
     * passes the order on. Either way the chosen person handles it from then on.
     */
    private Object handOn(Call call, boolean plan) {
        JsonObject o = call.state.find("work_orders", "work_order_id", call.param("work_order_id"));
        String me = call.session.userId;
        String status = o == null ? "" : text(o, "work_order_status");
        String department = o == null ? "" : departmentOf(call.state, o);
        boolean allowed = plan ? ("0".equals(status) || "1".equals(status)) && staff(call.state, department, me) != null
                : "1".equals(status) && me.equals(text(o, "receipt_user_id"));
        if (!allowed) {
            return Reply.fail(Reply.REFUSED, plan ? "您不能分配该工单" : "您不是该工单的处理人");
        }
        String to = call.param("receipt_user_id");
        JsonObject user = call.state.user(to);
        if (user == null || staff(call.state, department, to) == null) {
            return Reply.fail(Reply.REFUSED, plan ? "请选择分配人员" : "请选择移交人员");
        }
        String content = call.param(plan ? "plan_content" : "deliver_content");
        if ("0".equals(status)) {
            o.addProperty("receipt_time", now());
        }
        o.addProperty("work_order_status", "1");
        o.addProperty("receipt_user_id", to);
        step(o, plan ? "分配" : "移交", text(call.user(), "name") + (plan ? " 分配给 " : " 移交给 ")
                + text(user, "name") + note(content), call.user());
        return Reply.fail(Reply.OK, plan ? "分配成功" : "移交成功");
    }

    private Object comment(Call call) {
        JsonObject o = call.state.find("work_orders", "work_order_id", call.param("work_order_id"));
        if (o == null || !"4".equals(text(o, "work_order_status")) || !call.session.userId.equals(text(o, "user_id"))) {
            return Reply.fail(Reply.REFUSED, "该工单不能评价");
        }
        int score = toInt(call.param("score_type"), 0);
        if (score < 1 || score >= SCORE_NAMES.length) {
            return Reply.fail(Reply.REFUSED, "您还未选择满意度");
        }
        o.addProperty("work_order_status", "2");
        o.addProperty("score_type", String.valueOf(score));
        o.addProperty("score_name", SCORE_NAMES[score]);
        o.addProperty("comment_content", call.param("comment_content"));
        o.addProperty("comment_time", now());
        step(o, "评价", text(call.user(), "name") + " 评价：" + SCORE_NAMES[score] + note(call.param("comment_content")), call.user());
        return Reply.fail(Reply.OK, "评价成功");
    }

    private static void step(JsonObject o, String type, String info, JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("type_name", type);
        p.addProperty("process_info", now() + " " + info);
        p.addProperty("mobile", user == null ? "" : text(user, "mobile"));
        p.addProperty("is_process", 1);
        p.addProperty("is_end", 0);
        o.getAsJsonArray("process").add(p);
    }

    private static String note(String content) {
        return content == null || content.trim().isEmpty() ? "" : "：" + content.trim();
    }

    private static String departmentOf(StubState state, JsonObject o) {
        JsonObject type = state.find("workorder_types", "work_type_id", text(o, "work_type_id"));
        return type == null ? "" : text(type, "department_id");
    }

    /** The user's staff entry for the department, or null when the user doesn't handle it. */
    private static JsonObject staff(StubState state, String department, String userId) {
        for (JsonElement e : state.list("workorder_staff")) {
            JsonObject st = e.getAsJsonObject();
            if (department.equals(text(st, "department_id")) && userId.equals(text(st, "user_id"))) {
                return st;
            }
        }
        return null;
    }

    private static String statusName(String status) {
        switch (status) {
            case "0":
                return "待接单";
            case "1":
                return "处理中";
            case "4":
                return "待评价";
            case "2":
                return "已评价";
            default:
                return "已关闭";
        }
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int toInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
