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
 * what each user read or submitted (by token) is kept in memory.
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
            Set<String> mine = read.getOrDefault(CourseRoutes.userOf(call), new HashSet<>());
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
            Set<String> mine = read.computeIfAbsent(CourseRoutes.userOf(call), k -> new HashSet<>());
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

        s.route("POST", BASE + "get_feedback_list", call -> {
            JsonObject body = call.json();
            if (!body.has("content") || body.get("content").getAsString().trim().isEmpty()) {
                return StubServer.error(400, 400, "content is required");
            }
            List<JsonObject> mine = feedbacks.computeIfAbsent(CourseRoutes.userOf(call), k -> new ArrayList<>());
            JsonObject f = body.deepCopy();
            f.addProperty("id", "f" + (feedbacks.values().stream().mapToInt(List::size).sum() + 1));
            f.addProperty("created_time", System.currentTimeMillis());
            f.addProperty("status", "0");
            f.addProperty("user_name", CourseRoutes.userOf(call));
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
            for (JsonObject f : feedbacks.getOrDefault(CourseRoutes.userOf(call), new ArrayList<>())) {
                if (status == null || status.isEmpty() || status.equals(f.get("status").getAsString())) match.add(f);
            }
            int from = Math.max(0, (page - 1) * size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", match.size());
            data.put("list", match.subList(Math.min(from, match.size()), Math.min(match.size(), from + size)));
            return ok(data);
        });
        s.route("GET", BASE + "feedbacks/([^/]+)", call -> {
            for (JsonObject f : feedbacks.getOrDefault(CourseRoutes.userOf(call), new ArrayList<>())) {
                if (f.get("id").getAsString().equals(call.match.group(1))) return ok(f);
            }
            return StubServer.error(404, 404, "no feedback " + call.match.group(1));
        });
    }

    private static int intOf(String v, int dflt) {
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    private static long longOf(String v) {
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }
}
