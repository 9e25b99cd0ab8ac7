package com.torderio.stub;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** The stub server's core endpoints: the base and IM configurations, the app-update check at start and the launch events. */
final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(StubServer s) {
        // The base and IM endpoint configurations that the app refreshes: the bundled files.
        s.route("GET", "/app/config/mkc_base_endpoint.json", call -> new StubServer.Reply(200,
                Files.readAllBytes(Paths.get("src/main/assets/mkc_base_endpoint.json"))));
        s.route("GET", "/app/config/mkc_intouch_endpoint.json", call -> new StubServer.Reply(200,
                Files.readAllBytes(Paths.get("src/main/assets/mkc_intouch_endpoint.json"))));
        // Launch and login events are kept per device, in arrival order.
        s.route("POST", "/events/([^/]+)/devices/([^/]+)/(launch|login)", call -> {
            JsonObject event = call.json();
            event.addProperty("app", call.match.group(1));
            event.addProperty("device_id", call.match.group(2));
            event.addProperty("kind", call.match.group(3));
            if (call.query.containsKey("user_id")) {
                event.addProperty("query_user_id", call.query.get("user_id"));
            }
            events(s).add(event);
            Map<String, Object> data = new HashMap<>();
            data.put("id", String.valueOf(events(s).size()));
            return StubServer.ok(data);
        });
        s.state.put("app_versions", s.seed("core.json").getAsJsonObject("app_versions"));
        // The update check: below the minimum version the app must update (FORBIDDEN), below the
        // latest it may (DEPRECATED); the latest needs nothing (no data).
        s.route("GET", "/base/app_upgrade", call -> {
            JsonObject versions = (JsonObject) s.state.get("app_versions");
            String version = call.query.getOrDefault("app_version", "0");
            String status = null;
            if (compare(version, versions.get("minimum").getAsString()) < 0) {
                status = "FORBIDDEN";
            } else if (compare(version, versions.get("latest").getAsString()) < 0) {
                status = "DEPRECATED";
            }
            if (status == null) {
                return StubServer.ok(null);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("client_status", status);
            data.put("update_url", versions.get("update_url").getAsString());
            data.put("update_message", versions.get("update_message").getAsString());
            return StubServer.ok(data);
        });
    }

    /** The events received so far. */
    @SuppressWarnings("unchecked")
    static java.util.List<JsonObject> events(StubServer s) {
        return (java.util.List<JsonObject>) s.state.computeIfAbsent("events", k -> new java.util.ArrayList<JsonObject>());
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
