/*
 * Registers the publishing handlers on the server, all reading one seed file and sharing three
 * in-memory collections kept in the server's state map. An upload is a three-step flow: the
 * storage-auth call records each requested key as pending, the PUT to /s3 consumes that pending
 * entry and stores the bytes, and /cdn serves the stored bytes back. A publish then checks that
 * each media URL's last path segment is an uploaded key, gives the post the next sequential id,
 * and returns the matching seed topic's clock points.
 */
package com.torderio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishing endpoints: the clock-in topics and clock types, the server clock, presigned uploads
 * (the presigned PUT stores the file, its CDN address serves it back) and the posts themselves.
 */
final class PublishRoutes {
    private PublishRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = s.seed("publish.json");
        s.route("GET", "/base/clock_topics", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("list", seed.getAsJsonArray("topics"));
            return StubServer.ok(data);
        });
        s.route("GET", "/base/topic_clock_ready", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("clock_type", seed.getAsJsonArray("clock_types"));
            data.put("messages", seed.getAsJsonArray("clock_messages"));
            return StubServer.ok(data);
        });
        s.route("GET", "/base/get_server_time", call -> StubServer.ok(System.currentTimeMillis()));

        // One presigned PUT address per object asked for; only a key asked for here can be put.
        s.route("POST", "/base/aws_storageauth_eks", call -> {
            JsonArray objects = call.json().getAsJsonArray("objects");
            if (objects == null || objects.size() == 0) {
                return StubServer.error(400, 400, "no objects");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (JsonElement e : objects) {
                JsonObject o = e.getAsJsonObject();
                String key = o.get("object_key").getAsString();
                pending(s).put(key, o.has("content_type") ? o.get("content_type").getAsString() : "");
                Map<String, Object> item = new HashMap<>();
                item.put("object_key", key);
                item.put("presign_url", "http://127.0.0.1:" + StubServer.PORT + "/s3/" + key);
                item.put("cdn_url", "http://127.0.0.1:" + StubServer.PORT + "/cdn/" + key);
                data.add(item);
            }
            return StubServer.ok(data);
        });
        s.route("PUT", "/s3/(.+)", call -> {
            String key = call.match.group(1);
            String type = pending(s).remove(key);
            if (type == null) {
                return new StubServer.Reply(403, "", "text/plain");
            }
            files(s).put(key, call.rawBody);
            return new StubServer.Reply(200, "", "text/plain");
        });
        s.route("GET", "/cdn/(.+)", call -> {
            byte[] file = files(s).get(call.match.group(1));
            return file == null ? new StubServer.Reply(404, "", "text/plain") : new StubServer.Reply(200, file, "application/octet-stream");
        });

        // A post needs text, a picture or a video; its media must be files uploaded here. A
        // clock-in post on a topic earns that topic's points.
        s.route("POST", "/base/topic_publish", call -> {
            JsonObject post = call.json();
            String comment = post.has("comment") && !post.get("comment").isJsonNull() ? post.get("comment").getAsString().trim() : "";
            JsonArray images = post.has("images") && post.get("images").isJsonArray() ? post.getAsJsonArray("images") : new JsonArray();
            JsonObject video = post.has("video") && post.get("video").isJsonObject() ? post.getAsJsonObject("video") : null;
            if (comment.isEmpty() && images.size() == 0 && video == null) {
                return StubServer.error(400, 400, "empty post");
            }
            List<String> media = new ArrayList<>();
            for (JsonElement image : images) media.add(image.getAsJsonObject().get("url").getAsString());
            if (video != null) media.add(video.get("url").getAsString());
            for (String url : media) {
                if (!files(s).containsKey(url.substring(url.lastIndexOf('/') + 1))) {
                    return StubServer.error(400, 400, "media not uploaded: " + url);
                }
            }
            int point = 0;
            if (post.has("clock_in") && post.get("clock_in").getAsInt() == 1 && post.has("topic_id")) {
                for (JsonElement t : seed.getAsJsonArray("topics")) {
                    if (t.getAsJsonObject().get("id").getAsInt() == post.get("topic_id").getAsInt()) {
                        point = t.getAsJsonObject().get("clock_point").getAsInt();
                    }
                }
            }
            posts(s).add(post);
            post.addProperty("id", posts(s).size());
            Map<String, Object> data = new HashMap<>();
            data.put("id", posts(s).size());
            data.put("point", point);
            Map<String, Object> reply = StubServer.ok(data);
            reply.remove("message");   // a message is a notice the app shows instead of closing the page
            return reply;
        });
    }

    @SuppressWarnings("unchecked")
    static List<JsonObject> posts(StubServer s) {
        return (List<JsonObject>) s.state.computeIfAbsent("posts", k -> new ArrayList<JsonObject>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, byte[]> files(StubServer s) {
        return (Map<String, byte[]>) s.state.computeIfAbsent("uploads", k -> new HashMap<String, byte[]>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> pending(StubServer s) {
        return (Map<String, String>) s.state.computeIfAbsent("presigned", k -> new HashMap<String, String>());
    }
}
