package com.torderio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The stub server's endpoints for the core's widgets and dialogs: the home-search password lookup
 * (HomeSearchViewDialog) and the home-screen widget's slots (EcollegeStudyWidgetProvider) with
 * their icons.
 */
final class CoreuiRoutes {
    private CoreuiRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = s.seed("coreui.json");
        JsonObject passwords = seed.getAsJsonObject("search_passwords");
        JsonArray widgets = seed.getAsJsonArray("widgets");

        // A copied text finds the resource of the first password it contains; none gives an
        // empty list, which the app shows as an offline resource.
        s.route("GET", "/college/home_search_password_v2", call -> {
            String keyword = call.query.getOrDefault("keyword", "");
            JsonObject data = new JsonObject();
            data.add("list", new JsonArray());
            for (Map.Entry<String, JsonElement> e : passwords.entrySet()) {
                if (keyword.contains(e.getKey())) {
                    data = e.getValue().getAsJsonObject();
                    break;
                }
            }
            Map<String, Object> body = new HashMap<>();
            body.put("code", 200);
            body.put("data", data);
            return body;
        });

        // The public widget has no badges; the signed-in one (a token is required) carries them.
        s.route("GET", "/base/dashboard_widget_public", call -> widgets(call, widgets, false));
        s.route("GET", "/base/dashboard_widget_external", call -> {
            String token = call.token();
            if (token == null || token.isEmpty()) {
                return StubServer.error(401, 401, "unauthorized");
            }
            return widgets(call, widgets, true);
        });

        // The slot icons: the app's own widget icons.
        s.route("GET", "/base/widget_icon/(resource|live|book|study)\\.png", call -> new StubServer.Reply(200,
                Files.readAllBytes(new File("src/main/res/mipmap-xxhdpi/widget_" + call.match.group(1) + "_icon.png").toPath()),
                "image/png"));
    }

    private static Object widgets(StubServer.Call call, JsonArray seed, boolean withBadges) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            w.addProperty("image_url", "http://" + call.header("host") + "/base/widget_icon/" + w.remove("icon").getAsString() + ".png");
            if (!withBadges) {
                w.remove("badge");
            }
            list.add(w);
        }
        JsonObject data = new JsonObject();
        data.add("widgets", list);
        Map<String, Object> body = new HashMap<>();
        body.put("code", 0);
        body.put("data", data);
        return body;
    }
}
