package com.torderio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's live-show endpoints: the paged list of live events, one event's details (404
 * when unknown, 403 code 10001 for a private event the caller may not see), page views,
 * registration, announcement views and the lucky-draw winner form. Seeded from stubs/data/live.json.
 */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StubServer s) {
        JsonArray events = s.seed("live.json").getAsJsonArray("events");
        Map<Integer, Integer> announcementViews = new HashMap<>();
        List<JsonObject> winners = new ArrayList<>();
        s.state.put("live.events", events);
        s.state.put("live.winners", winners);

        s.route("GET", "/base/live_events_api", call -> {
            int pageNum = Math.max(1, Integer.parseInt(call.query.getOrDefault("page_num", "1")));
            int pageSize = Math.max(1, Integer.parseInt(call.query.getOrDefault("page_size", "10")));
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(events.size(), pageNum * pageSize); i++) {
                page.add(events.get(i));
            }
            JsonObject results = new JsonObject();
            results.addProperty("total", events.size());
            results.addProperty("page_num", pageNum);
            results.addProperty("page_size", pageSize);
            results.add("list", page);
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.add("results", results);
            return out;
        });
        s.route("GET", "/base/live_events_api/(\\d+)", call -> {
            JsonObject event = find(events, Integer.parseInt(call.match.group(1)));
            if (event == null) return StubServer.error(404, 404, "live event not found");
            if (event.has("viewer_tokens") && !contains(event.getAsJsonArray("viewer_tokens"), call.token())) {
                return StubServer.error(403, 10001, "您没有观看该直播的权限");
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.add("result", event);
            return out;
        });
        // A live show's transcoded streams: a show on air (status 1 or 3) has an SD (480P) copy of its stream.
        s.route("GET", "/base/live_events_api/(\\d+)/temps", call -> {
            JsonObject event = find(events, Integer.parseInt(call.match.group(1)));
            if (event == null) return StubServer.error(404, 404, "live event not found");
            JsonObject result = new JsonObject();
            int status = event.get("live_status").getAsInt();
            if (status == 1 || status == 3) {
                JsonObject sd = new JsonObject();
                sd.addProperty("key", "480P");
                sd.addProperty("status", String.valueOf(status));
                sd.addProperty("play_url_flv", event.get("play_url_flv").getAsString() + "_sd");
                result.add("480P", sd);
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.add("result", result);
            return out;
        });
        // Behaviour logs (page views, plays, watch heartbeats), kept in order for whoever reads them.
        List<JsonObject> tracks = new ArrayList<>();
        s.state.put("track.logs", tracks);
        s.route("POST", "/base/jwt_track", call -> {
            synchronized (tracks) {
                tracks.add(call.json());
            }
            return new JsonObject();
        });
        s.route("POST", "/base/live_events_api/(\\d+)/pageviews", call -> {
            JsonObject event = find(events, Integer.parseInt(call.match.group(1)));
            if (event == null) return StubServer.error(404, 404, "live event not found");
            event.addProperty("view_count", event.get("view_count").getAsInt() + 1);
            return result(true, null);
        });
        s.route("GET", "/college/liveshow_share_password", call -> {
            JsonObject event = find(events, Integer.parseInt(call.query.getOrDefault("id", "0")));
            if (event == null || !"9".equals(call.query.get("template_id"))) return StubServer.error(404, 404, "no share password");
            return sharePassword(event);
        });
        // A show's guests are course guests (stubs/data/course.json), so following them is the
        // course routes' get_follow_status / course_follow.
        JsonArray courseGuests = s.seed("course.json").getAsJsonArray("guests");
        s.route("GET", "/college/live_presenter_url", call -> {
            JsonObject event = find(events, Integer.parseInt(call.query.getOrDefault("id", "0")));
            JsonArray data = new JsonArray();
            if (event != null && event.has("guests")) {
                for (JsonElement id : event.getAsJsonArray("guests")) {
                    for (JsonElement g : courseGuests) {
                        if (g.getAsJsonObject().get("contact_id").getAsString().equals(id.getAsString())) {
                            JsonObject guest = g.getAsJsonObject().deepCopy();
                            guest.remove("followers");
                            guest.remove("follows_back");
                            data.add(guest);
                        }
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", 200);
            out.add("data", data);
            return out;
        });
        s.route("POST", "/base/live_api/v3/external/registration", call -> {
            JsonObject event = find(events, call.json().get("live_id").getAsInt());
            return event == null ? result(false, "live event not found") : result(true, null);
        });
        s.route("POST", "/base/live_api/v3/external/live-events/announcements/(\\d+)/views", call -> {
            int id = Integer.parseInt(call.match.group(1));
            announcementViews.merge(id, 1, Integer::sum);
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.addProperty("result", announcementViews.get(id));
            return out;
        });
        s.route("POST", "/base/live_api/v3/external/lucky-draws/winner-contacts", call -> {
            JsonObject form = call.json();
            String name = form.has("user_name") ? form.get("user_name").getAsString().trim() : "";
            String phone = form.has("phone_number") ? form.get("phone_number").getAsString().trim() : "";
            if (name.isEmpty()) return result(false, "请填写姓名");
            if (!phone.matches("1\\d{10}")) return result(false, "请填写正确的手机号");
            winners.add(form);
            return result(true, null);
        });
    }

    /** A stable six-digit forward password per live show, with the text to paste and to show. */
    static JsonObject sharePassword(JsonObject event) {
        String password = String.format("%06d", (event.get("id").getAsInt() * 7919) % 1000000);
        String title = event.get("title").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("shortcut", "#" + password + "# " + title + " " + event.get("share_url").getAsString());
        data.addProperty("shortcut_show", "<b>#" + password + "#</b> " + title);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    static JsonObject find(JsonArray events, int id) {
        for (JsonElement e : events) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static JsonObject result(boolean ok, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("result", ok);
        if (message != null) out.addProperty("message", message);
        return out;
    }
}
