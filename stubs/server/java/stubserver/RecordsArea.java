// Stands in for the OA server: the workbench record modules (payslips, artist schedules,
// copyright records, contracts and their performance, counterparties, film and TV evaluations).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Seeded from seed-records.json: "salaries" (each with its user_id), "stars" (each with its
 * trips). Every reply is worked out from those lists, and every write changes them.
 */
final class RecordsArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.post("/Api/Salary/getList", this::salaryList);
        routes.post("/Api/Salary/getInfo", this::salaryInfo);
        routes.post("/api/Star/getList", this::starList);
        routes.post("/api/Star/getDetail", this::starDetail);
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
}
