package com.torderio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.torderio.stub.CourseRoutes.str;
import static com.torderio.stub.StubServer.ok;

/**
 * The stub server's comment endpoints (paths as the "dev" endpoint file names them): comments on a
 * target with paging, own comments, replies, likes per user, hot comments and reports. The signed-in
 * user comes from the access token (LoginRoutes); comments are seeded from stubs/data/article.json
 * and what users post is kept in memory.
 */
final class ArticleRoutes {
    private static final String BASE = "/college/";

    private ArticleRoutes() {
    }

    static void register(StubServer s) {
        Map<Integer, JsonObject> comments = new LinkedHashMap<>();
        Map<Integer, Set<Integer>> likes = new HashMap<>();
        List<JsonObject> reports = new ArrayList<>();
        for (JsonElement e : s.seed("article.json").getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments.put(c.get("id").getAsInt(), c);
        }
        Map<Integer, String> names = new HashMap<>();
        for (JsonElement e : s.seed("login.json").getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            names.put(u.get("contact_id").getAsInt(), str(u, "display_name"));
        }
        s.state.put("article.comments", comments);
        s.state.put("article.reports", reports);

        s.route("POST", BASE + "post_comment", call -> {
            Integer me = LoginRoutes.contactOf(s, call);
            if (me == null) return StubServer.error(401, 401, "unauthorized");
            JsonObject body = call.json();
            String content = str(body, "content");
            if ((content == null || content.trim().isEmpty()) && str(body, "audio_resource_url") == null) {
                return StubServer.error(400, 400, "content is empty");
            }
            int parent = intOf(str(body, "parent_comment_id"));
            if (parent != 0 && !comments.containsKey(parent)) return StubServer.error(404, 404, "no comment " + parent);
            JsonObject c = new JsonObject();
            int id = comments.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
            c.addProperty("id", id);
            c.addProperty("target_id", str(body, "target_id"));
            c.addProperty("target_type", str(body, "target_type"));
            c.addProperty("author_user_id", String.valueOf(me));
            c.addProperty("author_display_name", names.getOrDefault(me, String.valueOf(me)));
            c.addProperty("content", content);
            c.addProperty("created_time", System.currentTimeMillis());
            c.addProperty("is_hot", false);
            c.addProperty("audit_status", 1);
            c.addProperty("parent_comment_id", parent);
            int replied = intOf(str(body, "replied_comment_id"));
            c.addProperty("replied_comment_id", replied);
            if (replied != 0 && comments.containsKey(replied)) {
                c.addProperty("replied_user_display_name", str(comments.get(replied), "author_display_name"));
            }
            for (String k : new String[]{"audio_resource_id", "audio_resource_url", "audio_resource_duration"}) {
                if (body.has(k) && !body.get(k).isJsonNull()) c.add(k, body.get(k));
            }
            comments.put(id, c);
            Map<String, Object> data = new HashMap<>();
            data.put("id", id);
            return ok(data);
        });
        s.route("GET", BASE + "post_comment", call -> {
            Integer me = LoginRoutes.contactOf(s, call);
            String target = call.query.get("target_id");
            boolean self = "true".equals(call.query.get("is_fetch_self"));
            int page = Math.max(1, intOf(call.query.get("page_num")));
            int size = Math.max(1, intOf(call.query.getOrDefault("page_size", "10")));
            List<JsonObject> top = new ArrayList<>();
            int targetTotal = 0;
            for (JsonObject c : comments.values()) {
                if (target == null || !target.equals(str(c, "target_id"))) continue;
                targetTotal++;
                if (intOf(str(c, "parent_comment_id")) != 0) continue;
                if (self && (me == null || !String.valueOf(me).equals(str(c, "author_user_id")))) continue;
                top.add(c);
            }
            // Hot comments first, then the newest.
            top.sort((a, b) -> a.get("is_hot").getAsBoolean() != b.get("is_hot").getAsBoolean()
                    ? (a.get("is_hot").getAsBoolean() ? -1 : 1)
                    : Long.compare(b.get("created_time").getAsLong(), a.get("created_time").getAsLong()));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(top.size(), page * size); i++) {
                list.add(withLikesAndReplies(top.get(i), comments, likes, me));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", top.size());
            data.put("target_comment_total", targetTotal);
            data.put("list", list);
            return ok(data);
        });
        s.route("GET", BASE + "post_comment/(\\d+)", call -> {
            JsonObject c = comments.get(Integer.parseInt(call.match.group(1)));
            return c == null ? StubServer.error(404, 404, "no comment") : ok(c);
        });
        s.route("DELETE", BASE + "post_comment/(\\d+)", call -> {
            Integer me = LoginRoutes.contactOf(s, call);
            int id = Integer.parseInt(call.match.group(1));
            JsonObject c = comments.get(id);
            if (c == null) return StubServer.error(404, 404, "no comment");
            if (me == null || !String.valueOf(me).equals(str(c, "author_user_id"))) {
                return StubServer.error(403, 403, "not your comment");
            }
            comments.remove(id);
            comments.values().removeIf(r -> intOf(str(r, "parent_comment_id")) == id);
            return ok(null);
        });
        s.route("POST", BASE + "comments/(\\d+)/like", call -> like(s, call, comments, likes, true));
        s.route("DELETE", BASE + "comments/(\\d+)/like", call -> like(s, call, comments, likes, false));
        s.route("GET", BASE + "comments/(\\d+)/replies", call -> {
            Integer me = LoginRoutes.contactOf(s, call);
            int parent = Integer.parseInt(call.match.group(1));
            int page = Math.max(1, intOf(call.query.get("page_num")));
            int size = Math.max(1, intOf(call.query.getOrDefault("page_size", "10")));
            List<JsonObject> replies = repliesOf(parent, comments);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(replies.size(), page * size); i++) {
                list.add(withLikes(replies.get(i), likes, me));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", replies.size());
            data.put("list", list);
            return ok(data);
        });
        s.route("PUT", BASE + "set_hot_comment", call -> {
            JsonObject body = call.json();
            JsonObject c = comments.get(body.has("id") ? body.get("id").getAsInt() : -1);
            if (c == null) return StubServer.error(404, 404, "no comment");
            c.addProperty("is_hot", body.has("is_hot") && body.get("is_hot").getAsBoolean());
            return ok(null);
        });
        // A PDF lesson's file, made from the lesson's seeded page texts (stubs/data/course.json).
        Map<String, List<String>> pdfPages = new HashMap<>();
        Map<String, JsonObject> pdfLessons = new HashMap<>();
        for (JsonElement e : s.seed("course.json").getAsJsonArray("lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (!lesson.has("pages")) continue;
            pdfLessons.put(str(lesson, "id"), lesson);
            List<String> pages = new ArrayList<>();
            for (JsonElement page : lesson.getAsJsonArray("pages")) pages.add(page.getAsString());
            pdfPages.put(str(lesson, "id"), pages);
        }
        s.route("GET", BASE + "lesson_files/([^/]+)\\.pdf", call -> {
            List<String> pages = pdfPages.get(call.match.group(1));
            return pages == null ? StubServer.error(404, 404, "no file") : new StubServer.Reply(200, pdf(pages), "application/pdf");
        });
        // The PDF lesson's web page (pdf_lesson_url, which the lesson router opens): its title over its document.
        s.route("GET", BASE + "pdf_lesson_url", call -> {
            JsonObject lesson = pdfLessons.get(call.query.get("lessonId"));
            if (lesson == null) return StubServer.error(404, 404, "no PDF lesson " + call.query.get("lessonId"));
            return new StubServer.Reply(200, "<html><body><h3>" + str(lesson, "title") + "</h3><embed type=\"application/pdf\" src=\""
                    + str(lesson, "content_url") + "\" width=\"100%\" height=\"90%\"></body></html>", "text/html; charset=utf-8");
        });
        s.route("GET", "/base/check_report_status", call -> {
            Integer me = LoginRoutes.contactOf(s, call);
            int status = 0;
            for (JsonObject r : reports) {
                if (String.valueOf(me).equals(str(r, "reporter")) && String.valueOf(call.query.get("id")).equals(str(r, "target_id"))) {
                    status = 1;
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("status", status);
            return ok(data);
        });
        s.route("POST", BASE + "report_url", call -> {
            Integer me = LoginRoutes.contactOf(s, call);
            if (me == null) return StubServer.error(401, 401, "unauthorized");
            JsonObject body = call.json();
            if (str(body, "reason") == null || str(body, "reason").trim().isEmpty()) {
                return StubServer.error(400, 400, "请选择举报原因");
            }
            if (str(body, "target_id") == null) return StubServer.error(400, 400, "no target");
            JsonObject r = body.deepCopy();
            r.addProperty("reporter", String.valueOf(me));
            reports.add(r);
            Map<String, Object> data = new HashMap<>();
            data.put("id", reports.size());
            return ok(data);
        });
    }

    /** A PDF with one page per text, each text set in Helvetica near the page's top. */
    static byte[] pdf(List<String> pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            String text = "BT /F1 18 Tf 40 540 Td (" + pages.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static Object like(StubServer s, StubServer.Call call, Map<Integer, JsonObject> comments,
                               Map<Integer, Set<Integer>> likes, boolean on) {
        Integer me = LoginRoutes.contactOf(s, call);
        if (me == null) return StubServer.error(401, 401, "unauthorized");
        int id = Integer.parseInt(call.match.group(1));
        if (!comments.containsKey(id)) return StubServer.error(404, 404, "no comment");
        Set<Integer> who = likes.computeIfAbsent(id, k -> new HashSet<>());
        if (on) who.add(me); else who.remove(me);
        return ok(null);
    }

    private static List<JsonObject> repliesOf(int parent, Map<Integer, JsonObject> comments) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (intOf(str(c, "parent_comment_id")) == parent) replies.add(c);
        }
        return replies;
    }

    private static JsonObject withLikes(JsonObject c, Map<Integer, Set<Integer>> likes, Integer me) {
        JsonObject out = c.deepCopy();
        Set<Integer> who = likes.getOrDefault(c.get("id").getAsInt(), new HashSet<>());
        JsonObject l = new JsonObject();
        l.addProperty("total", who.size());
        l.addProperty("liked", me != null && who.contains(me));
        out.add("likes", l);
        return out;
    }

    private static JsonObject withLikesAndReplies(JsonObject c, Map<Integer, JsonObject> comments,
                                                  Map<Integer, Set<Integer>> likes, Integer me) {
        JsonObject out = withLikes(c, likes, me);
        List<JsonObject> replies = repliesOf(c.get("id").getAsInt(), comments);
        JsonArray latest = new JsonArray();
        for (int i = Math.max(0, replies.size() - 2); i < replies.size(); i++) {
            latest.add(withLikes(replies.get(i), likes, me));
        }
        if (replies.isEmpty()) return out;
        JsonObject sub = new JsonObject();
        sub.addProperty("total", replies.size());
        sub.add("latest", latest);
        out.add("comments", sub);
        return out;
    }

    private static int intOf(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
