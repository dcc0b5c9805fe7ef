// Stands in for the OA server: the workbench record modules (payslips, artist schedules,
// copyright records, contracts and their performance, counterparties, film and TV evaluations).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Seeded from seed-records.json: "salaries" (each with its user_id), "stars" (each with its
 * trips), "copyrights", "contracts" (each with its flow of steps and its performance plans, each
 * plan with the payments recorded against it), "opposites" (counterparties, type 1, and artists,
 * type 2) and "films" (with the 影视剧评估 approvals sent since). Every reply is worked out from
 * those lists, and every write changes them.
 */
final class RecordsArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.post("/Api/Salary/getList", this::salaryList);
        routes.post("/Api/Salary/getInfo", this::salaryInfo);
        routes.post("/api/Star/getList", this::starList);
        routes.post("/api/Star/getDetail", this::starDetail);
        routes.post("/Api/Copyright/getTabList", this::copyrightTabs);
        routes.post("/Api/Copyright/getList", this::copyrightList);
        routes.post("/Api/Copyright/detail", this::copyrightDetail);
        routes.post("/api/Fulfil/getTab", this::contractTabs);
        routes.post("/api/Fulfil/getList", this::contractList);
        routes.post("/api/Fulfil/getInfo", this::contractInfo);
        routes.post("/api/Fulfil/getPlanList", this::planList);
        routes.post("/api/Fulfil/addPlan", this::addPlan);
        routes.post("/api/Fulfil/delPlan", this::delPlan);
        routes.post("/api/Fulfil/changePlanTime", this::changePlanTime);
        routes.post("/api/Fulfil/confirmPlan", this::confirmPlan);
        routes.post("/api/Fulfil/getPlanInfo", this::planInfo);
        routes.post("/api/Fulfil/addPlanInfo", this::addPlanInfo);
        routes.post("/api/Fulfil/getContract", this::contractsToOffset);
        routes.post("/api/Fulfil/flowOperate", this::flowOperate);
        routes.post("/api/Approval/getRelationCounterList", call -> relationList(call, "1"));
        routes.post("/api/Approval/getRelationActorList", call -> relationList(call, "2"));
        routes.post("/api/Opposite/getList", this::oppositeList);
        routes.post("/api/Opposite/getInfo", this::oppositeInfo);
        routes.post("/api/filmTv/getFlowList", this::filmList);
    }

    // ---- helpers ----

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- payslips ----

    /** The user's entries grouped per year, newest year first. */
    private Object salaryList(Call call) {
        String userId = text(call.user(), "id");
        Map<Integer, JsonArray> years = new TreeMap<>((a, b) -> b - a);
        for (JsonElement e : call.state.list("salaries")) {
            JsonObject s = e.getAsJsonObject();
            if (!userId.equals(text(s, "user_id"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", text(s, "id"));
            item.addProperty("type", s.get("type").getAsInt());
            item.addProperty("title", text(s, "title"));
            years.computeIfAbsent(s.get("year").getAsInt(), y -> new JsonArray()).add(item);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, JsonArray> y : years.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("year", y.getKey());
            group.add("list", y.getValue());
            data.add(group);
        }
        return Reply.ok(data);
    }

    private Object salaryInfo(Call call) {
        JsonObject s = call.state.find("salaries", "id", call.param("id"));
        if (s == null || !text(s, "type").equals(call.param("type"))
                || !text(s, "user_id").equals(text(call.user(), "id"))) {
            return Reply.fail(Reply.REFUSED, "记录不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", text(s, "title"));
        data.addProperty("real_salary", text(s, "real_salary"));
        data.add("list", s.get("list").deepCopy());
        return Reply.ok(data);
    }

    // ---- artist schedules ----

    /** Artists free on every day from start_date to end_date (all of them when no dates are sent). */
    private Object starList(Call call) {
        String start = call.param("start_date");
        String end = call.param("end_date");
        if (start.isEmpty() != end.isEmpty()) {
            start = end = start.isEmpty() ? end : start;
        }
        if (end.compareTo(start) < 0) {
            return Reply.fail(Reply.REFUSED, "结束日期不能早于开始日期");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : call.state.list("stars")) {
            JsonObject star = e.getAsJsonObject();
            boolean free = true;
            if (!start.isEmpty()) {
                for (JsonElement t : star.getAsJsonArray("trips")) {
                    JsonObject trip = t.getAsJsonObject();
                    if (text(trip, "start_date").compareTo(end) <= 0 && text(trip, "end_date").compareTo(start) >= 0) {
                        free = false;
                    }
                }
            }
            if (free) {
                JsonObject item = new JsonObject();
                item.addProperty("form_data_id", text(star, "form_data_id"));
                item.addProperty("name", text(star, "name"));
                item.addProperty("avatar_url", text(star, "avatar_url"));
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    /**
     * The artist, the months that hold trips (and the current one), and the trips of the month
     * asked for (the current month when none is sent).
     */
    private Object starDetail(Call call) {
        JsonObject star = call.state.find("stars", "form_data_id", call.param("form_data_id"));
        if (star == null) {
            return Reply.fail(Reply.REFUSED, "艺人不存在");
        }
        String month = call.param("month").isEmpty() ? today().substring(0, 7) : call.param("month");
        TreeMap<String, Boolean> months = new TreeMap<>();
        months.put(today().substring(0, 7), true);
        JsonArray trips = new JsonArray();
        for (JsonElement t : star.getAsJsonArray("trips")) {
            JsonObject trip = t.getAsJsonObject();
            months.put(text(trip, "start_date").substring(0, 7), true);
            if (text(trip, "start_date").startsWith(month) || text(trip, "end_date").startsWith(month)) {
                trips.add(trip.deepCopy());
            }
        }
        JsonArray monthList = new JsonArray();
        for (String m : months.keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("month", m);
            item.addProperty("is_default", m.equals(month) ? 1 : 0);
            monthList.add(item);
        }
        JsonObject starData = new JsonObject();
        for (String f : new String[]{"name", "sex", "avatar_url", "height", "tag"}) {
            starData.addProperty(f, text(star, f));
        }
        JsonObject data = new JsonObject();
        data.add("star_data", starData);
        data.add("star_photos", star.get("photos").deepCopy());
        data.add("month_list", monthList);
        data.add("trip_list", trips);
        return Reply.ok(data);
    }

    static final int PAGE = 10;

    /** "", "null" (an unset filter the app sends as text) and "all" mean no filter. */
    static boolean unset(String value) {
        return value.isEmpty() || "null".equals(value) || "all".equals(value);
    }

    /** Seconds since 1970 of a "yyyy-MM-dd HH:mm" time, or -1. */
    static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Keeps the items whose time lies within start..end (Unix seconds, either may be unset). */
    static boolean inRange(String time, String start, String end) {
        long t = seconds(time);
        return (unset(start) || t >= Long.parseLong(start)) && (unset(end) || t <= Long.parseLong(end));
    }

    static JsonArray page(List<JsonObject> all, String p, int size) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(p));
        } catch (NumberFormatException ignored) {
            // the first page
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    static JsonObject listData(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** A detail in the shape of an approval's (data.info with its form items), as the detail screen reads it. */
    static JsonObject detail(JsonObject record, String id, String title, String status, String createTime,
                             JsonArray fields) {
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("title", title);
        info.addProperty("status", "1");
        info.addProperty("status_str", status);
        info.addProperty("create_time", String.valueOf(seconds(createTime))); // Unix seconds, as the screens read it
        info.addProperty("a_type", "0");
        info.addProperty("approval_type", "1");
        info.addProperty("template_id", "0");
        info.addProperty("commit_name", text(record, "user_name"));
        info.add("attachment_list", new JsonArray());
        info.add("all_approval_list", new JsonArray());
        info.add("no_approval_list", new JsonArray());
        JsonArray items = new JsonArray();
        int n = 0;
        for (JsonElement e : fields) {
            JsonObject f = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("title", text(f, "title"));
            item.addProperty("name", "field" + (++n));
            item.addProperty("f_type", "text");
            item.addProperty("value", text(f, "value"));
            item.addProperty("value_name", text(f, "value"));
            items.add(item);
        }
        JsonObject form = new JsonObject();
        form.addProperty("id", id);
        form.addProperty("title", title);
        form.add("item", items);
        info.add("item", form);
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("log", new JsonArray());
        data.add("notify_log", new JsonArray());
        JsonObject detailsLog = new JsonObject();
        detailsLog.add("user_info", new JsonArray());
        data.add("details_log", detailsLog);
        return data;
    }

    // ---- copyright records ----

    private Object copyrightTabs(Call call) {
        JsonArray data = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("name", "全部");
        all.addProperty("status", "all");
        all.addProperty("count", call.state.list("copyrights").size());
        all.addProperty("color", "#1E6FFF");
        data.add(all);
        for (JsonElement e : call.state.list("copyright_status")) {
            JsonObject tab = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement c : call.state.list("copyrights")) {
                if (text(c.getAsJsonObject(), "status").equals(text(tab, "status"))) {
                    count++;
                }
            }
            tab.addProperty("count", count);
            data.add(tab);
        }
        return Reply.ok(data);
    }

    /** By status (a tab) and page, or by keyword and time range (the search, with limit=all). */
    private Object copyrightList(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state.list("copyrights")) {
            JsonObject c = e.getAsJsonObject();
            if ((unset(call.param("status")) || text(c, "status").equals(call.param("status")))
                    && (unset(call.param("keyword")) || text(c, "item_name").contains(call.param("keyword")))
                    && inRange(text(c, "add_time"), call.param("start_time"), call.param("end_time"))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "item_name", "add_time", "item_user", "user_avatar"}) {
                    row.addProperty(f, text(c, f));
                }
                JsonObject status = call.state.find("copyright_status", "status", text(c, "status"));
                row.addProperty("item_status_name", status == null ? "" : text(status, "name"));
                // the list takes the colour's hex digits alone (the tabs take "#RRGGBB")
                row.addProperty("status_color", status == null ? "" : text(status, "color").replace("#", ""));
                found.add(row);
            }
        }
        JsonArray list = "all".equals(call.param("limit")) ? page(found, "1", found.size()) : page(found, call.param("p"), PAGE);
        return Reply.ok(listData(list));
    }

    private Object copyrightDetail(Call call) {
        JsonObject c = call.state.find("copyrights", "id", call.param("id"));
        if (c == null) {
            return Reply.fail(Reply.REFUSED, "记录不存在");
        }
        JsonObject status = call.state.find("copyright_status", "status", text(c, "status"));
        JsonObject record = c.deepCopy();
        record.addProperty("user_name", text(c, "item_user"));
        return Reply.ok(detail(record, text(c, "id"), text(c, "item_name"), status == null ? "" : text(status, "name"),
                text(c, "add_time"), c.getAsJsonArray("fields")));
    }

    // ---- contracts ----

    /** The step a contract's flow is at ("0" once the flow has ended). */
    static String flowType(JsonObject contract) {
        JsonArray flow = contract.getAsJsonArray("flow");
        int step = contract.get("step").getAsInt();
        return step < flow.size() ? flow.get(step).getAsString() : "0";
    }

    static final List<String> PERFORM = Arrays.asList("22", "31", "41", "42", "51", "52");
    static final List<String> SUMMARY = Arrays.asList("23", "33", "43", "54");
    static final List<String> RATING = Arrays.asList("24", "32", "44", "53");
    static final String[] FLOW_NAMES = {"合同确认", "合同履行", "履行情况总结", "相对方评级"};

    static String flowName(String flowType) {
        if ("21".equals(flowType)) return FLOW_NAMES[0];
        if (PERFORM.contains(flowType)) return FLOW_NAMES[1];
        if (SUMMARY.contains(flowType)) return FLOW_NAMES[2];
        if (RATING.contains(flowType)) return FLOW_NAMES[3];
        return "已结束";
    }

    static JsonObject contract(Call call, String id) {
        JsonObject c = call.state.find("contracts", "id", id);
        return c != null ? c : call.state.find("contracts", "fulfil_id", id);
    }

    private Object contractTabs(Call call) {
        String[][] tabs = {{"1", "待处理", "#FF4040"}, {"2", "已结束", "#999999"}, {"3", "全部", "#1E6FFF"}};
        JsonArray data = new JsonArray();
        for (String[] t : tabs) {
            int count = 0;
            for (JsonElement e : call.state.list("contracts")) {
                if (contractInTab(e.getAsJsonObject(), t[0])) {
                    count++;
                }
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("type", t[0]);
            tab.addProperty("name", t[1]);
            tab.addProperty("count", "3".equals(t[0]) ? 0 : count);
            tab.addProperty("color", t[2]);
            data.add(tab);
        }
        return Reply.ok(data);
    }

    static boolean contractInTab(JsonObject c, String type) {
        boolean ended = "0".equals(flowType(c));
        return "3".equals(type) || ("1".equals(type) && !ended) || ("2".equals(type) && ended);
    }

    private Object contractList(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state.list("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (contractInTab(c, unset(call.param("type")) ? "3" : call.param("type")) // the search sends "all"
                    && (unset(call.param("keyword")) || text(c, "title").contains(call.param("keyword"))
                        || text(c, "contract_no").contains(call.param("keyword")))
                    && inRange(text(c, "create_time"), call.param("start_time"), call.param("end_time"))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "title", "create_time", "user_name", "user_avatar"}) {
                    row.addProperty(f, text(c, f));
                }
                found.add(row);
            }
        }
        return Reply.ok(listData(page(found, call.param("p"), PAGE)));
    }

    private Object contractInfo(Call call) {
        JsonObject c = contract(call, call.param("id"));
        if (c == null) {
            return Reply.fail(Reply.REFUSED, "合同不存在");
        }
        JsonArray fields = new JsonArray();
        JsonObject opposite = call.state.find("opposites", "id", text(c, "opposite_id"));
        String[][] shown = {{"合同编号", text(c, "contract_no")}, {"合同金额", text(c, "amount")},
                {"相对方", opposite == null ? "" : text(opposite, "title")}, {"当前环节", flowName(flowType(c))},
                {"履行情况总结", text(c, "summary")}};
        for (String[] f : shown) {
            JsonObject field = new JsonObject();
            field.addProperty("title", f[0]);
            field.addProperty("value", f[1]);
            fields.add(field);
        }
        JsonObject data = detail(c, text(c, "id"), text(c, "title"), flowName(flowType(c)), text(c, "create_time"), fields);
        JsonObject fulfil = new JsonObject();
        fulfil.addProperty("cate", text(c, "cate"));
        fulfil.addProperty("settle_type", text(c, "fund_type"));
        fulfil.addProperty("flow_type", flowType(c));
        fulfil.addProperty("flow_type_name", flowName(flowType(c)));
        data.add("fulfil", fulfil);
        return Reply.ok(data);
    }

    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * What is left of a plan: its amount less the payments recorded against it. A record's
     * amount_type is its way (1 received, 2 paid): one the other way from the contract's fund_type
     * adds to what is left.
     */
    static BigDecimal left(JsonObject contract, JsonObject plan) {
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement r : plan.getAsJsonArray("records")) {
            BigDecimal amount = money(text(r.getAsJsonObject(), "amount"));
            paid = text(r.getAsJsonObject(), "amount_type").equals(text(contract, "fund_type")) ? paid.add(amount) : paid.subtract(amount);
        }
        return money(text(plan, "expect_amount")).subtract(paid);
    }

    /** What is left of all a contract's plans. */
    static BigDecimal left(JsonObject contract) {
        BigDecimal left = BigDecimal.ZERO;
        for (JsonElement p : contract.getAsJsonArray("plans")) {
            left = left.add(left(contract, p.getAsJsonObject()));
        }
        return left;
    }

    static String planDate(JsonObject plan) {
        String date = text(plan, "expect_date");
        if (!date.isEmpty() && date.chars().allMatch(Character::isDigit)) {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(date) * 1000));
        }
        return date;
    }

    static JsonObject content(String name, String value) {
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        line.addProperty("value", value);
        return line;
    }

    /** A plan as its card shows it. */
    static JsonObject planRow(JsonObject contract, JsonObject plan) {
        boolean receive = "1".equals(text(contract, "fund_type"));
        boolean confirmed = "1".equals(text(plan, "state"));
        JsonObject row = new JsonObject();
        row.addProperty("lid", text(plan, "lid"));
        row.addProperty("title", text(plan, "title"));
        row.addProperty("contract_no", text(contract, "contract_no"));
        row.addProperty("fund_type", text(contract, "fund_type"));
        row.addProperty("edit_type", text(plan, "edit_type"));
        row.addProperty("is_fulfil", confirmed ? "0" : "1");
        row.addProperty("select_title", "确认履行完成");
        row.addProperty("btn_title", "变更时间");
        JsonArray lines = new JsonArray();
        lines.add(content("计划日期", planDate(plan)));
        lines.add(content(receive ? "计划收款金额" : "计划付款金额", money(money(text(plan, "expect_amount")))));
        lines.add(content(receive ? "已收款金额" : "已付款金额",
                money(money(text(plan, "expect_amount")).subtract(left(contract, plan)))));
        lines.add(content("剩余金额", money(left(contract, plan))));
        lines.add(content("状态", confirmed ? "已确认" : "履行中"));
        row.add("content_list", lines);
        return row;
    }

    static JsonObject planData(JsonObject c) {
        String flow = flowType(c);
        JsonObject data = new JsonObject();
        data.addProperty("is_add", PERFORM.contains(flow) ? 1 : 0);
        data.addProperty("fulfil_id", text(c, "fulfil_id"));
        JsonArray plans = new JsonArray();
        boolean allConfirmed = true;
        for (JsonElement e : c.getAsJsonArray("plans")) {
            plans.add(planRow(c, e.getAsJsonObject()));
            allConfirmed &= "1".equals(text(e.getAsJsonObject(), "state"));
        }
        JsonArray buttons = new JsonArray();
        if (PERFORM.contains(flow) && allConfirmed) {
            JsonObject button = new JsonObject();
            button.addProperty("name", "1".equals(text(c, "fund_type")) ? "已确认全部收款" : "已确认全部付款");
            button.addProperty("operation", "103");
            buttons.add(button);
        }
        data.add("btn_list", buttons);
        data.add("list", plans);
        return data;
    }

    private Object planList(Call call) {
        JsonObject c = contract(call, call.param("id"));
        return c == null ? Reply.fail(Reply.REFUSED, "合同不存在") : Reply.ok(planData(c));
    }

    private Object addPlan(Call call) {
        JsonObject c = contract(call, call.param("fulfil_id"));
        if (c == null) {
            return Reply.fail(Reply.REFUSED, "合同不存在");
        }
        JsonArray plans = c.getAsJsonArray("plans");
        JsonObject plan = new JsonObject();
        plan.addProperty("lid", String.valueOf(nextLid(call)));
        plan.addProperty("title", "履行计划" + (plans.size() + 1));
        plan.addProperty("edit_type", "1");
        plan.addProperty("expect_date", today());
        plan.addProperty("expect_amount", "0.00");
        plan.addProperty("state", "0");
        plan.add("records", new JsonArray());
        plans.add(plan);
        return Reply.ok(planData(c));
    }

    static int nextLid(Call call) {
        int max = 0;
        for (JsonElement e : call.state.list("contracts")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("plans")) {
                max = Math.max(max, Integer.parseInt(text(p.getAsJsonObject(), "lid")));
            }
        }
        return max + 1;
    }

    /** Removes the contract's last plan (one is always kept). */
    private Object delPlan(Call call) {
        JsonObject c = contract(call, call.param("fulfil_id"));
        if (c == null) {
            return Reply.fail(Reply.REFUSED, "合同不存在");
        }
        JsonArray plans = c.getAsJsonArray("plans");
        if (plans.size() <= 1) {
            return Reply.fail(Reply.REFUSED, "至少保留一个");
        }
        plans.remove(plans.size() - 1);
        return Reply.ok(planData(c));
    }

    /** The plan with the given lid, and its contract. */
    static JsonObject[] plan(Call call, String lid) {
        for (JsonElement e : call.state.list("contracts")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("plans")) {
                if (text(p.getAsJsonObject(), "lid").equals(lid)) {
                    return new JsonObject[]{e.getAsJsonObject(), p.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private Object changePlanTime(Call call) {
        JsonObject[] found = plan(call, call.param("lid"));
        if (found == null) {
            return Reply.fail(Reply.REFUSED, "履行计划不存在");
        }
        JsonObject change = new JsonObject();
        change.addProperty("from", text(found[1], "expect_date"));
        change.addProperty("to", call.param("expect_date"));
        change.addProperty("content", call.param("content"));
        change.addProperty("attachment", call.param("attachment"));
        if (!found[1].has("changes")) {
            found[1].add("changes", new JsonArray());
        }
        found[1].getAsJsonArray("changes").add(change);
        found[1].addProperty("expect_date", call.param("expect_date"));
        return Reply.ok(null);
    }

    /** lid may list several plans, joined by commas. */
    private Object confirmPlan(Call call) {
        List<JsonObject> plans = new ArrayList<>();
        for (String lid : call.param("lid").split(",")) {
            JsonObject[] found = plan(call, lid.trim());
            if (found == null) {
                return Reply.fail(Reply.REFUSED, "履行计划不存在");
            }
            plans.add(found[1]);
        }
        for (JsonObject p : plans) {
            p.addProperty("state", "1");
            p.addProperty("confirm_content", call.param("content"));
        }
        JsonObject reply = Reply.ok(null);
        reply.addProperty("msg", "已确认");
        return reply;
    }

    /**
     * is_view=1: the payments recorded (read only), each titled its own way; else one blank row to
     * fill in. fund_type (1 receive, 2 pay) is the choice the dialog offers; the row of a plan of
     * edit_type 1 is titled that way, as its payment is recorded (see addPlanInfo).
     */
    private Object planInfo(Call call) {
        JsonObject[] found = plan(call, call.param("lid"));
        if (found == null) {
            return Reply.fail(Reply.REFUSED, "履行计划不存在");
        }
        JsonObject c = found[0];
        JsonObject plan = found[1];
        boolean chosen = "1".equals(text(plan, "edit_type")) && call.param("fund_type").matches("[12]");
        boolean receive = "1".equals(chosen ? call.param("fund_type") : text(c, "fund_type"));
        JsonObject opposite = call.state.find("opposites", "id", text(c, "opposite_id"));
        JsonArray rows = new JsonArray();
        if ("1".equals(call.param("is_view"))) {
            for (JsonElement r : plan.getAsJsonArray("records")) {
                rows.add(editRow(c, opposite, r.getAsJsonObject(), "1".equals(text(r.getAsJsonObject(), "amount_type"))));
            }
        } else {
            call.state.object("paying").addProperty(call.session.userId, text(plan, "lid")); // the offsets' list (getContract) names none
            rows.add(editRow(c, opposite, null, receive));
            if (!"1".equals(text(plan, "edit_type"))) {
                // a balance may also be settled by offsetting other contracts: their rows go under this one
                JsonObject offset = new JsonObject();
                offset.addProperty("id", "0");
                offset.addProperty("title", "冲抵总金额");
                offset.addProperty("amount", "");
                offset.addProperty("amount_type", "2");
                offset.add("cont_list", new JsonArray());
                rows.add(offset);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("s_add", "1".equals(call.param("is_view")) ? 0 : 1);
        group.addProperty("amount_type", "1");
        group.add("list", rows);
        JsonArray list = new JsonArray();
        list.add(group);
        JsonArray fundSelects = new JsonArray();
        String[] names = {"收款", "付款"};
        for (int i = 0; i < 2; i++) {
            JsonObject select = new JsonObject();
            select.addProperty("name", names[i]);
            select.addProperty("value", i + 1);
            fundSelects.add(select);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", text(plan, "edit_type"));
        data.addProperty("title", text(plan, "title") + "（剩余" + money(left(c, plan)) + "）");
        data.add("fundSelects", fundSelects);
        data.add("list", list);
        return Reply.ok(data);
    }

    static JsonObject editRow(JsonObject c, JsonObject opposite, JsonObject record, boolean receive) {
        JsonObject row = new JsonObject();
        row.addProperty("id", record == null ? "0" : text(record, "id"));
        row.addProperty("sn", text(c, "contract_no"));
        row.addProperty("cont_title", "合同编号");
        row.addProperty("title", receive ? "收款金额" : "付款金额");
        row.addProperty("amount", record == null ? "" : text(record, "amount"));
        row.addProperty("amount_type", record == null ? "1" : text(record, "amount_type"));
        row.addProperty("remark_title", "备注");
        row.addProperty("remark", record == null ? "" : text(record, "remark"));
        row.addProperty("date_title", receive ? "实际到款时间" : "实际付款时间");
        row.addProperty("trade_date", record == null ? "" : text(record, "trade_date"));
        JsonObject opp = new JsonObject();
        opp.addProperty("title", "相对方");
        opp.addProperty("value", opposite == null ? "" : text(opposite, "id"));
        opp.addProperty("value_name", opposite == null ? "" : text(opposite, "title"));
        row.add("opposite", opp);
        return row;
    }

    /**
     * type: the plan's edit_type, as getPlanInfo gave it. data: a JSON array of rows {id, sn, amount,
     * amount_type, trade_date, remark, opposite_id}. With type 1 amount_type is the way chosen (1
     * received, 2 paid); else 1 is a payment the contract's own way and 2 an offset against the
     * contract numbered sn, which lowers that one's balance as well, and total is the offsets' sum.
     */
    private Object addPlanInfo(Call call) {
        JsonObject[] found = plan(call, call.param("lid"));
        if (found == null) {
            return Reply.fail(Reply.REFUSED, "履行计划不存在");
        }
        JsonObject c = found[0];
        boolean edit = "1".equals(call.param("type"));
        JsonArray rows;
        try {
            rows = call.param("data").isEmpty() ? new JsonArray()
                    : new com.google.gson.JsonParser().parse(call.param("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(Reply.REFUSED, "数据格式错误");
        }
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal offsetSum = BigDecimal.ZERO;
        Map<JsonObject, BigDecimal> offsets = new LinkedHashMap<>();
        List<JsonObject> records = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            BigDecimal amount = money(text(row, "amount"));
            if (amount.signum() < 0) {
                return Reply.fail(Reply.REFUSED, "金额不能为负数");
            }
            if (amount.signum() == 0) {
                continue;
            }
            JsonObject other = null;
            if (!edit && "2".equals(text(row, "amount_type"))) {
                other = call.state.find("contracts", "contract_no", text(row, "sn"));
                if (other == null || !offsets(c, other)) {
                    return Reply.fail(Reply.REFUSED, "冲抵合同不存在");
                }
                offsets.merge(other, amount, BigDecimal::add);
                offsetSum = offsetSum.add(amount);
            }
            String way = edit ? text(row, "amount_type") : text(c, "fund_type");
            sum = way.equals(text(c, "fund_type")) ? sum.add(amount) : sum.subtract(amount);
            JsonObject record = new JsonObject();
            record.addProperty("amount", money(amount));
            record.addProperty("amount_type", way);
            record.addProperty("sn", text(row, "sn"));
            record.addProperty("trade_date", text(row, "trade_date"));
            record.addProperty("remark", text(row, "remark"));
            record.addProperty("opposite_id", text(row, "opposite_id"));
            records.add(record);
            others.add(other);
        }
        if (records.isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请填写金额");
        }
        if (offsetSum.compareTo(money(call.param("total"))) != 0) {
            return Reply.fail(Reply.REFUSED, "冲抵总金额与冲抵金额不符");
        }
        if (sum.compareTo(left(c, found[1])) > 0) {
            return Reply.fail(Reply.REFUSED, "金额超过剩余金额" + money(left(c, found[1])));
        }
        for (Map.Entry<JsonObject, BigDecimal> o : offsets.entrySet()) {
            if (o.getValue().compareTo(left(o.getKey())) > 0) {
                return Reply.fail(Reply.REFUSED, "冲抵金额超过" + text(o.getKey(), "title") + "剩余金额" + money(left(o.getKey())));
            }
        }
        for (int i = 0; i < records.size(); i++) {
            addRecord(found[1], records.get(i));
            if (others.get(i) != null) {
                carry(others.get(i), records.get(i), text(c, "contract_no"));
            }
        }
        return Reply.ok(null);
    }

    static void addRecord(JsonObject plan, JsonObject record) {
        record.addProperty("id", String.valueOf(plan.getAsJsonArray("records").size() + 1));
        plan.getAsJsonArray("records").add(record);
    }

    /** An offset lowers the other contract's balance too: its plans take it in turn, each up to what it has left. */
    static void carry(JsonObject other, JsonObject offset, String sn) {
        BigDecimal rest = money(text(offset, "amount"));
        for (JsonElement p : other.getAsJsonArray("plans")) {
            BigDecimal part = rest.min(left(other, p.getAsJsonObject()));
            if (part.signum() > 0) {
                JsonObject carried = offset.deepCopy();
                carried.addProperty("amount", money(part));
                carried.addProperty("amount_type", text(other, "fund_type"));
                carried.addProperty("sn", sn);
                addRecord(p.getAsJsonObject(), carried);
                rest = rest.subtract(part);
            }
        }
    }

    /** Whether other is another contract with c's counterparty and something left, whose balance may offset c's. */
    static boolean offsets(JsonObject c, JsonObject other) {
        return !text(other, "id").equals(text(c, "id")) && text(other, "opposite_id").equals(text(c, "opposite_id"))
                && left(other).signum() > 0;
    }

    /** The other contracts with the same counterparty as the one whose payment dialog is open, whose balances may offset this one's. */
    private Object contractsToOffset(Call call) {
        JsonObject[] paying = plan(call, text(call.state.object("paying"), call.session.userId));
        JsonArray list = new JsonArray();
        for (JsonElement e : call.state.list("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (paying == null || !offsets(paying[0], c)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("lid", text(c, "id"));
            row.addProperty("title", text(c, "title"));
            row.addProperty("contract_no", text(c, "contract_no"));
            JsonArray lines = new JsonArray();
            lines.add(content("合同金额", money(money(text(c, "amount")))));
            lines.add(content("未履行金额", money(left(c))));
            row.add("content_list", lines);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * Moves a contract's flow on: 101 confirms the contract (102 sends it back), 103 ends the
     * performance, 104/106/107 record the summary's outcome, 105 rates the counterparty (rank).
     */
    private Object flowOperate(Call call) {
        JsonObject c = contract(call, call.param("id"));
        if (c == null) {
            return Reply.fail(Reply.REFUSED, "合同不存在");
        }
        String flow = flowType(c);
        String op = call.param("operation");
        String msg;
        if ("21".equals(flow) && ("101".equals(op) || "102".equals(op))) {
            if ("102".equals(op)) {
                c.addProperty("step", c.getAsJsonArray("flow").size());
                c.addProperty("summary", "已退回：" + call.param("content"));
                return ok("已退回");
            }
            msg = "合同已确认";
        } else if (PERFORM.contains(flow) && "103".equals(op)) {
            for (JsonElement p : c.getAsJsonArray("plans")) {
                if (!"1".equals(text(p.getAsJsonObject(), "state"))) {
                    return Reply.fail(Reply.REFUSED, "还有未确认的履行计划");
                }
            }
            msg = "履行已完成";
        } else if (SUMMARY.contains(flow) && Arrays.asList("104", "106", "107").contains(op)) {
            c.addProperty("summary", "104".equals(op) ? "进入法务纠纷" : "106".equals(op) ? "已履行完毕" : "已终止");
            msg = "已提交履行情况总结";
        } else if (RATING.contains(flow) && "105".equals(op)) {
            String[] ranks = {"", "A", "AA", "AAA", "AAAA"};
            int rank;
            try {
                rank = Integer.parseInt(call.param("rank"));
            } catch (NumberFormatException e) {
                rank = 0;
            }
            if (rank < 1 || rank > 4) {
                return Reply.fail(Reply.REFUSED, "请选择评级");
            }
            JsonObject opposite = call.state.find("opposites", "id", text(c, "opposite_id"));
            if (opposite != null) {
                opposite.addProperty("rank", ranks[rank]);
            }
            msg = "已评级";
        } else {
            return Reply.fail(Reply.REFUSED, "当前环节不能进行此操作");
        }
        c.addProperty("step", c.get("step").getAsInt() + 1);
        return ok(msg);
    }

    static JsonObject ok(String msg) {
        JsonObject reply = Reply.ok(null);
        reply.addProperty("msg", msg);
        return reply;
    }

    // ---- counterparties and artists ----

    static JsonObject oppositeRow(JsonObject o) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(o, "id"));
        row.addProperty("title", text(o, "title"));
        row.addProperty("checked", "0");
        return row;
    }

    /** The register of one kind (1 counterparties, 2 artists); lid marks the one a plan row names. */
    private Object relationList(Call call, String type) {
        JsonObject[] plan = call.param("lid").isEmpty() ? null : plan(call, call.param("lid"));
        String chosen = plan == null ? "" : text(plan[0], "opposite_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : call.state.list("opposites")) {
            JsonObject o = e.getAsJsonObject();
            if (type.equals(text(o, "type"))) {
                JsonObject row = oppositeRow(o);
                row.addProperty("checked", text(o, "id").equals(chosen) ? "1" : "0");
                list.add(row);
            }
        }
        return Reply.ok(listData(list));
    }

    /**
     * The registers' search: keyword in the name, time range, type. The app sends no type and opens
     * each hit as a 相对方, so none means type 1.
     */
    private Object oppositeList(Call call) {
        String type = unset(call.param("type")) ? "1" : call.param("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state.list("opposites")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, "type").equals(type)
                    && (unset(call.param("keyword")) || text(o, "title").contains(call.param("keyword")))
                    && inRange(text(o, "create_time"), call.param("start_time"), call.param("end_time"))) {
                found.add(oppositeRow(o));
            }
        }
        return Reply.ok(listData(page(found, call.param("p"), PAGE)));
    }

    private Object oppositeInfo(Call call) {
        JsonObject o = call.state.find("opposites", "id", call.param("id"));
        if (o == null || !text(o, "type").equals(call.param("type"))) {
            return Reply.fail(Reply.REFUSED, "记录不存在");
        }
        JsonArray fields = o.getAsJsonArray("fields").deepCopy();
        if ("1".equals(text(o, "type"))) {
            JsonObject rank = new JsonObject();
            rank.addProperty("title", "评级");
            rank.addProperty("value", text(o, "rank"));
            fields.add(rank);
        }
        return Reply.ok(detail(o, text(o, "id"), text(o, "title"), "", text(o, "create_time"), fields));
    }

    // ---- film and TV evaluations ----

    /**
     * The seeded films, and a row of the same fields for each 影视剧评估 (category 41) approval
     * sent since, from its form's values; its detail may be opened once it is finished. Newest first.
     */
    private static List<JsonObject> films(Call call) {
        List<JsonObject> films = new ArrayList<>();
        for (JsonElement e : call.state.list("films")) {
            films.add(e.getAsJsonObject());
        }
        for (JsonElement e : call.state.list("approvals")) {
            JsonObject a = e.getAsJsonObject();
            if (!"41".equals(text(a, "cate_id")) || ApprovalArea.number(text(a, "state"), 0) < 0
                    || call.state.find("films", "id", text(a, "id")) != null) {
                continue; // another category, a draft, or a seeded film
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", text(a, "id"));
            for (String field : new String[]{"project_name", "project_partner", "investment_type", "broadcast_platform", "project_type", "assessment"}) {
                JsonObject item = ApprovalArea.item(a, field);
                f.addProperty(field, item == null ? "" : text(item, "value"));
            }
            JsonObject sender = call.state.user(text(a, "user_id"));
            f.addProperty("create_user_id", text(a, "user_id"));
            f.addProperty("create_name", sender == null ? "" : text(sender, "name"));
            Date time = new Date(a.get("create_time").getAsLong() * 1000);
            f.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time));
            f.addProperty("create_time_str", new SimpleDateFormat("yyyy-MM-dd").format(time));
            f.addProperty("is_show_details", "1".equals(text(a, "state")) ? "1" : "0");
            films.add(f);
        }
        films.sort((x, y) -> text(y, "create_time").compareTo(text(x, "create_time")));
        return films;
    }

    private Object filmList(Call call) {
        List<JsonObject> found = new ArrayList<>();
        String[][] filters = {{"project_name", "project_name"}, {"project_partner", "project_partner"},
                {"investment_type", "investment_type"}, {"broadcast_platform", "broadcast_platform"},
                {"project_type", "project_type"}, {"assessment", "assessment"},
                {"create_user_id", "create_user_id"}, {"create_user_name", "create_name"}};
        for (JsonObject f : films(call)) {
            boolean hit = inRange(text(f, "create_time"), call.param("start_time"), call.param("end_time"));
            for (String[] filter : filters) {
                String value = call.param(filter[0]);
                hit &= unset(value) || text(f, filter[1]).contains(value);
            }
            String key = call.param("key");
            hit &= unset(key) || text(f, "project_name").contains(key) || text(f, "project_partner").contains(key)
                    || text(f, "create_name").contains(key);
            if (hit) {
                found.add(f.deepCopy());
            }
        }
        int size;
        try {
            size = Integer.parseInt(call.param("page_num"));
        } catch (NumberFormatException e) {
            size = 20;
        }
        JsonObject reply = Reply.ok(page(found, call.param("page"), size));
        reply.addProperty("page", call.param("page"));
        reply.addProperty("page_num", size);
        reply.addProperty("total_count", String.valueOf(found.size()));
        reply.addProperty("total_page", (found.size() + size - 1) / size);
        return reply;
    }
}
