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
 * (HomeSearchViewDialog), the dashboard ad (AdInfoViewDialog), the home-screen widget's slots
 * (EcollegeStudyWidgetProvider), and the images they show.
 */
final class CoreuiRoutes {
    private CoreuiRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = s.seed("coreui.json");
        JsonObject passwords = seed.getAsJsonObject("search_passwords");
        JsonArray widgets = seed.getAsJsonArray("widgets");
        JsonArray ads = seed.getAsJsonArray("ads");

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

        // The ads on offer, newest first, with their images on this server.
        s.route("GET", "/college/ecollege_dashboar_advertise", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : ads) {
                list.add(withImage(call, e.getAsJsonObject()));
            }
            Map<String, Object> body = new HashMap<>();
            body.put("code", 200);
            body.put("data", list);
            return body;
        });

        // The images: the app's own pictures of the same name.
        s.route("GET", "/stub/images/([a-z_]+)\\.png", call -> {
            File file = new File("src/main/res/mipmap-xxhdpi/" + call.match.group(1) + ".png");
            return file.isFile() ? new StubServer.Reply(200, Files.readAllBytes(file.toPath()), "image/png")
                    : StubServer.error(404, 404, "no image " + call.match.group(1));
        });
    }

    /** A copy of the item whose "image" name becomes an image_url on this server. */
    private static JsonObject withImage(StubServer.Call call, JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("image_url", "http://" + call.header("host") + "/stub/images/" + copy.remove("image").getAsString() + ".png");
        return copy;
    }

    private static Object widgets(StubServer.Call call, JsonArray seed, boolean withBadges) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed) {
            JsonObject w = withImage(call, e.getAsJsonObject());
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
