package com.torderio.stub;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM and push part's endpoints: the push token of each device, bound and unbound by the push
 * module (PUT mkms_devices_api/{device}/push_token?access_token=...).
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
    }
}
