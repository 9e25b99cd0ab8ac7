/*
 * Serves an IM and push backend from im.json: a push-token binding route keyed by device id, app
 * routes that find IM accounts by contact, customer or user id, and /im/ routes for sign-in,
 * profile, messages, groups, friends and blacklists. It creates "login.access_tokens" in s.state
 * if absent (token -> {contact id, expiry in ms}) and reads it for authorization, and publishes
 * "im.push_tokens" and "im.messages". Signatures, seeded or issued by tencent_chat_sign, map to IM
 * user ids. A POST to /im/login must come first, because profile, sending and reading check its
 * sessions map. store numbers each message as the list's size plus one, so the seeded messages
 * take the first numbers. store reads a "time" field, so each seeded message needs one, while a
 * posted message is stamped with the current second.
 */
package com.torderio.stub;

import static com.torderio.stub.CardRoutes.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The IM and push part's endpoints (seed: im.json):
 * - the push token of each device, bound and unbound by the push module
 *   (PUT mkms_devices_api/{device}/push_token?access_token=...);
 * - the chat's app endpoints: the signed-in user's IM signature, the IM id of a chat's other side,
 *   its information card, and the user's e-card;
 * - the IM service itself (/im/...), as the IM UI kit stand-in calls it: sign-in with a signature,
 *   messages kept per conversation (a sent message can be read back), groups and blacklists.
 */
final class ImRoutes {
    private ImRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(StubServer s) {
        // device id -> {push_token, passageway, app_id, market_id, contact_id}
        Map<String, Map<String, Object>> pushTokens = new HashMap<>();
        s.state.put("im.push_tokens", pushTokens);
        Map<String, Object[]> accessTokens = (Map<String, Object[]>) s.state.computeIfAbsent(
                "login.access_tokens", k -> new HashMap<String, Object[]>());

        s.route("PUT", "/base/mkms_devices_api/([^/]+)/push_token", call -> {
            Object[] entry = accessTokens.get(call.token());
            if (entry == null || (Long) entry[1] < System.currentTimeMillis()) {
                return StubServer.error(401, 401, "invalid access token");
            }
            JsonObject body = call.json();
            if (!body.has("push_token") || !body.has("passageway")) {
                return StubServer.error(400, 400, "push_token and passageway are required");
            }
            Map<String, Object> binding = new HashMap<>();
            for (String key : new String[]{"push_token", "passageway", "app_id", "market_id"}) {
                binding.put(key, body.has(key) ? body.get(key).getAsString() : "");
            }
            binding.put("contact_id", entry[0]);
            binding.put("subsidiary", call.header("x-subsidiary"));
            pushTokens.put(call.match.group(1), binding);
            return new HashMap<String, Object>();
        });
        registerIm(s, accessTokens);
    }

    private static void registerIm(StubServer s, Map<String, Object[]> accessTokens) {
        JsonObject seed = s.seed("im.json");
        Map<String, JsonObject> users = new HashMap<>();           // IM user id -> user
        Map<String, String> sigs = new HashMap<>();                // signature -> IM user id
        for (JsonElement e : seed.getAsJsonArray("im_users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("user_id").getAsString(), u);
            if (u.has("user_sig")) sigs.put(u.get("user_sig").getAsString(), u.get("user_id").getAsString());
        }
        List<Map<String, Object>> messages = new ArrayList<>();
        s.state.put("im.messages", messages);
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            store(messages, users, s.gson.fromJson(e, JsonObject.class));
        }

        // the signed-in user's IM id and a new signature for it
        s.route("GET", "/intouch/tencent_chat_sign", call -> {
            Object[] entry = accessTokens.get(call.token());
            if (entry == null || (Long) entry[1] < System.currentTimeMillis()) return StubServer.error(401, 401, "invalid access token");
            JsonObject user = find(users, "contact_id", String.valueOf(entry[0]));
            if (user == null) return StubServer.error(404, 404, "no IM account");
            String sig = "sig-" + UUID.randomUUID();
            sigs.put(sig, user.get("user_id").getAsString());
            Map<String, Object> data = new HashMap<>();
            data.put("user_id", user.get("user_id").getAsString());
            data.put("user_sig", sig);
            return StubServer.ok(data);
        });
        // the IM id of a chat's other side, by customer id or by user id
        s.route("GET", "/intouch/tencent_chat_peer_sign", call -> {
            String customer = call.query.get("customer_id");
            JsonObject user = customer != null ? find(users, "customer_id", customer) : users.get(call.query.get("user_id"));
            if (user == null) return StubServer.error(404, 404, "no IM account");
            Map<String, Object> data = new HashMap<>();
            data.put("user_id", user.get("user_id").getAsString());
            return StubServer.ok(data);
        });
        s.route("GET", "/intouch/tencent_customer_info", call -> {
            JsonObject user = users.get(call.query.get("union_id"));
            if (user == null || !user.has("customer_id")) return StubServer.error(404, 404, "no such customer");
            JsonObject card = user.deepCopy();
            card.remove("user_sig");
            return card;
        });
        s.route("GET", "/intouch/tencent_consultant_info", call -> {
            JsonObject user = users.get(call.query.get("union_id"));
            if (user == null || !user.has("contact_id")) return StubServer.error(404, 404, "no such consultant");
            Map<String, Object> card = new HashMap<>();
            card.put("contact_id", user.get("contact_id").getAsLong());
            card.put("nick_name", str(user, "nick_name"));
            card.put("head_image_url", str(user, "head_img"));
            card.put("phone_number", str(user, "phone"));
            return card;
        });
        s.route("GET", "/base/ecard_api", call -> {
            Object[] entry = accessTokens.get(call.token());
            if (entry == null) return StubServer.error(401, 401, "invalid access token");
            JsonObject user = find(users, "contact_id", String.valueOf(entry[0]));
            if (user == null) return StubServer.error(404, 404, "no e-card");
            Map<String, Object> card = new HashMap<>();
            card.put("nickName", str(user, "nick_name"));
            card.put("headImageUrl", str(user, "head_img"));
            card.put("signature", str(user, "signature"));
            return StubServer.ok(card);
        });

        Map<String, String> sessions = new HashMap<>();            // IM user id -> signature in use
        s.route("POST", "/im/login", call -> {
            JsonObject body = call.json();
            String user = str(body, "user_id");
            if (user.isEmpty() || !user.equals(sigs.get(str(body, "user_sig")))) return StubServer.error(401, 70001, "bad user signature");
            sessions.put(user, str(body, "user_sig"));
            return new HashMap<String, Object>();
        });
        s.route("POST", "/im/profile", call -> {
            JsonObject body = call.json();
            JsonObject user = users.get(str(body, "user_id"));
            if (user == null || !sessions.containsKey(str(body, "user_id"))) return StubServer.error(401, 6014, "not signed in");
            if (!str(body, "nickname").isEmpty()) user.addProperty("nick_name", str(body, "nickname"));
            if (!str(body, "face_url").isEmpty()) user.addProperty("head_img", str(body, "face_url"));
            return new HashMap<String, Object>();
        });
        s.route("POST", "/im/messages", call -> {
            JsonObject body = call.json();
            if (!sessions.containsKey(str(body, "from"))) return StubServer.error(401, 6014, "not signed in");
            if (str(body, "to").isEmpty() && str(body, "group_id").isEmpty()) return StubServer.error(400, 400, "no receiver");
            body.addProperty("time", System.currentTimeMillis() / 1000);
            return store(messages, users, body);
        });
        // one conversation (peer or group_id), or everything for the user after a sequence number
        s.route("GET", "/im/messages", call -> {
            String user = call.query.getOrDefault("user_id", "");
            if (!sessions.containsKey(user)) return StubServer.error(401, 6014, "not signed in");
            String peer = call.query.get("peer");
            String group = call.query.get("group_id");
            long after = Long.parseLong(call.query.getOrDefault("after", "-1"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : messages) {
                boolean mine = user.equals(m.get("from")) || user.equals(m.get("to")) || inGroup(seed, (String) m.get("group_id"), user);
                if (!mine) continue;
                if (group != null ? group.equals(m.get("group_id"))
                        : peer != null ? m.get("group_id") == null && (peer.equals(m.get("from")) || peer.equals(m.get("to")))
                        : (Long) m.get("seq") > after) {
                    out.add(m);
                }
            }
            return out;
        });
        // The message index page (tencent_message_index) that a popup of another sender opens.
        s.route("GET", "/web/tencent_message_index", call -> MyRoutes.html("消息", List.of("与顾客和顾问的全部会话")));
        s.route("GET", "/im/groups", call -> {
            String user = call.query.getOrDefault("user_id", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (inGroup(seed, g.get("id").getAsString(), user)) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("id", g.get("id").getAsString());
                    row.put("nickname", g.get("name").getAsString());
                    out.add(row);
                }
            }
            return out;
        });
        s.route("GET", "/im/blacklist", call -> {
            JsonObject lists = seed.getAsJsonObject("blacklist");
            String user = call.query.getOrDefault("user_id", "");
            return lists.has(user) ? lists.get(user) : new ArrayList<>();
        });
        s.route("GET", "/im/friends", call -> {
            JsonObject lists = seed.getAsJsonObject("friends");
            String user = call.query.getOrDefault("user_id", "");
            return lists.has(user) ? lists.get(user) : new ArrayList<>();
        });
    }

    private static Map<String, Object> store(List<Map<String, Object>> messages, Map<String, JsonObject> users, JsonObject body) {
        Map<String, Object> m = new HashMap<>();
        m.put("seq", (long) messages.size() + 1);
        m.put("id", "msg-" + (messages.size() + 1));
        for (String key : new String[]{"from", "to", "group_id", "type", "text", "data", "image_url"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) m.put(key, body.get(key).getAsString());
        }
        m.put("time", body.get("time").getAsLong());
        JsonObject sender = users.get(str(body, "from"));
        if (sender != null) {
            m.put("nickname", str(sender, "nick_name"));
            m.put("face_url", str(sender, "head_img"));
        }
        messages.add(m);
        return m;
    }

    private static boolean inGroup(JsonObject seed, String group, String user) {
        if (group == null) return false;
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsString().equals(group)) {
                for (JsonElement member : g.getAsJsonArray("members")) if (member.getAsString().equals(user)) return true;
            }
        }
        return false;
    }

    private static JsonObject find(Map<String, JsonObject> users, String key, String value) {
        for (JsonObject u : users.values()) if (u.has(key) && u.get(key).getAsString().equals(value)) return u;
        return null;
    }
}
