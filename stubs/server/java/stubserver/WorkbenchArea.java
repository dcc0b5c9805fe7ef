// Stands in for the OA server: the workbench area (app grid with what waits in each app, and its
// per-user arrangement, announcements, the user's OA notifications, QR code lookup, uni-app
// packages, third-party pages).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * State (seed-workbench.json): "workbench" {cates, apps, layouts: {userId: [{workbench_app_id,
 * app_cate_id}]}}, "notices" (days_ago gives create_time, counted from the server's start),
 * "oa_messages" (to_uid is the receiving user's id; a 借调 message, type 5, names its page by url, a
 * work-order message, type 6, its order by work_order_id), "qrcodes" {content, type, approval_id |
 * file | url}, "workbench_files" {key, name, text} (stored as files when first named), "uniapps"
 * {uniapp_id, name, version}.
 */
final class WorkbenchArea implements Area {

    static final int PAGE_SIZE = 10;
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void register(Routes routes) {
        routes.post("/api/system/getWorkbenchAppList", this::appList);
        routes.post("/api/system/setUserWorkbenchAppList", this::setAppList);
        routes.post("/api/notice/getList", this::noticeList);
        routes.post("/api/notice/getNoticeInfo", this::noticeInfo);
        routes.post("/api/message/getUserMessageList", this::messageList);
        routes.post("/api/message/info", this::messageInfo);
        routes.post("/api/message/delMessageById", this::deleteMessage);
        routes.post("/api/message/getDataByCode", this::dataByCode);
        routes.prefix("/uniapp", this::wgt);
        routes.prefix("/third", this::thirdPage);
    }

    // ---- app grid ----

    /** The user's arrangement: each app with the category it is in, in the order saved. */
    private static JsonArray layout(Call call) {
        JsonObject wb = call.state.object("workbench");
        JsonObject layouts = wb.has("layouts") ? wb.getAsJsonObject("layouts") : new JsonObject();
        String uid = call.user().get("id").getAsString();
        if (layouts.has(uid)) {
            return layouts.getAsJsonArray(uid);
        }
        JsonArray def = new JsonArray();
        for (JsonElement e : wb.getAsJsonArray("apps")) {
            JsonObject entry = new JsonObject();
            entry.add("workbench_app_id", e.getAsJsonObject().get("workbench_app_id"));
            entry.add("app_cate_id", e.getAsJsonObject().get("app_cate_id"));
            def.add(entry);
        }
        return def;
    }

    private static JsonObject app(Call call, String id) {
        for (JsonElement e : call.state.object("workbench").getAsJsonArray("apps")) {
            if (e.getAsJsonObject().get("workbench_app_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object appList(Call call) {
        JsonArray layout = layout(call);
        JsonArray data = new JsonArray();
        for (JsonElement c : call.state.object("workbench").getAsJsonArray("cates")) {
            JsonObject cate = c.getAsJsonObject().deepCopy();
            String cateId = cate.get("app_cate_id").getAsString();
            JsonArray apps = new JsonArray();
            for (JsonElement l : layout) {
                JsonObject entry = l.getAsJsonObject();
                JsonObject app = app(call, entry.get("workbench_app_id").getAsString());
                if (app != null && entry.get("app_cate_id").getAsString().equals(cateId)) {
                    JsonObject copy = app.deepCopy();
                    copy.addProperty("app_cate_id", cateId);
                    copy.addProperty("message_count", String.valueOf(waiting(call, copy)));
                    apps.add(copy);
                }
            }
            cate.add("app_cate_data", apps);
            data.add(cate);
        }
        return Reply.ok(data);
    }

    /** What waits for the user in an app: announcements they haven't read, work orders to take, handle or rate. */
    private static int waiting(Call call, JsonObject app) {
        String uid = call.user().get("id").getAsString();
        int count = 0;
        if ("2".equals(ApprovalArea.str(app, "workbench_app_type"))) {
            for (JsonElement e : call.state.list("notices")) {
                count += readers(e.getAsJsonObject()).contains(new JsonPrimitive(uid)) ? 0 : 1;
            }
        } else if ("7".equals(ApprovalArea.str(app, "workbench_app_type"))) {
            for (JsonElement e : call.state.list("work_orders")) {
                for (String tab : new String[]{"wait", "deal", "comment"}) {
                    count += WorkOrderArea.shows(call.state, e.getAsJsonObject(), tab, uid) ? 1 : 0;
                }
            }
        }
        return count;
    }

    /** The users who have read the notice ("read_by", created empty). */
    private static JsonArray readers(JsonObject notice) {
        if (!notice.has("read_by")) {
            notice.add("read_by", new JsonArray());
        }
        return notice.getAsJsonArray("read_by");
    }

    /** workbench_app_ids and app_cate_ids: comma lists of the same length, in the new order. */
    private Object setAppList(Call call) {
        String[] ids = call.param("workbench_app_ids").split(",");
        String[] cates = call.param("app_cate_ids").split(",");
        if (ids.length != cates.length || call.param("workbench_app_ids").isEmpty()) {
            return Reply.fail(Reply.REFUSED, "参数错误");
        }
        JsonObject wb = call.state.object("workbench");
        List<String> cateIds = new ArrayList<>();
        for (JsonElement c : wb.getAsJsonArray("cates")) {
            cateIds.add(c.getAsJsonObject().get("app_cate_id").getAsString());
        }
        JsonArray layout = new JsonArray();
        for (int i = 0; i < ids.length; i++) {
            if (app(call, ids[i].trim()) == null || !cateIds.contains(cates[i].trim())) {
                return Reply.fail(Reply.REFUSED, "应用不存在");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("workbench_app_id", ids[i].trim());
            entry.addProperty("app_cate_id", cates[i].trim());
            layout.add(entry);
        }
        if (!wb.has("layouts")) {
            wb.add("layouts", new JsonObject());
        }
        wb.getAsJsonObject("layouts").add(call.user().get("id").getAsString(), layout);
        return Reply.ok(null);
    }

    // ---- announcements ----

    /** Seconds since the epoch of a notice: its days_ago counted back from the server's start. */
    private static long noticeTime(JsonObject notice) {
        if (!notice.has("time")) {
            long days = notice.has("days_ago") ? notice.get("days_ago").getAsLong() : 0;
            notice.addProperty("time", System.currentTimeMillis() / 1000 - days * 86400 - 3600);
        }
        return notice.get("time").getAsLong();
    }

    private static JsonObject noticeRow(JsonObject n) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "title", "content", "department", "read_num"}) {
            row.add(f, n.get(f));
        }
        row.addProperty("create_time", TIME.format(new Date(noticeTime(n) * 1000)));
        return row;
    }

    /** page (from 0), title (part of the title), start_time/end_time (seconds, both ends kept). */
    private Object noticeList(Call call) {
        String title = call.param("title");
        String start = call.param("start_time");
        String end = call.param("end_time");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : call.state.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            long t = noticeTime(n);
            if (!title.isEmpty() && !n.get("title").getAsString().contains(title)) continue;
            if (!start.isEmpty() && t < Long.parseLong(start)) continue;
            if (!end.isEmpty() && t > Long.parseLong(end) + 86399) continue;
            hits.add(n);
        }
        hits.sort((a, b) -> Long.compare(noticeTime(b), noticeTime(a)));
        return Reply.ok(page(call, hits, WorkbenchArea::noticeRow));
    }

    private static JsonArray page(Call call, List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> map) {
        int page = call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"));
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i < rows.size() && i < (page + 1) * PAGE_SIZE; i++) {
            data.add(map.apply(rows.get(i)));
        }
        return data;
    }

    /** The detail, with its attachments as the stored files they name; each reading counts. */
    private Object noticeInfo(Call call) throws Exception {
        JsonObject n = call.state.find("notices", "id", call.param("id"));
        if (n == null) {
            return Reply.fail(Reply.REFUSED, "公告不存在");
        }
        return Reply.ok(noticeDetail(call, n));
    }

    private static JsonObject noticeDetail(Call call, JsonObject n) throws Exception {
        n.addProperty("read_num", n.get("read_num").getAsInt() + 1);
        if (!readers(n).contains(call.user().get("id"))) {
            readers(n).add(call.user().get("id"));
        }
        JsonObject data = noticeRow(n);
        data.add("cate_name", n.get("cate_name"));
        JsonArray attachments = new JsonArray();
        if (n.has("files")) {
            for (JsonElement key : n.getAsJsonArray("files")) {
                StubState.StoredFile file = file(call, key.getAsString());
                if (file != null) {
                    JsonObject f = FileArea.describe(call.baseUrl, file);
                    f.addProperty("size", String.valueOf(file.bytes.length));
                    f.add("object", f.remove("url"));
                    attachments.add(f);
                }
            }
        }
        data.add("attachment_list", attachments);
        return data;
    }

    /** A file of "workbench_files" by its key, stored with the server's files when first named. */
    private static StubState.StoredFile file(Call call, String key) {
        JsonObject f = call.state.find("workbench_files", "key", key);
        if (f == null) {
            return null;
        }
        if (!f.has("id")) {
            String name = f.get("name").getAsString();
            f.addProperty("id", call.state.addFile(name, StubState.contentType(name),
                    f.get("text").getAsString().getBytes(StandardCharsets.UTF_8)).id);
        }
        return call.state.file(f.get("id").getAsString());
    }

    // ---- the user's notifications ----

    private static List<JsonObject> messagesOf(Call call) {
        String uid = call.user().get("id").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : call.state.list("oa_messages")) {
            if (e.getAsJsonObject().get("to_uid").getAsString().equals(uid)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    /** Newest first; type "0" (or none) lists all, another type only the messages of that message_type. */
    private Object messageList(Call call) {
        String type = call.param("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messagesOf(call)) {
            if (type.isEmpty() || "0".equals(type) || "null".equals(type)
                    || m.get("message_type").getAsString().equals(type)) {
                rows.add(m);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        return Reply.ok(page(call, rows, m -> {
            JsonObject row = m.deepCopy();
            row.remove("to_uid");
            return row;
        }));
    }

    /**
     * The detail of an announcement message (message_type 1): the notice it names by nid; of a
     * work-order message (6): its order's detail.
     */
    private Object messageInfo(Call call) throws Exception {
        for (JsonObject m : messagesOf(call)) {
            if (m.get("id").getAsString().equals(call.param("id"))) {
                if ("6".equals(ApprovalArea.str(m, "message_type"))) {
                    return WorkOrderArea.detail(call, ApprovalArea.str(m, "work_order_id"));
                }
                JsonObject n = m.has("nid") ? call.state.find("notices", "id", m.get("nid").getAsString()) : null;
                if (n != null) {
                    return Reply.ok(noticeDetail(call, n));
                }
            }
        }
        return Reply.fail(Reply.REFUSED, "消息不存在");
    }

    private Object deleteMessage(Call call) {
        for (JsonObject m : messagesOf(call)) {
            if (m.get("id").getAsString().equals(call.param("id"))) {
                call.state.list("oa_messages").remove(m);
                return Reply.ok(null);
            }
        }
        return Reply.fail(Reply.REFUSED, "消息不存在");
    }

    // ---- QR codes ----

    /** content: the scanned text. data = {type, detailPamara (JSON text)} from what the code names. */
    private Object dataByCode(Call call) throws Exception {
        JsonObject code = call.state.find("qrcodes", "content", call.param("content"));
        if (code == null) {
            return Reply.fail(Reply.REFUSED, "无法识别的二维码");
        }
        String type = code.get("type").getAsString();
        JsonObject pamara = new JsonObject();
        if ("approval_detail".equals(type)) {
            if (call.state.find("approvals", "id", code.get("approval_id").getAsString()) == null) {
                return Reply.fail(Reply.REFUSED, "审批不存在");
            }
            pamara.add("id", code.get("approval_id"));
        } else if ("oa_file".equals(type)) {
            StubState.StoredFile file = file(call, code.get("file").getAsString());
            if (file == null) {
                return Reply.fail(Reply.REFUSED, "文件不存在");
            }
            JsonObject f = FileArea.describe(call.baseUrl, file);
            pamara.add("id", f.get("id"));
            pamara.add("name", f.get("name"));
            pamara.add("ext", f.get("ext"));
            pamara.add("show_url", f.get("url"));
        } else {
            pamara.add("url", code.get("url"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("detailPamara", pamara.toString());
        return Reply.ok(data);
    }

    // ---- third-party pages ----

    /** /third/...: a plain page of the approval, template, app or message whose address it is. */
    private Object thirdPage(Call call) {
        String url = call.baseUrl + call.path;
        JsonObject a = call.state.find("approvals", "url", url);
        if (a != null) {
            JsonObject sender = call.state.user(ApprovalArea.str(a, "user_id"));
            return Reply.page(ApprovalArea.str(a, "title"), java.util.Arrays.asList(
                    "发起人：" + (sender == null ? "" : ApprovalArea.str(sender, "name")),
                    "状态：" + ("1".equals(ApprovalArea.str(a, "state")) ? "已完成" : "审批中")));
        }
        JsonObject tpl = call.state.find("templates", "third_url", url);
        if (tpl != null) {
            return Reply.page(ApprovalArea.str(tpl, "tpl_name"), java.util.Arrays.asList("分类：" + ApprovalArea.str(tpl, "cate_name")));
        }
        for (JsonElement e : call.state.object("workbench").getAsJsonArray("apps")) {
            if (url.equals(ApprovalArea.str(e.getAsJsonObject(), "third_url"))) {
                return Reply.page(ApprovalArea.str(e.getAsJsonObject(), "title"), new ArrayList<String>());
            }
        }
        JsonObject message = call.state.find("oa_messages", "url", url);
        if (message != null) {
            return Reply.page(ApprovalArea.str(message, "title"), new ArrayList<String>());
        }
        return new Reply.Raw(404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
    }

    // ---- uni-app packages ----

    /** /uniapp/{uniapp_id}.wgt: the package, a zip with the mini program's manifest.json. */
    private Object wgt(Call call) throws Exception {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        JsonObject app = call.state.find("uniapps", "uniapp_id", name.replaceAll("\\.wgt$", ""));
        if (app == null) {
            return new Reply.Raw(404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject manifest = new JsonObject();
        manifest.add("id", app.get("uniapp_id"));
        manifest.add("name", app.get("name"));
        JsonObject version = new JsonObject();
        version.add("name", app.get("version"));
        manifest.add("version", version);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(manifest.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Reply.Raw(200, "application/octet-stream", bytes.toByteArray());
    }
}
