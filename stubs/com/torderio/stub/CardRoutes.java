package com.torderio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The personal card part's endpoints (seed: card.json): the signed-in seller's e-card (read, and
 * saved with the edit page's changes), the tags to pick from, the shop QR code, and the push
 * preference of the account settings page (read and switched). Also the privacy policy and account security pages.
 */
final class CardRoutes {
    private CardRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = s.seed("card.json");
        Map<Integer, JsonObject> cards = new HashMap<>();           // contact id -> e-card
        for (JsonElement e : seed.getAsJsonArray("ecards")) {
            JsonObject card = e.getAsJsonObject();
            cards.put(card.remove("contact_id").getAsInt(), card);
        }
        Map<String, Boolean> pushPrefs = new HashMap<>();           // contact/app/market -> push
        for (JsonElement e : seed.getAsJsonArray("push_prefs")) {
            JsonObject p = e.getAsJsonObject();
            pushPrefs.put(p.get("contact_id").getAsInt() + "/" + p.get("app_id").getAsString() + "/"
                    + p.get("market_id").getAsString(), p.get("push").getAsBoolean());
        }
        s.state.put("card.ecards", cards);
        s.state.put("card.push_prefs", pushPrefs);

        s.route("GET", "/base/ecard_api/?", call -> {
            Integer contact = LoginRoutes.contactOf(s, call);
            if (contact == null) return StubServer.error(401, 401, "invalid access token");
            JsonObject card = cards.get(contact);
            return card == null ? StubServer.error(404, 404, "no e-card") : StubServer.ok(card);
        });
        // saving: the fields sent replace the stored ones
        s.route("PUT", "/base/ecard_api/?", call -> {
            Integer contact = LoginRoutes.contactOf(s, call);
            if (contact == null) return StubServer.error(401, 401, "invalid access token");
            JsonObject card = cards.computeIfAbsent(contact, k -> new JsonObject());
            for (Map.Entry<String, JsonElement> field : call.json().entrySet()) {
                if (!field.getValue().isJsonNull()) card.add(field.getKey(), field.getValue());
            }
            return StubServer.ok(card);
        });
        s.route("GET", "/base/ecard_api_tag", call -> {
            Integer contact = LoginRoutes.contactOf(s, call);
            if (contact == null) return StubServer.error(401, 401, "invalid access token");
            JsonObject card = cards.get(contact);
            return StubServer.ok(card == null || !card.has("tags") ? new com.google.gson.JsonArray() : card.get("tags"));
        });
        s.route("POST", "/base/ecard_api/v1/shopqrcode", call -> {
            JsonObject body = call.json();
            Integer contact = LoginRoutes.contactOf(s, call);
            JsonObject card = contact == null ? null : cards.get(contact);
            if (card == null || !"Created".equals(card.get("storeStatus").getAsString())) {
                return StubServer.error(404, 404, "no shop");
            }
            Map<String, Object> qr = new HashMap<>();
            qr.put("qr_code_url", "http://127.0.0.1:" + StubServer.PORT + "/web/shop/" + contact
                    + "?platform=" + str(body, "platform") + "&source=" + str(body, "source"));
            return qr;
        });

        s.route("GET", "/base/mkms_prefs", call -> {
            Integer contact = LoginRoutes.contactOf(s, call);
            if (contact == null) return StubServer.error(401, 401, "invalid access token");
            Map<String, Object> prefs = new HashMap<>();
            prefs.put("push", pushPrefs.getOrDefault(contact + "/" + call.query.get("app_id") + "/" + call.query.get("market_id"), true));
            return prefs;
        });
        s.route("PUT", "/base/mkms_prefs", call -> {
            Integer contact = LoginRoutes.contactOf(s, call);
            if (contact == null) return StubServer.error(401, 401, "invalid access token");
            JsonObject body = call.json();
            if (!body.has("push")) return StubServer.error(400, 400, "push is required");
            pushPrefs.put(contact + "/" + str(body, "app_id") + "/" + str(body, "market_id"), body.get("push").getAsBoolean());
            return StubServer.ok(null);
        });
        // a share passphrase for a sales material: the same page and seller always get the same one
        s.route("POST", "/intouch/generate_passphrase", call -> {
            JsonObject body = call.json();
            Map<String, Object> answer = new HashMap<>();
            if (str(body, "page_path").isEmpty() || str(body, "contact_id").isEmpty()) {
                answer.put("ret_code", 1);
                answer.put("ret_message", "page_path and contact_id are required");
                return answer;
            }
            String code = Integer.toHexString((str(body, "page_path") + "/" + str(body, "contact_id")).hashCode()).toUpperCase();
            answer.put("ret_code", 0);
            answer.put("short_code", "￥" + code + "￥");
            return answer;
        });
        s.route("GET", "/base/privacy_policy", call -> new StubServer.Reply(200,
                "<html><body><h1>隐私协议</h1><p>我们仅在提供服务所需的范围内收集和使用你的信息。</p></body></html>",
                "text/html; charset=utf-8"));
        s.route("GET", "/web/account/security", call -> new StubServer.Reply(200,
                "<html><body><h1>账号与安全</h1><p>登录密码、绑定的手机号与微信。</p></body></html>",
                "text/html; charset=utf-8"));
    }

    /** A string member, "" when it is missing or null. */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
