package com.torderio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's endpoints for web pages: files that pages download (downloadFile / saveFile,
 * with Range resumes), and the presigned uploads of picked images: ecard_api_s3 (authorize, PUT
 * with the issued signature, ecard_api_s3_setpublic; aws_storageauth_eks is PublishRoutes'). An object
 * that is public is served at its upload address, with the type it was put with, and under /web/files/.
 * And the user's language a page sets (api_user_language).
 */
final class WebRoutes {
    private static final String BASE = "http://127.0.0.1:" + StubServer.PORT;
    private static final java.util.List<String> LANGUAGES = Arrays.asList("zh-CN", "zh-MY", "ba-MY", "en-MY", "zh-SG", "en-SG", "en-PH", "zh-TW", "zh-HK");

    private WebRoutes() {
    }

    static void register(StubServer s) {
        Map<String, byte[]> files = new HashMap<>();
        JsonObject seeded = s.seed("web.json").getAsJsonObject("files");
        for (String name : seeded.keySet()) {
            files.put(name, seeded.get(name).getAsString().getBytes(StandardCharsets.UTF_8));
        }
        // object key -> {signature, length (or -1), body once put}
        Map<String, Map<String, Object>> uploads = new HashMap<>();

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

        // ecard_api_s3: the app sends the file's hash, length and type and gets where and how to PUT it
        s.route("POST", "/base/ecard_api_s3", call -> {
            JsonObject req = call.json();
            JsonElement length = req.has("content_length") ? req.get("content_length") : req.get("contentLength");
            if (length == null) return StubServer.error(400, 400, "content length missing");
            String key = "avatar/" + UUID.randomUUID();
            Map<String, Object> upload = upload(uploads, key, length.getAsLong());
            Map<String, Object> out = new HashMap<>();
            out.put("uri", BASE + "/web/s3/objects/" + key);
            out.put("host", "127.0.0.1");
            out.put("authorization", upload.get("signature"));
            out.put("x_amz_date", "20260101T000000Z");
            out.put("object_key", key);
            return out;
        });

        // the PUT: accepted only with the signature issued for that key (header or query) and the announced length
        s.route("PUT", "/web/s3/objects/(.+)", call -> {
            String key = call.match.group(1);
            Map<String, Object> upload = uploads.get(key);
            Object signature = upload == null ? null : upload.get("signature");
            if (signature == null || !(signature.equals(call.header("authorization")) || signature.equals(call.query.get("X-Amz-Signature")))) {
                return StubServer.error(403, 403, "signature does not match");
            }
            long length = (Long) upload.get("length");
            if (length >= 0 && length != call.rawBody.length) return StubServer.error(400, 400, "length mismatch");
            upload.put("body", call.rawBody);
            upload.put("type", call.headers.getOrDefault("content-type", "application/octet-stream"));
            return new StubServer.Reply(200, "", "text/plain");
        });
        // the address the upload was made at is the picture's link: the object is served there once public
        s.route("GET", "/web/s3/objects/(.+)", call -> {
            String key = call.match.group(1);
            Map<String, Object> upload = uploads.get(key);
            if (upload == null || !files.containsKey(key.replace('/', '_'))) return StubServer.error(404, 404, "no public object " + key);
            return new StubServer.Reply(200, upload.get("body"), (String) upload.get("type"));
        });

        // ecard_api_s3_setpublic: the uploaded object becomes public
        s.route("POST", "/base/ecard_api_s3_setpublic", call -> {
            String key = call.json().has("objectKey") ? call.json().get("objectKey").getAsString() : null;
            Map<String, Object> upload = key == null ? null : uploads.get(key);
            if (upload == null || upload.get("body") == null) return StubServer.error(404, 404, "no uploaded object " + key);
            files.put(key.replace('/', '_'), (byte[]) upload.get("body"));
            Map<String, Object> out = new HashMap<>();
            out.put("url", BASE + "/web/files/" + key.replace('/', '_'));
            return out;
        });

        // api_user_language: a page sets the signed-in user's language (one of the app's language codes)
        Map<Integer, String> languages = new HashMap<>();
        s.route("PUT", "/college/api_user_language/([^/]+)", call -> {
            Integer contactId = LoginRoutes.contactOf(s, call);
            if (contactId == null) return StubServer.error(401, 401, "unauthorized");
            String lang = call.match.group(1);
            if (!LANGUAGES.contains(lang)) return StubServer.error(400, 400, "unknown language " + lang);
            languages.put(contactId, lang);
            return StubServer.ok(lang);
        });
    }

    private static Map<String, Object> upload(Map<String, Map<String, Object>> uploads, String key, long length) {
        Map<String, Object> upload = new HashMap<>();
        upload.put("signature", "stub-" + UUID.randomUUID());
        upload.put("length", length);
        uploads.put(key, upload);
        return upload;
    }
}
