/*
 * Registers handlers on the StubServer that read the seed, indexed by id through byId, and record
 * each caller's actions in a Learner found by userOf; calls without a valid token share the
 * anonymous Learner. Start, end, favourite, follow, rating and quiz calls change that Learner. On
 * each read, lessonDetail and seriesDetail rebuild status, progress, the next lesson and learner
 * counts from every Learner. The learners and ratings maps are also put in the server's state
 * under course keys. The quiz page's script posts answers to quiz_histories, which scores them,
 * stores the record and marks the lesson completed when all answers are right.
 */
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

/**
 * The stub server's course endpoints (paths as the "dev" endpoint file names them): series and
 * lesson details, learning progress, favourites, guests and following, ratings, share passwords
 * and the shared pages, quiz pages and quiz records. Courses come from stubs/data/course.json; what each signed-in user did is
 * kept in memory, and every answer is computed from it.
 */
final class CourseRoutes {
    private static final String BASE = "/college/";

    /** What one user has done. */
    static final class Learner {
        final Map<String, String> status = new HashMap<>();
        final Map<String, Integer> watched = new HashMap<>();
        final Set<String> favorites = new HashSet<>();
        final Set<String> follows = new HashSet<>();
        final Set<String> rated = new HashSet<>();
        final Map<String, List<JsonObject>> quizRecords = new HashMap<>();
    }

    private CourseRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = s.seed("course.json");
        Map<String, JsonObject> series = byId(seed.getAsJsonArray("series"), "id");
        Map<String, JsonObject> lessons = byId(seed.getAsJsonArray("lessons"), "id");
        Map<String, JsonObject> guests = byId(seed.getAsJsonArray("guests"), "contact_id");
        Map<String, Learner> learners = new HashMap<>();
        Map<String, String> passwords = new HashMap<>();
        Map<String, Integer> ratings = new HashMap<>();
        s.state.put("course.learners", learners);
        s.state.put("course.ratings", ratings);

        // Speech scripts: one page of a course's scripts (all courses without course_id) matching the
        // keyword, and every course that has scripts.
        s.route("GET", BASE + "course_base_url/external/courses/scripts/lessons", call -> {
            String courseId = call.query.get("course_id"), key = call.query.get("keyword");
            int size = intParam(call, "page_size", 10), page = intParam(call, "page_num", 1);
            JsonArray list = new JsonArray(), all = new JsonArray();
            Set<String> courses = new HashSet<>();
            int total = 0;
            for (JsonElement e : seed.getAsJsonArray("scripts")) {
                JsonObject script = e.getAsJsonObject();
                if (courses.add(str(script, "course_id"))) {
                    JsonObject course = new JsonObject();
                    course.addProperty("course_id", str(script, "course_id"));
                    course.addProperty("title", str(script, "course_title"));
                    all.add(course);
                }
                if (courseId != null && !courseId.equals(str(script, "course_id"))) continue;
                if (key != null && !(str(script, "title") + str(script, "content")).contains(key)) continue;
                if (total++ / size == page - 1) list.add(script);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", total);
            data.add("list", list);
            data.add("all_script", all);
            return ok(data);
        });
        s.route("GET", BASE + "seriesDetail/([^/]+)", call -> {
            JsonObject one = series.get(call.match.group(1));
            if (one == null) return StubServer.error(404, 404, "no series " + call.match.group(1));
            return ok(seriesDetail(one, lessons, learners, learner(s, learners, call)));
        });
        s.route("GET", BASE + "lesson_detail/([^/]+)", call -> {
            JsonObject lesson = lessons.get(call.match.group(1));
            if (lesson == null) return StubServer.error(404, 404, "no lesson " + call.match.group(1));
            return ok(lessonDetail(lesson, learner(s, learners, call), learners));
        });
        s.route("POST", BASE + "start_learning_v3/([^/]+)", call -> {
            String lessonId = call.match.group(1);
            if (!lessons.containsKey(lessonId)) return StubServer.error(404, 404, "no lesson " + lessonId);
            Learner me = learner(s, learners, call);
            me.status.putIfAbsent(lessonId, "PROCESSING");
            Map<String, Object> data = new HashMap<>();
            data.put("id", "record-" + lessonId + "-" + Integer.toHexString(call.token() == null ? 0 : call.token().hashCode()));
            return ok(data);
        });
        s.route("POST", BASE + "end_learning_v3/([^/]+)", call -> {
            String lessonId = call.match.group(1);
            JsonObject lesson = lessons.get(lessonId);
            if (lesson == null) return StubServer.error(404, 404, "no lesson " + lessonId);
            Learner me = learner(s, learners, call);
            JsonObject body = call.json();
            // a video counts as done only when watched to its end (the request's status); other lessons when finished
            boolean completed = body.has("status") && body.get("status").getAsBoolean()
                    || !"VIDEO".equals(str(lesson, "lesson_type"));
            me.status.put(lessonId, completed ? "COMPLETED" : me.status.getOrDefault(lessonId, "PROCESSING"));
            // the seconds watched (a video's finish sends them) are where the lesson goes on next time
            if (body.has("duration")) me.watched.put(lessonId, body.get("duration").getAsInt());
            Map<String, Object> data = new HashMap<>();
            data.put("is_score", bool(lesson, "is_score"));
            data.put("is_rating", me.rated.contains(lessonId));
            data.put("is_share", bool(lesson, "is_share"));
            data.put("points", completed ? 10 : 0);
            return ok(data);
        });
        StubServer.Handler collect = call -> {
            JsonObject body = call.json();
            String id = body.has("lesson_id") && !body.get("lesson_id").isJsonNull()
                    ? body.get("lesson_id").getAsString() : str(body, "series_id");
            if (id == null) return StubServer.error(400, 400, "lesson_id or series_id is required");
            Learner me = learner(s, learners, call);
            if ("POST".equals(call.method)) me.favorites.add(id);
            else me.favorites.remove(id);
            return ok(null);
        };
        s.route("POST", BASE + "add_favorites", collect);
        s.route("PUT", BASE + "add_favorites", collect);

        s.route("GET", BASE + "presenter_url", call -> {
            JsonObject owner = series.get(call.query.get("id"));
            if (owner == null) owner = lessons.get(call.query.get("id"));
            JsonArray out = new JsonArray();
            if (owner != null && owner.has("guests")) {
                for (JsonElement g : owner.getAsJsonArray("guests")) {
                    JsonObject guest = guests.get(g.getAsString()).deepCopy();
                    guest.remove("followers");
                    guest.remove("follows_back");
                    out.add(guest);
                }
            }
            return ok(out);
        });
        // A guest's (or a user's) home page (user_home_page).
        s.route("GET", BASE + "user_home_page", call -> {
            JsonObject guest = guests.get(call.query.get("contact_id"));
            if (guest != null) {
                return MyRoutes.html(str(guest, "display_name"), List.of("文章 " + guest.get("article_count").getAsInt(), "粉丝 " + guest.get("followers").getAsInt()));
            }
            String name = call.query.getOrDefault("contact_id", "").matches("\\d+") ? LoginRoutes.nameOf(s, Integer.valueOf(call.query.get("contact_id"))) : null;
            return name == null ? StubServer.error(404, 404, "no user " + call.query.get("contact_id")) : MyRoutes.html(name, List.of());
        });
        s.route("POST", BASE + "get_follow_status", call -> {
            Learner me = learner(s, learners, call);
            String myId = userOf(s, call);
            JsonArray out = new JsonArray();
            JsonArray ids = call.json().getAsJsonArray("user_ids");
            for (JsonElement e : ids == null ? new JsonArray() : ids) {
                JsonObject guest = guests.get(e.getAsString());
                if (guest == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("user_id", e.getAsString());
                row.addProperty("follow_status", me.follows.contains(e.getAsString()) ? 1 : 0);
                boolean back = false;
                for (JsonElement b : guest.getAsJsonArray("follows_back")) back |= b.getAsString().equals(myId);
                row.addProperty("followed_by_status", back ? 1 : 0);
                row.addProperty("followed_by_summary", followers(guest, learners));
                out.add(row);
            }
            return ok(out);
        });
        s.route("PUT", BASE + "course_follow", call -> {
            Learner me = learner(s, learners, call);
            JsonArray ids = call.json().getAsJsonArray("follow_userid_collection");
            int created = 0;
            for (JsonElement e : ids == null ? new JsonArray() : ids) {
                if (guests.containsKey(e.getAsString()) && me.follows.add(e.getAsString())) created++;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("create_count", created);
            data.put("result", true);
            return data;
        });
        s.route("DELETE", BASE + "course_follow", call -> {
            Learner me = learner(s, learners, call);
            JsonArray ids = call.json().getAsJsonArray("un_follow_userid_collection");
            int destroyed = 0;
            for (JsonElement e : ids == null ? new JsonArray() : ids) {
                if (me.follows.remove(e.getAsString())) destroyed++;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("destroy_count", destroyed);
            data.put("result", true);
            return data;
        });

        s.route("GET", BASE + "course_base_url/external/courses/subjects", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject().deepCopy();
                subject.remove("courses");
                list.add(subject);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
        s.route("GET", BASE + "score_tags", call -> ok(seed.getAsJsonObject("score_tags")));
        s.route("POST", BASE + "post_score", call -> {
            JsonObject body = call.json();
            String id = str(body, "resourceId");
            int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
            if (id == null || rating < 1 || rating > 5) return StubServer.error(400, 400, "a resourceId and a rating of 1 to 5 are required");
            learner(s, learners, call).rated.add(id);
            ratings.put(id + "/" + userOf(s, call), rating);
            s.state.put("course.last_score", body);
            return ok(null);
        });
        // The share password of a lesson or series: made once per id, then the same for everyone.
        s.route("GET", BASE + "lesson_share_password", call -> {
            String id = call.query.get("id");
            JsonObject target = lessons.containsKey(id) ? lessons.get(id) : series.get(id);
            if (target == null) return StubServer.error(404, 404, "nothing to share under " + id);
            String password = passwords.computeIfAbsent(id, k -> String.format("%06d", (k.hashCode() & 0x7fffffff) % 1000000));
            Map<String, Object> data = new HashMap<>();
            data.put("shortcut", "#" + password + "# " + str(target, "title") + " http://127.0.0.1:18080/web/share/" + id);
            data.put("shortcut_show", "#" + password + "# " + str(target, "title"));
            return ok(data);
        });
        // The shared page of a lesson or series (lesson_share_h5_url and the share password's link): its
        // title, and a series' lessons.
        s.route("GET", "/web/share/([^/]+)", call -> {
            String id = call.match.group(1);
            JsonObject target = lessons.containsKey(id) ? lessons.get(id) : series.get(id);
            if (target == null) return StubServer.error(404, 404, "nothing shared under " + id);
            StringBuilder html = new StringBuilder("<html><body><h3>").append(str(target, "title")).append("</h3><ol>");
            if (target.has("lessons")) {
                for (JsonElement l : target.getAsJsonArray("lessons")) html.append("<li>").append(str(lessons.get(l.getAsString()), "title")).append("</li>");
            }
            return new StubServer.Reply(200, html.append("</ol></body></html>").toString(), "text/html; charset=utf-8");
        });
        // The quiz page (a quiz lesson's content_url): its questions; the answers go to quiz_histories
        // with the session the app hands the page.
        s.route("GET", "/web/quiz/([^/]+)", call -> {
            JsonObject lesson = lessons.get(call.match.group(1));
            if (lesson == null || !lesson.has("quiz")) return StubServer.error(404, 404, "no quiz " + call.match.group(1));
            StringBuilder html = new StringBuilder("<html><body><h3>").append(str(lesson, "title")).append("</h3><form id=\"quiz\">");
            JsonArray questions = lesson.getAsJsonArray("quiz");
            for (int i = 0; i < questions.size(); i++) {
                html.append("<p>").append(str(questions.get(i).getAsJsonObject(), "title")).append("</p>");
                for (JsonElement o : questions.get(i).getAsJsonObject().getAsJsonArray("options")) {
                    html.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(o.getAsString())
                            .append("\">").append(o.getAsString()).append("</label><br>");
                }
            }
            html.append("<button>Submit</button></form><script>document.getElementById('quiz').onsubmit = function (e) {"
                    + " e.preventDefault(); var answers = [];"
                    + " for (var i = 0; i < ").append(questions.size()).append("; i++) { var c = document.querySelector('input[name=q' + i + ']:checked'); answers.push(c ? c.value : ''); }"
                    + " fetch('/college/quiz_histories/").append(str(lesson, "id")).append("' + location.search, {method: 'POST', headers: {'Content-Type': 'application/json'},"
                    + " body: JSON.stringify({answers: answers})}).then(function () { document.body.innerHTML = '<h3>Submitted</h3>'; }); };</script></body></html>");
            return new StubServer.Reply(200, html.toString(), "text/html; charset=utf-8");
        });

        // Quiz records: an attempt is scored against the seed's answers when it is posted.
        s.route("POST", BASE + "quiz_histories/([^/]+)", call -> {
            String lessonId = call.match.group(1);
            JsonObject lesson = lessons.get(lessonId);
            if (lesson == null || !lesson.has("quiz")) return StubServer.error(404, 404, "no quiz " + lessonId);
            JsonArray answers = call.json().getAsJsonArray("answers");
            JsonArray questions = lesson.getAsJsonArray("quiz");
            JsonArray segments = new JsonArray();
            int right = 0;
            for (int i = 0; i < questions.size(); i++) {
                JsonObject q = questions.get(i).getAsJsonObject();
                String given = answers != null && i < answers.size() ? answers.get(i).getAsString() : "";
                boolean correct = q.get("answer").getAsString().equals(given);
                if (correct) right++;
                JsonObject seg = new JsonObject();
                seg.addProperty("title", q.get("title").getAsString());
                seg.add("content_options", q.get("options"));
                seg.addProperty("result", given);
                seg.addProperty("answer", correct ? "" : q.get("answer").getAsString());
                seg.addProperty("is_correct", correct);
                segments.add(seg);
            }
            Learner me = learner(s, learners, call);
            List<JsonObject> records = me.quizRecords.computeIfAbsent(lessonId, k -> new ArrayList<>());
            JsonObject record = new JsonObject();
            record.addProperty("id", lessonId + "-" + (records.size() + 1));
            record.addProperty("score", questions.size() == 0 ? 0 : right * 100 / questions.size());
            record.addProperty("created_at", "attempt " + (records.size() + 1));
            record.add("segments", segments);
            records.add(record);
            if (right == questions.size()) me.status.put(lessonId, "COMPLETED");
            return ok(publicRecord(record));
        });
        s.route("GET", BASE + "quiz_histories/([^/]+)", call -> {
            List<JsonObject> records = learner(s, learners, call).quizRecords.getOrDefault(call.match.group(1), new ArrayList<>());
            int pageNum = intParam(call, "page_num", 1), pageSize = intParam(call, "page_size", 10);
            JsonArray list = new JsonArray();
            boolean passed = false;
            for (int i = 0; i < records.size(); i++) {
                passed |= records.get(i).get("score").getAsInt() == 100;
                if (i >= (pageNum - 1) * pageSize && i < pageNum * pageSize) list.add(publicRecord(records.get(i)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_pass", passed);
            data.add("list", list);
            return ok(data);
        });
        s.route("GET", BASE + "quiz_detail/([^/]+)", call -> {
            String recordId = call.match.group(1);
            for (List<JsonObject> records : learner(s, learners, call).quizRecords.values()) {
                for (JsonObject record : records) {
                    if (!record.get("id").getAsString().equals(recordId)) continue;
                    JsonArray list = new JsonArray();
                    for (JsonElement e : record.getAsJsonArray("segments")) {
                        JsonObject seg = e.getAsJsonObject();
                        JsonObject question = new JsonObject();
                        question.addProperty("title", seg.get("title").getAsString());
                        JsonObject part = seg.deepCopy();
                        part.remove("title");
                        part.addProperty("is_text", false);
                        JsonArray parts = new JsonArray();
                        parts.add(part);
                        question.add("segment", parts);
                        list.add(question);
                    }
                    JsonObject data = new JsonObject();
                    data.add("list", list);
                    return ok(data);
                }
            }
            return StubServer.error(404, 404, "no record " + recordId);
        });
    }

    /** The course API's envelope: code 200 with the data. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    static Learner learner(StubServer s, Map<String, Learner> learners, StubServer.Call call) {
        return learners.computeIfAbsent(userOf(s, call), k -> new Learner());
    }

    /** The signed-in caller (contact id); calls without a valid token share an anonymous learner. */
    static String userOf(StubServer s, StubServer.Call call) {
        Integer contact = LoginRoutes.contactOf(s, call);
        return contact == null ? "anonymous" : String.valueOf(contact);
    }

    static JsonObject seriesDetail(JsonObject one, Map<String, JsonObject> lessons, Map<String, Learner> learners, Learner me) {
        JsonObject out = one.deepCopy();
        out.remove("guests");
        JsonArray list = new JsonArray();
        int completed = 0, started = 0;
        String next = null;
        for (JsonElement id : one.getAsJsonArray("lessons")) {
            JsonObject lesson = lessonDetail(lessons.get(id.getAsString()), me, learners);
            String status = lesson.get("status").getAsString();
            if ("COMPLETED".equals(status)) completed++;
            if (!"PENDING".equals(status)) started++;
            if (next == null && !"COMPLETED".equals(status)) next = id.getAsString();
            list.add(lesson);
        }
        out.add("lessons", list);
        out.addProperty("status", completed == list.size() ? "COMPLETED" : started > 0 ? "PROCESSING" : "PENDING");
        out.addProperty("next_to_learn_lesson_id", next);
        out.addProperty("current_lesson_id", next);
        out.addProperty("is_favorite", me.favorites.contains(one.get("id").getAsString()));
        int users = 0;
        for (Learner l : learners.values()) {
            boolean any = false;
            for (JsonElement id : one.getAsJsonArray("lessons")) any |= l.status.containsKey(id.getAsString());
            if (any) users++;
        }
        out.addProperty("learning_user_count", users);
        return out;
    }

    static JsonObject lessonDetail(JsonObject lesson, Learner me, Map<String, Learner> learners) {
        JsonObject out = lesson.deepCopy();
        out.remove("quiz");
        String id = lesson.get("id").getAsString();
        out.addProperty("status", me.status.getOrDefault(id, "PENDING"));
        out.addProperty("is_favorite", me.favorites.contains(id));
        out.addProperty("duration", me.watched.getOrDefault(id, 0));
        out.addProperty("is_rating", me.rated.contains(id));
        out.addProperty("is_quizzed", me.quizRecords.containsKey(id));
        out.addProperty("has_permission_to_view", true);
        out.addProperty("no_permission_prompt", "");
        int users = 0;
        for (Learner l : learners.values()) if (l.status.containsKey(id)) users++;
        out.addProperty("lesson_learning_user_count", users);
        return out;
    }

    static int followers(JsonObject guest, Map<String, Learner> learners) {
        int n = guest.get("followers").getAsInt();
        for (Learner l : learners.values()) if (l.follows.contains(guest.get("contact_id").getAsString())) n++;
        return n;
    }

    static JsonObject publicRecord(JsonObject record) {
        JsonObject out = record.deepCopy();
        out.remove("segments");
        return out;
    }

    static Map<String, JsonObject> byId(JsonArray array, String key) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : array) m.put(e.getAsJsonObject().get(key).getAsString(), e.getAsJsonObject());
        return m;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static int intParam(StubServer.Call call, String key, int fallback) {
        try {
            return Integer.parseInt(call.query.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
