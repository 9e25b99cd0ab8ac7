package com.torderio.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The stub server's endpoints for web pages: files that pages download (downloadFile / saveFile,
 * with Range resumes), and the presigned upload of picked images (authorize, PUT, set public).
 */
final class WebRoutes {
    private WebRoutes() {
    }

    static void register(StubServer s) {
        Map<String, byte[]> files = new HashMap<>();
        JsonObject seeded = s.seed("web.json").getAsJsonObject("files");
        for (String name : seeded.keySet()) {
            files.put(name, seeded.get(name).getAsString().getBytes(StandardCharsets.UTF_8));
        }
        s.state.put("web.files", files);

        s.route("GET", "/web/files/([^/]+)", call -> {
            byte[] body = files.get(call.match.group(1));
            if (body == null) return StubServer.error(404, 404, "no file " + call.match.group(1));
            String range = call.header("range");
            int from = 0;
            if (range != null && range.startsWith("bytes=")) {
                String start = range.substring(6, range.indexOf('-'));
                from = start.isEmpty() ? 0 : Math.min(Integer.parseInt(start), body.length);
            }
            return new StubServer.Reply(from > 0 ? 206 : 200, Arrays.copyOfRange(body, from, body.length), "application/octet-stream");
        });

        // 1. authorize: the app sends the file's hash, length and type and gets where to PUT it
        s.route("POST", "/web/s3/auth", call -> {
            JsonObject req = call.json();
            if (!req.has("content_hash") && !req.has("contentHash")) return StubServer.error(400, 400, "content hash missing");
            String key = "uploads/" + Integer.toHexString(req.toString().hashCode()) + "-" + System.nanoTime();
            Map<String, Object> out = new HashMap<>();
            out.put("uri", "http://127.0.0.1:" + StubServer.PORT + "/web/s3/objects/" + key);
            out.put("host", "127.0.0.1");
            out.put("authorization", "stub-signature " + key);
            out.put("x_amz_date", "20260101T000000Z");
            out.put("object_key", key);
            Map<String, Map<String, Object>> pending = pending(s);
            Map<String, Object> upload = new HashMap<>();
            upload.put("length", req.has("content_length") ? req.get("content_length").getAsLong() : -1L);
            pending.put(key, upload);
            return out;
        });

        // 2. the presigned PUT: accepted only with the signature issued for that key and the announced length
        s.route("PUT", "/web/s3/objects/(.+)", call -> {
            String key = call.match.group(1);
            Map<String, Object> upload = pending(s).get(key);
            if (upload == null || !("stub-signature " + key).equals(call.header("authorization"))) {
                return StubServer.error(403, 403, "signature does not match");
            }
            long length = (Long) upload.get("length");
            if (length >= 0 && length != call.rawBody.length) return StubServer.error(400, 400, "length mismatch");
            upload.put("body", call.rawBody);
            return new StubServer.Reply(200, "", "text/plain");
        });

        // 3. make the uploaded object public; it can then be fetched
        s.route("POST", "/web/s3/setpublic", call -> {
            String key = call.json().has("objectKey") ? call.json().get("objectKey").getAsString() : null;
            Map<String, Object> upload = key == null ? null : pending(s).get(key);
            if (upload == null || upload.get("body") == null) return StubServer.error(404, 404, "no uploaded object " + key);
            files.put(key.replace('/', '_'), (byte[]) upload.get("body"));
            Map<String, Object> out = new HashMap<>();
            out.put("url", "http://127.0.0.1:" + StubServer.PORT + "/web/files/" + key.replace('/', '_'));
            return out;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> pending(StubServer s) {
        return (Map<String, Map<String, Object>>) s.state.computeIfAbsent("web.uploads", k -> new HashMap<String, Map<String, Object>>());
    }
}
