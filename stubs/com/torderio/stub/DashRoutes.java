package com.torderio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The stub server's dashboard endpoints: the tab bar list (in the ecollege configuration) and its
 * pages, the home feed areas with the new-user guide and an area's category page, the
 * recommendations and a post's page, the unread message count, the guide status and the agreement
 * configuration. Seeded from stubs/data/dash.json.
 */
final class DashRoutes {
    private DashRoutes() {
    }

    /**
     * The pages that the seed data's own links open (home banners, topics, tasks, widgets...), which no
     * part serves: the linking entry's title (or name, else the page's path) with its items' titles.
     * Registered after every part, so that a part's own page answers first.
     */
    static void linkedPages(StubServer s) {
        JsonObject[] seeds = {s.seed("dash.json"), s.seed("coreui.json")};
        s.route("GET", "/web/pages/(.+)", call -> {
            String link = java.net.URLEncoder.encode("/web/pages/" + call.match.group(1), StandardCharsets.UTF_8);
            for (JsonObject seed : seeds) {
                JsonObject entry = linking(seed, link);
                if (entry == null) continue;
                String title = entry.has("title") ? entry.get("title").getAsString()
                        : entry.has("name") ? entry.get("name").getAsString() : call.match.group(1);
                java.util.List<String> rows = new java.util.ArrayList<>();
                if (entry.has("items")) {
                    for (JsonElement item : entry.getAsJsonArray("items")) rows.add(item.getAsJsonObject().get("title").getAsString());
                }
                return MyRoutes.html(title, rows);
            }
            return StubServer.error(404, 404, "no page " + call.match.group(1));
        });
    }

    /** The object of the seed whose link ends with that (encoded) page path, searched depth first. */
    private static JsonObject linking(JsonElement e, String link) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                JsonObject found = linking(child, link);
                if (found != null) return found;
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && v.getAsString().endsWith(link)) return e.getAsJsonObject();
                JsonObject found = linking(v, link);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void register(StubServer s) {
        JsonObject seed = s.seed("dash.json");
        JsonObject dashboard = seed.getAsJsonObject("dashboard");
        JsonObject guide = dashboard.getAsJsonObject("guide");
        // user (token) -> the guide version that user finished or skipped
        Map<String, Integer> guideDone = new HashMap<>();
        // user (token) -> ids of the messages that user has read (the message routes add to it)
        Map<String, Set<String>> readMessages = new HashMap<>();
        s.state.put("dash.guideDone", guideDone);
        s.state.put("dash.readMessages", readMessages);

        // The ecollege endpoint configuration that the app refreshes: the bundled file with the tab
        // bar list that the server holds.
        s.route("GET", "/app/config/mkc_ecollege_endpoint.json", call -> {
            String bundled = new String(Files.readAllBytes(Paths.get("src/main/assets/mkc_ecollege_endpoint.json")), StandardCharsets.UTF_8);
            JsonObject config = JsonParser.parseString(bundled).getAsJsonObject();
            config.add("tab_bar_list_v4", seed.get("tab_bar_list_v4"));
            return config;
        });

        // The home feed: the areas that the app's build supports, and the guide while this user
        // has not finished (or skipped) its current version.
        s.route("GET", "/base/dashboard_api_areas", call -> {
            int build = parseInt(call.query.get("app_bulid_number"));
            JsonArray areas = new JsonArray();
            for (JsonElement e : dashboard.getAsJsonArray("areas")) {
                if (e.getAsJsonObject().get("min_build").getAsInt() <= build) areas.add(e);
            }
            JsonObject guideInfo = guide.deepCopy();
            Integer done = guideDone.get(user(s, call));
            guideInfo.addProperty("is_pop", done == null || done < guide.get("guide_version").getAsInt());
            JsonObject data = new JsonObject();
            data.add("banner", dashboard.get("banner"));
            data.add("my_tools", dashboard.get("my_tools"));
            data.add("areas", areas);
            data.add("guide_info", guideInfo);
            return StubServer.ok(data);
        });

        // The quick-access area's 更多 page (homepage_my_tools_page_url): every tool, each linking its page or showing its lock.
        s.route("GET", "/college/homepage_my_tools_page_url", call -> {
            java.util.List<String> rows = new java.util.ArrayList<>();
            for (JsonElement e : dashboard.getAsJsonArray("my_tools")) {
                JsonObject tool = e.getAsJsonObject();
                String tips = tool.get("lock_tips").getAsString();
                rows.add(tips.isEmpty() ? "<a href=\"" + tool.get("schema_uri").getAsString() + "\">" + tool.get("title").getAsString() + "</a>"
                        : tool.get("title").getAsString() + " (" + tips + ")");
            }
            return MyRoutes.html("我的工具", rows);
        });

        // The tab bar's pages (社区, 我的, and the search tab's search_tab_page_url).
        s.route("GET", "/web/pages/community", call -> {
            java.util.List<String> rows = new java.util.ArrayList<>();
            for (JsonElement e : seed.getAsJsonObject("recommendations").getAsJsonArray("recommend_topics")) {
                rows.add("#" + e.getAsJsonObject().get("title").getAsString());
            }
            for (JsonElement e : seed.getAsJsonObject("recommendations").getAsJsonArray("list")) {
                rows.add(e.getAsJsonObject().get("user_name").getAsString() + "：" + e.getAsJsonObject().get("content").getAsString());
            }
            return MyRoutes.html("社区", rows);
        });
        s.route("GET", "/web/pages/aboutme", call -> {
            java.util.List<String> rows = new java.util.ArrayList<>();
            for (JsonElement e : dashboard.getAsJsonArray("my_tools")) rows.add(e.getAsJsonObject().get("title").getAsString());
            return MyRoutes.html("我的", rows);
        });
        s.route("GET", "/web/pages/search", call -> MyRoutes.html("搜索", java.util.List.of("搜索课程、文章和直播")));
        // A home area's 全部> (category_list): the area of that category with its items.
        s.route("GET", "/college/category_list", call -> {
            for (JsonElement e : dashboard.getAsJsonArray("areas")) {
                JsonObject area = e.getAsJsonObject();
                if (area.get("schema_uri").getAsString().endsWith("categoryId=" + call.query.get("categoryId"))) {
                    java.util.List<String> rows = new java.util.ArrayList<>();
                    for (JsonElement item : area.getAsJsonArray("items")) rows.add(item.getAsJsonObject().get("title").getAsString());
                    return MyRoutes.html(area.get("name").getAsString(), rows);
                }
            }
            return StubServer.error(404, 404, "no category " + call.query.get("categoryId"));
        });
        // A recommended post of the feed (dashboard_push_topic_url).
        s.route("GET", "/base/dashboard_push_topic_url", call -> {
            for (JsonElement e : seed.getAsJsonObject("recommendations").getAsJsonArray("list")) {
                JsonObject post = e.getAsJsonObject();
                if (post.get("id").getAsString().equals(call.query.get("article_id"))) {
                    return MyRoutes.html(post.get("content").getAsString(), java.util.List.of(post.get("user_name").getAsString()));
                }
            }
            return StubServer.error(404, 404, "no post " + call.query.get("article_id"));
        });

        s.route("POST", "/base/dashboard_guide_status", call -> {
            JsonObject body = call.json();
            if (!body.has("guide_version") || !body.has("finished_status")) {
                return StubServer.error(400, 400, "guide_version and finished_status are required");
            }
            guideDone.merge(user(s, call), body.get("guide_version").getAsInt(), Math::max);
            return StubServer.ok(null);
        });

        s.route("GET", "/base/dashboard_recommendations", call -> StubServer.ok(seed.get("recommendations")));

        s.route("GET", "/college/unread_count", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("unread_count", unread(seed, readMessages, user(s, call)));
            return StubServer.ok(data);
        });

        s.route("GET", "/base/check_agreement_v2", call -> StubServer.ok(seed.get("agreement")));

        // Images of the seed data: a flat colour picked from the name, so each shows differently.
        s.route("GET", "/static/([\\w]+)\\.png", call -> {
            BufferedImage image = new BufferedImage(69, 26, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((call.match.group(1).hashCode() & 0xff) / 255f, 0.35f, 0.95f);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new StubServer.Reply(200, out.toByteArray(), "image/png");
        });
    }

    private static int unread(JsonObject seed, Map<String, Set<String>> readMessages, String user) {
        Set<String> read = readMessages.getOrDefault(user, new HashSet<>());
        int unread = 0;
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("read").getAsBoolean() && !read.contains(m.get("id").getAsString())) unread++;
        }
        return unread;
    }

    /**
     * Whose request this is: the contact that the login routes hold for the access token
     * ("login.access_tokens": token -> {contact id, expiry}), else the token itself.
     */
    @SuppressWarnings("unchecked")
    private static String user(StubServer s, StubServer.Call call) {
        String token = call.token();
        if (token == null) return "";
        Map<String, Object[]> tokens = (Map<String, Object[]>) s.state.get("login.access_tokens");
        Object[] entry = tokens == null ? null : tokens.get(token);
        return entry == null ? token : "contact:" + entry[0];
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
