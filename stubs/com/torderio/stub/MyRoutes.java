/*
 * Registers message, feedback, learning-history, points, follower and favourites endpoints on the
 * given server, answering from the my.json and course.json seeds plus in-memory per-user data
 * keyed by CourseRoutes.userOf. Read message ids and submitted feedback are also shared in the
 * server state as my.read and my.feedbacks, and reminders go to my.reminders. Feedback created
 * through the POST get_feedback_list route is what the GET list and feedbacks/{id} later find.
 * push_following_message raises message_num on the seeded follower objects themselves, so later
 * follower lists show it. Favourites read the learners kept under course.learners, looked up at
 * each call.
 */
package com.torderio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.torderio.stub.StubServer.ok;

/**
 * The stub server's message and feedback endpoints (paths as the "dev" endpoint file names them):
 * the message list by type with paging and a created-time cursor, read status per user, and
 * feedback that a user submits, lists by status and opens. Messages come from stubs/data/my.json;
 * what each signed-in user read or submitted is kept in memory.
 */
final class MyRoutes {
    private static final String BASE = "/college/";

    private MyRoutes() {
    }

    static void register(StubServer s) {
        JsonArray messages = s.seed("my.json").getAsJsonArray("messages");
        Map<String, Set<String>> read = new HashMap<>();
        Map<String, List<JsonObject>> feedbacks = new HashMap<>();
        s.state.put("my.read", read);
        s.state.put("my.feedbacks", feedbacks);

        s.route("GET", BASE + "get_message_list", call -> {
            String type = call.query.get("type");
            int size = intOf(call.query.get("page_size"), 10);
            int page = intOf(call.query.get("page_num"), 1);
            long cursor = longOf(call.query.get("created_time"));
            Set<String> mine = read.getOrDefault(CourseRoutes.userOf(s, call), new HashSet<>());
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : messages) {
                JsonObject m = e.getAsJsonObject();
                if (type == null || type.equals(m.get("type").getAsString())) all.add(m);
            }
            all.sort(Comparator.comparingLong((JsonObject m) -> m.get("created_time").getAsLong()).reversed());
            // With a cursor the page starts after it; without one, page_num counts from 1.
            List<JsonObject> rest = new ArrayList<>();
            for (JsonObject m : all) {
                if (cursor <= 0 || m.get("created_time").getAsLong() < cursor) rest.add(m);
            }
            int from = cursor > 0 ? 0 : Math.max(0, (page - 1) * size);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = from; i < Math.min(rest.size(), from + size); i++) {
                JsonObject m = rest.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", m.get("id").getAsInt());
                item.put("created_time", m.get("created_time").getAsLong());
                item.put("target", m.get("target").getAsString());
                item.put("read_status", mine.contains(m.get("id").getAsString()) ? "READ" : "UNREAD");
                item.put("content", m.get("content"));
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", all.size());
            data.put("list", list);
            return ok(data);
        });
        s.route("PUT", BASE + "update_message_status", call -> {
            JsonObject body = call.json();
            Set<String> mine = read.computeIfAbsent(CourseRoutes.userOf(s, call), k -> new HashSet<>());
            String type = body.has("type") ? body.get("type").getAsString() : null;
            if (body.has("clean_all") && body.get("clean_all").getAsBoolean()) {
                for (JsonElement e : messages) {
                    JsonObject m = e.getAsJsonObject();
                    if (type == null || type.equals(m.get("type").getAsString())) mine.add(m.get("id").getAsString());
                }
            } else if (body.has("messages")) {
                for (JsonElement e : body.getAsJsonArray("messages")) mine.add(e.getAsJsonObject().get("id").getAsString());
            }
            return ok(null);
        });

        // An uploaded picture (its stored url) becomes a resource the feedback can name.
        List<JsonObject> resources = new ArrayList<>();
        s.route("POST", BASE + "resource_create_url", call -> {
            JsonObject r = call.json().deepCopy();
            r.addProperty("id", "r" + (resources.size() + 1));
            resources.add(r);
            return ok(r);
        });
        s.route("POST", BASE + "get_feedback_list", call -> {
            JsonObject body = call.json();
            if (!body.has("content") || body.get("content").getAsString().trim().isEmpty()) {
                return StubServer.error(400, 400, "content is required");
            }
            List<JsonObject> mine = feedbacks.computeIfAbsent(CourseRoutes.userOf(s, call), k -> new ArrayList<>());
            JsonObject f = body.deepCopy();
            f.addProperty("id", "f" + (feedbacks.values().stream().mapToInt(List::size).sum() + 1));
            f.addProperty("created_time", System.currentTimeMillis());
            f.addProperty("status", "CREATED");
            f.addProperty("user_name", LoginRoutes.nameOf(s, LoginRoutes.contactOf(s, call)));
            mine.add(0, f);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", mine.size());
            data.put("list", List.of(f));
            return ok(data);
        });
        s.route("GET", BASE + "get_feedback_list", call -> {
            String status = call.query.get("status");
            int size = intOf(call.query.get("page_size"), 10);
            int page = intOf(call.query.get("page_num"), 1);
            List<JsonObject> match = new ArrayList<>();
            for (JsonObject f : feedbacks.getOrDefault(CourseRoutes.userOf(s, call), new ArrayList<>())) {
                if (status == null || status.isEmpty() || status.equals(f.get("status").getAsString())) match.add(f);
            }
            int from = Math.max(0, (page - 1) * size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", match.size());
            data.put("list", match.subList(Math.min(from, match.size()), Math.min(match.size(), from + size)));
            return ok(data);
        });
        s.route("GET", BASE + "feedbacks/([^/]+)", call -> {
            for (JsonObject f : feedbacks.getOrDefault(CourseRoutes.userOf(s, call), new ArrayList<>())) {
                if (f.get("id").getAsString().equals(call.match.group(1))) return ok(f);
            }
            return StubServer.error(404, 404, "no feedback " + call.match.group(1));
        });
        JsonObject seed = s.seed("my.json");
        String history = BASE + "course_base_url/external/courses/";
        s.route("GET", history + "achievement/summary", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            int articles = 0;
            for (JsonElement e : seed.getAsJsonArray("history")) if (e.getAsJsonObject().get("is_article").getAsBoolean()) articles++;
            data.put("lesson_num", seed.getAsJsonArray("history").size() - articles);
            data.put("article_num", articles);
            data.put("certificate_num", seed.getAsJsonArray("certificates").size());
            data.put("ranking", 1);
            return ok(data);
        });
        s.route("GET", history + "histories/certificates", call -> page(seed.getAsJsonArray("certificates"), call));
        s.route("GET", history + "histories/totaldays", call -> {
            Set<String> days = new HashSet<>();
            for (JsonElement e : seed.getAsJsonArray("history")) days.add(e.getAsJsonObject().get("date").getAsString());
            return ok(Map.of("learnDayCount", days.size()));
        });
        s.route("GET", history + "histories/days/marks", call -> {
            long from = longOf(call.query.get("start_date")), to = longOf(call.query.get("end_date"));
            Set<Long> days = new java.util.TreeSet<>();
            for (JsonElement e : seed.getAsJsonArray("history")) {
                long day = java.time.LocalDate.parse(e.getAsJsonObject().get("date").getAsString())
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                if (day >= from && day <= to) days.add(day);
            }
            return ok(Map.of("list", days));
        });
        s.route("GET", history + "histories/([^/]+)/summary", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("history")) {
                JsonObject h = e.getAsJsonObject();
                if (java.time.LocalDate.parse(h.get("date").getAsString()).equals(parseDay(call.match.group(1)))) {
                    list.add(Map.of("message", h.get("title").getAsString(), "num", h.get("num").getAsInt()));
                }
            }
            return ok(Map.of("list", list));
        });
        s.route("GET", history + "histories/lessons", call -> {
            // Courses: the learned lessons, newest first; articles: grouped by month (the month's first day in ms).
            boolean articles = Boolean.parseBoolean(call.query.get("is_article"));
            JsonArray items = new JsonArray();
            for (int i = seed.getAsJsonArray("history").size() - 1; i >= 0; i--) {
                JsonObject h = seed.getAsJsonArray("history").get(i).getAsJsonObject();
                if (h.get("is_article").getAsBoolean() != articles) continue;
                JsonObject item = new JsonObject();
                item.add("lesson_id", h.get("lesson_id"));
                item.add("title", h.get("title"));
                item.add("date", h.get("date"));
                item.addProperty("lesson_type", articles ? "READING" : "VIDEO");
                item.addProperty("status", "COMPLETED");
                items.add(item);
            }
            Map<String, Object> data = pageData(items, call);
            if (!articles) return ok(data);
            Map<Long, JsonArray> months = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonElement e : (JsonArray) data.get("list")) {
                long month = java.time.LocalDate.parse(e.getAsJsonObject().get("date").getAsString()).withDayOfMonth(1)
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                months.computeIfAbsent(month, k -> new JsonArray()).add(e);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            months.forEach((month, list) -> groups.add(Map.of("date", month, "items", list)));
            data.put("list", groups);
            return ok(data);
        });
        // Lesson media (the content_url of the course data) as offline downloads fetch it: a placeholder
        // body of 64 KiB made from the file's name.
        s.route("GET", "/media/([^/]+)", call -> {
            byte[] name = call.match.group(1).getBytes(java.nio.charset.StandardCharsets.UTF_8), body = new byte[64 * 1024];
            for (int i = 0; i < body.length; i++) body[i] = name[i % name.length];
            return new StubServer.Reply(200, body, "application/octet-stream");
        });
        s.route("GET", BASE + "api_user_transactions", call -> page(seed.getAsJsonArray("points"), call));
        s.route("GET", BASE + "api_user_points_url", call -> {
            int points = 0;
            for (JsonElement e : seed.getAsJsonArray("points")) points += e.getAsJsonObject().get("amount").getAsInt();
            return ok(Map.of("points", points));
        });

        JsonArray followers = seed.getAsJsonArray("followers");
        s.route("GET", BASE + "followings_series", call -> ok(Map.of("list", seed.getAsJsonArray("follow_series"))));
        s.route("GET", BASE + "following_user/([^/]+)", call -> {
            String status = call.query.get("learn_status");
            JsonArray match = new JsonArray();
            int installed = 0;
            for (JsonElement e : followers) {
                JsonObject f = e.getAsJsonObject();
                if (!f.get("series_id").getAsString().equals(call.match.group(1))) continue;
                if (status != null && !status.isEmpty() && !status.equals(f.get("learn_status").getAsString())) continue;
                match.add(f);
                if (f.get("is_registered").getAsBoolean()) installed++;
            }
            Map<String, Object> data = pageData(match, call);
            data.put("installed_total", installed);
            return ok(data);
        });
        s.route("GET", BASE + "salon_list/([^/]+)", call -> {
            JsonArray members = new JsonArray();
            for (JsonElement e : followers) {
                JsonObject f = e.getAsJsonObject();
                if (!f.get("series_id").getAsString().equals(call.match.group(1))) continue;
                JsonObject m = new JsonObject();
                m.addProperty("user_id", f.get("user_id").getAsString());
                m.addProperty("user_name", f.get("user_name").getAsString());
                String st = f.get("learn_status").getAsString();
                m.addProperty("completed_ratio", "COMPLETED".equals(st) ? 1.0 : 0.0);
                m.addProperty("processing_ratio", "PROCESSING".equals(st) ? 1.0 : 0.0);
                m.addProperty("pending_ratio", "PENDING".equals(st) ? 1.0 : 0.0);
                // each member's lessons per status (one series lesson in the member's status)
                m.addProperty("completed", "COMPLETED".equals(st) ? "1" : "0");
                m.addProperty("processing", "PROCESSING".equals(st) ? "1" : "0");
                m.addProperty("pending", "PENDING".equals(st) ? "1" : "0");
                members.add(m);
            }
            return page(members, call);
        });
        // Each reminder as received, with the followers it reached (user_exclude: the series' registered
        // followers in that learn status except the listed ones).
        List<JsonObject> reminders = new ArrayList<>();
        s.state.put("my.reminders", reminders);
        s.route("POST", BASE + "push_following_message", call -> {
            JsonObject body = call.json();
            Set<String> to = new HashSet<>();
            if (body.has("user_ids")) for (JsonElement e : body.getAsJsonArray("user_ids")) to.add(e.getAsString());
            boolean exclude = body.has("user_exclude") && body.get("user_exclude").getAsBoolean();
            JsonArray reached = new JsonArray();
            for (JsonElement e : followers) {
                JsonObject f = e.getAsJsonObject();
                boolean hit = !exclude ? to.contains(f.get("user_id").getAsString())
                        : !to.contains(f.get("user_id").getAsString()) && f.get("is_registered").getAsBoolean()
                        && f.get("series_id").equals(body.get("id")) && f.get("learn_status").equals(body.get("learn_type"));
                if (!hit) continue;
                f.addProperty("message_num", f.get("message_num").getAsInt() + 1);
                reached.add(f.get("user_id"));
            }
            body.add("reached", reached);
            reminders.add(body);
            return ok(null);
        });

        // The caller's favourites as the course routes keep them, newest first.
        JsonObject course = s.seed("course.json");
        Map<String, Long> collectedAt = new HashMap<>();
        // Which downloaded lessons may be exported: each asked lesson id to its is_download.
        s.route("POST", BASE + "lesson_detail/downloadable/status", call -> {
            JsonObject status = new JsonObject();
            for (JsonElement id : call.json().getAsJsonArray("ids")) {
                for (JsonElement e : course.getAsJsonArray("lessons")) {
                    JsonObject lesson = e.getAsJsonObject();
                    if (lesson.get("id").equals(id)) status.add(id.getAsString(), lesson.get("is_download"));
                }
            }
            return ok(Map.of("list", status));
        });
        java.util.function.Function<StubServer.Call, JsonArray> favourites = call -> {
            @SuppressWarnings("unchecked")
            Map<String, CourseRoutes.Learner> learners = (Map<String, CourseRoutes.Learner>) s.state.get("course.learners");
            CourseRoutes.Learner me = CourseRoutes.learner(s, learners, call);
            JsonArray list = new JsonArray();
            for (String kind : new String[] {"series", "lessons"}) {
                for (JsonElement e : course.getAsJsonArray(kind)) {
                    JsonObject c = e.getAsJsonObject();
                    String id = c.get("id").getAsString();
                    if (!me.favorites.contains(id)) continue;
                    JsonObject bean = new JsonObject();
                    bean.addProperty("series".equals(kind) ? "series_id" : "lesson_id", id);
                    bean.addProperty("type", "series".equals(kind) ? "SERIES" : c.get("lesson_type").getAsString());
                    bean.addProperty("title", c.get("title").getAsString());
                    if (c.has("cover_url")) bean.addProperty("cover_url", c.get("cover_url").getAsString());
                    bean.addProperty("created_time", collectedAt.computeIfAbsent(CourseRoutes.userOf(s, call) + id, k -> System.currentTimeMillis()));
                    list.add(bean);
                }
            }
            return list;
        };
        s.route("GET", BASE + "add_favorites", call -> page(favourites.apply(call), call));

        // The home's quick-access web pages: the learning records, the caller's favourites and the certificates.
        s.route("GET", "/web/pages/learning-records", call -> {
            List<String> rows = new ArrayList<>();
            for (int i = seed.getAsJsonArray("history").size() - 1; i >= 0; i--) {
                JsonObject h = seed.getAsJsonArray("history").get(i).getAsJsonObject();
                rows.add(h.get("date").getAsString() + " " + h.get("title").getAsString());
            }
            return html("学习记录", rows);
        });
        s.route("GET", "/web/pages/collections", call -> {
            List<String> rows = new ArrayList<>();
            for (JsonElement e : favourites.apply(call)) rows.add(e.getAsJsonObject().get("title").getAsString());
            return html("我的收藏", rows);
        });
        s.route("GET", "/web/pages/certificates", call -> {
            List<String> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("certificates")) {
                JsonObject c = e.getAsJsonObject();
                rows.add(c.get("certificate_name").getAsString() + " " + java.time.Instant.ofEpochMilli(c.get("certificate_time").getAsLong())
                        .atZone(java.time.ZoneId.systemDefault()).toLocalDate());
            }
            return html("证书", rows);
        });
    }

    /** A plain web page: the title over its rows (HTML), "暂无" when there are none. */
    static StubServer.Reply html(String title, List<String> rows) {
        StringBuilder body = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><ul>");
        for (String row : rows) body.append("<li>").append(row).append("</li>");
        if (rows.isEmpty()) body.append("<li>暂无</li>");
        return new StubServer.Reply(200, body.append("</ul></body></html>").toString(), "text/html; charset=utf-8");
    }

    private static StubServer.Reply page(JsonArray all, StubServer.Call call) {
        return new StubServer.Reply(200, ok(pageData(all, call)));
    }

    /** One page (page_num from 1, page_size) of a list, with its total. */
    private static Map<String, Object> pageData(JsonArray all, StubServer.Call call) {
        int size = intOf(call.query.get("page_size"), 10);
        int from = Math.max(0, (intOf(call.query.get("page_num"), 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(all.get(i));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", all.size());
        data.put("list", list);
        return data;
    }

    /** The day a summary is asked for: the calendar sends its local midnight in milliseconds. */
    private static java.time.LocalDate parseDay(String text) {
        return java.time.Instant.ofEpochMilli(Long.parseLong(text)).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    private static int intOf(String v, int dflt) {
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    private static long longOf(String v) {
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }
}
