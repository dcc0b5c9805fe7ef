// Stands in for the OA server: attendance (sign-in areas, office and field sign-in, the month of
// records) and meeting rooms (rooms, a room's day, booking, my bookings).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Seed (seed-attendance.json): "sign_positions" {sign_position_id, position_name, lat, lng,
 * radius (metres), is_sign}, "sign_records" {user_id, time (Unix seconds), sign_type, sign_name,
 * position, lat, lng, remark, sign_img}, "sign_settings" {resign_template_id} (the 补签 form),
 * "meeting_rooms" {id, title, galleryful, address, descr, device_descr, manager} and
 * "meeting_bookings" {id, room_id, b_title, start_time, end_time (Unix seconds), description,
 * create_user_id, create_name, state}.
 */
final class AttendanceArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.post("/Hr/Sign/getPositionList", call -> Reply.ok(call.state.list("sign_positions")));
        routes.post("/Hr/Sign/getList", this::monthRecords);
        routes.post("/Hr/Sign/in", this::signIn);
        routes.post("/Hr/OutSign/addSign", this::fieldSign);
        routes.post("/api/meeting/list", call -> Reply.ok(call.state.list("meeting_rooms")));
        routes.post("/api/meeting/roomBookInfo", this::roomDay);
        routes.post("/api/meeting/deal", this::deal);
        routes.post("/api/meeting/applied", this::applied);
    }

    /** Inside an area that allows signing in (is_sign 1) and whose id was sent, or refused. */
    private Object signIn(Call call) {
        double lat, lng;
        try {
            lat = Double.parseDouble(call.param("lat"));
            lng = Double.parseDouble(call.param("lng"));
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.REFUSED, "定位失败");
        }
        JsonObject area = call.state.find("sign_positions", "sign_position_id", call.param("sign_position_id"));
        if (area == null || area.get("is_sign").getAsInt() != 1) {
            return Reply.fail(Reply.REFUSED, "该地点不能签到");
        }
        double distance = metres(lat, lng, area.get("lat").getAsDouble(), area.get("lng").getAsDouble());
        if (distance > area.get("radius").getAsDouble()) {
            return Reply.fail(Reply.REFUSED, "未在打卡范围内");
        }
        record(call, "内勤", area.get("position_name").getAsString(), lat, lng, "", "");
        return Reply.ok(null);
    }

    /** A field sign-in needs an uploaded photo (oss_object_id) and a place. */
    private Object fieldSign(Call call) throws Exception {
        StubState.StoredFile photo = call.state.file(call.param("oss_object_id"));
        if (photo == null) {
            return Reply.fail(Reply.REFUSED, "请先拍照");
        }
        double lat, lng;
        try {
            lat = Double.parseDouble(call.param("lat"));
            lng = Double.parseDouble(call.param("lng"));
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.REFUSED, "定位失败");
        }
        String img = FileArea.describe(call.baseUrl, photo).get("url").getAsString();
        record(call, "外勤", call.param("position"), lat, lng, call.param("remark"), img);
        return Reply.ok(null);
    }

    private void record(Call call, String type, String position, double lat, double lng, String remark, String img) {
        String userId = call.user().get("id").getAsString();
        long now = System.currentTimeMillis() / 1000;
        JsonObject r = new JsonObject();
        r.addProperty("user_id", userId);
        r.addProperty("time", now);
        r.addProperty("sign_type", type);
        r.addProperty("sign_name", signsOn(call.state, userId, day(now)) == 0 ? "上班签到" : "下班签到");
        r.addProperty("position", position);
        r.addProperty("lat", lat);
        r.addProperty("lng", lng);
        r.addProperty("remark", remark);
        r.addProperty("sign_img", img);
        call.state.list("sign_records").add(r);
    }

    private static int signsOn(StubState state, String userId, String day) {
        int n = 0;
        for (JsonElement e : state.list("sign_records")) {
            JsonObject r = e.getAsJsonObject();
            if (userId.equals(r.get("user_id").getAsString()) && day.equals(day(r.get("time").getAsLong()))) {
                n++;
            }
        }
        return n;
    }

    /**
     * month "yyyy-MM": one entry per day. A work day (Mon-Fri) up to today is normal (fail type 0)
     * with two or more records, missing the evening (4) with one, absent (5) with none before
     * today; today with none and later days carry no marker (-1).
     */
    private Object monthRecords(Call call) throws Exception {
        String userId = call.user().get("id").getAsString();
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM").parse(call.param("month")));
        String today = day(System.currentTimeMillis() / 1000);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        JsonArray data = new JsonArray();
        for (int d = 1; d <= days; d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            int weekDay = c.get(Calendar.DAY_OF_WEEK);
            boolean work = weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY;
            JsonArray list = new JsonArray();
            long first = 0, last = 0;
            for (JsonElement e : call.state.list("sign_records")) {
                JsonObject r = e.getAsJsonObject();
                long t = r.get("time").getAsLong();
                if (!userId.equals(r.get("user_id").getAsString()) || !day.equals(day(t))) {
                    continue;
                }
                first = first == 0 ? t : Math.min(first, t);
                last = Math.max(last, t);
                JsonObject item = new JsonObject();
                item.addProperty("sign_state", 1);
                item.addProperty("sign_time", new SimpleDateFormat("HH:mm").format(new Date(t * 1000)));
                item.addProperty("sign_type", r.get("sign_type").getAsString());
                item.addProperty("sign_name", r.get("sign_name").getAsString());
                item.addProperty("device_name", r.get("position").getAsString());
                item.addProperty("check_status", r.get("remark").getAsString());
                item.addProperty("sign_img", r.get("sign_img").getAsString());
                item.addProperty("sign_fail_reason", "");
                item.addProperty("template_id", 0);
                list.add(item);
            }
            int failType = -1;
            int past = day.compareTo(today);
            if (work && past < 0) {
                failType = list.size() >= 2 ? 0 : list.size() == 1 ? 4 : 5;
            } else if (work && past == 0 && list.size() > 0) {
                failType = 0;
            }
            if (work && past < 0 && list.size() == 0) {
                JsonObject missing = new JsonObject();
                missing.addProperty("sign_state", 0);
                missing.addProperty("template_id", call.state.object("sign_settings").get("resign_template_id").getAsInt());
                list.add(missing);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("day", String.format("%02d", d));
            entry.addProperty("is_work_day", work ? 1 : 0);
            entry.addProperty("sign_fail_type", failType);
            entry.addProperty("sign_status", list.size() > 0 ? 1 : 0);
            entry.addProperty("work_time_length", last > first ? "工作时长 " + (last - first) / 3600 + "小时" + (last - first) % 3600 / 60 + "分钟" : "");
            entry.add("sign_list", list);
            data.add(entry);
        }
        return Reply.ok(data);
    }

    /** Bookings of room id on the day of search_date (Unix seconds; today when not sent). */
    private Object roomDay(Call call) {
        long at = call.param("search_date").isEmpty() ? System.currentTimeMillis() / 1000 : Long.parseLong(call.param("search_date"));
        String day = day(at);
        JsonArray data = new JsonArray();
        for (JsonElement e : call.state.list("meeting_bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("room_id").getAsString().equals(call.param("id")) && !"2".equals(b.get("state").getAsString())
                    && day.equals(day(b.get("start_time").getAsLong()))) {
                data.add(b);
            }
        }
        return Reply.ok(data);
    }

    /** method create (roomId, startDatetime, endDatetime, description): refused for a past start, an empty span, or a clash. */
    private Object deal(Call call) {
        if (!"create".equals(call.param("method"))) {
            return Reply.fail(Reply.REFUSED, "不支持的操作");
        }
        JsonObject room = call.state.find("meeting_rooms", "id", call.param("roomId"));
        if (room == null) {
            return Reply.fail(Reply.REFUSED, "会议室不存在");
        }
        long start, end;
        try {
            start = Long.parseLong(call.param("startDatetime"));
            end = Long.parseLong(call.param("endDatetime"));
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.REFUSED, "请选择时间");
        }
        if (end <= start) {
            return Reply.fail(Reply.REFUSED, "开始时间必须早于结束时间");
        }
        if (start < System.currentTimeMillis() / 1000) {
            return Reply.fail(Reply.REFUSED, "不能预订已过去的时间");
        }
        JsonArray bookings = call.state.list("meeting_bookings");
        synchronized (call.state) {
            for (JsonElement e : bookings) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("room_id").getAsString().equals(room.get("id").getAsString()) && !"2".equals(b.get("state").getAsString())
                        && start < b.get("end_time").getAsLong() && b.get("start_time").getAsLong() < end) {
                    return Reply.fail(Reply.REFUSED, "该时间段已被预订");
                }
            }
            JsonObject user = call.user();
            JsonObject b = new JsonObject();
            b.addProperty("id", String.valueOf(bookings.size() + 1));
            b.addProperty("room_id", room.get("id").getAsString());
            b.addProperty("b_title", room.get("title").getAsString());
            b.addProperty("galleryful", room.get("galleryful").getAsString());
            b.addProperty("start_time", String.valueOf(start));
            b.addProperty("end_time", String.valueOf(end));
            b.addProperty("description", call.param("description"));
            b.addProperty("create_user_id", user.get("id").getAsString());
            b.addProperty("create_name", user.get("name").getAsString());
            b.addProperty("state", "1");
            bookings.add(b);
            return Reply.ok(b);
        }
    }

    /** My bookings, latest start first. */
    private Object applied(Call call) {
        String userId = call.user().get("id").getAsString();
        JsonArray mine = new JsonArray();
        for (JsonElement e : call.state.list("meeting_bookings")) {
            if (userId.equals(e.getAsJsonObject().get("create_user_id").getAsString())) {
                mine.add(e);
            }
        }
        JsonArray sorted = new JsonArray();
        while (mine.size() > 0) {
            int latest = 0;
            for (int i = 1; i < mine.size(); i++) {
                if (mine.get(i).getAsJsonObject().get("start_time").getAsLong() > mine.get(latest).getAsJsonObject().get("start_time").getAsLong()) {
                    latest = i;
                }
            }
            sorted.add(mine.remove(latest));
        }
        return Reply.ok(sorted);
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
