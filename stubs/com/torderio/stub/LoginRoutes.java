package com.torderio.stub;

import static com.torderio.stub.CourseRoutes.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The stub server's sign-in endpoints: password and SMS login, the SMS code with its graphic
 * captcha, token refresh, WeChat sign-in and binding, the carrier's one-key sign-in, the user
 * profile and the login screen's pages. Users, passwords and WeChat accounts come from login.json;
 * tokens, SMS codes and captchas are made per request and kept in memory.
 */
public final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = s.seed("login.json");
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        List<JsonObject> wechat = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("wechat_users")) wechat.add(e.getAsJsonObject());
        long tokenSeconds = seed.get("access_token_seconds").getAsLong();
        long smsInterval = seed.get("sms_code_interval_seconds").getAsLong() * 1000;
        Map<String, Object[]> accessTokens = new HashMap<>();   // token -> {contact id, expiry millis}
        Map<String, Integer> refreshTokens = new HashMap<>();   // token -> contact id
        Map<String, String> smsCodes = new HashMap<>();         // phone -> code
        Map<String, Long> smsTimes = new HashMap<>();           // phone -> time sent
        Map<String, String> captchas = new HashMap<>();         // device id -> captcha text
        Map<String, String> bindingCodes = new HashMap<>();     // binding code -> WeChat union id
        s.state.put("login.access_tokens", accessTokens);
        s.state.put("login.refresh_tokens", refreshTokens);
        s.state.put("login.sms_codes", smsCodes);
        s.state.put("login.captchas", captchas);
        s.state.put("login.users", users);

        // Password login (password_type PASSWORD, or unset for the WeChat binding step) and SMS
        // login (VERIFICATION_CODE, the code sent to the phone, used once).
        s.route("POST", "/base/auth_public_tokens", call -> {
            JsonObject body = call.json();
            String name = str(body, "login_name");
            String password = str(body, "password");
            JsonObject user = find(users, name);
            boolean ok;
            if ("VERIFICATION_CODE".equals(str(body, "password_type"))) {
                ok = user != null && password != null && password.equals(smsCodes.get(name));
                if (ok) smsCodes.remove(name);
            } else {
                ok = user != null && password != null && password.equals(str(user, "password"));
            }
            if (!ok) return StubServer.error(401, 100001, "账号或密码错误");
            return StubServer.ok(tokens(user, accessTokens, refreshTokens, tokenSeconds));
        });

        // Refresh: a known refresh token gives a new access token; any other is refused.
        s.route("PUT", "/base/auth_public_tokens", call -> {
            Integer contactId = refreshTokens.get(str(call.json(), "refresh_token"));
            if (contactId == null) return StubServer.error(401, 100011, "登录已过期，请重新登录");
            Map<String, Object> data = tokens(byContact(users, contactId), accessTokens, refreshTokens, tokenSeconds);
            refreshTokens.remove(data.get("refresh_token"));
            data.put("refresh_token", str(call.json(), "refresh_token"));
            return StubServer.ok(data);
        });

        // SMS code: one per phone per interval; a repeat within it needs the graphic captcha of
        // this device (answer 429 until it is given right).
        s.route("POST", "/base/auth_sms_code", call -> {
            JsonObject body = call.json();
            String phone = str(body, "account");
            if (find(users, phone) == null) return answer(100404, "该手机号未注册");
            Long last = smsTimes.get(phone);
            if (last != null && System.currentTimeMillis() - last < smsInterval) {
                String captcha = captchas.get(str(body, "device_id"));
                String given = str(body, "code");
                if (captcha == null || given == null || !captcha.equalsIgnoreCase(given)) {
                    return answer(429, "请求过于频繁，请输入图形验证码");
                }
                captchas.remove(str(body, "device_id"));
            }
            smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            smsTimes.put(phone, System.currentTimeMillis());
            return StubServer.ok(new HashMap<>());
        });

        // Graphic captcha: four letters drawn into a PNG, remembered for the device.
        s.route("GET", "/base/auth_captcha", call -> {
            String text = randomText(4);
            captchas.put(call.query.getOrDefault("device_id", ""), text);
            return new StubServer.Reply(200, captchaPng(text), "image/png");
        });

        // WeChat sign-in with an authorization code: tokens for a bound account, else a binding
        // code and the WeChat profile.
        s.route("POST", "/base/auth_wechat_tokens", call -> {
            JsonObject account = null;
            for (JsonObject w : wechat) if (w.get("code").getAsString().equals(str(call.json(), "wechat_code"))) account = w;
            if (account == null) return StubServer.error(400, 40029, "invalid wechat code");
            Map<String, Object> data = new HashMap<>();
            Map<String, Object> userInfo = new HashMap<>();
            userInfo.put("nick_name", str(account, "nick_name"));
            userInfo.put("head_img_url", str(account, "head_img_url"));
            data.put("user_info", userInfo);
            if (account.has("contact_id")) {
                data.putAll(tokens(byContact(users, account.get("contact_id").getAsInt()), accessTokens, refreshTokens, tokenSeconds));
            } else {
                String bindingCode = "bind-" + UUID.randomUUID();
                bindingCodes.put(bindingCode, str(account, "union_id"));
                data.put("binding_code", bindingCode);
            }
            return StubServer.ok(data);
        });

        // Binding: the consultant signed in just now (bearer token) takes the WeChat account.
        s.route("POST", "/base/oauth_wechat_binding", call -> {
            Integer contactId = contactOf(s, call);
            if (contactId == null) return StubServer.error(401, 401, "unauthorized");
            String union = bindingCodes.get(str(call.json(), "binding_code"));
            Map<String, Object> reply = new HashMap<>();
            if (union == null) {
                reply.put("error_code", "101002");
                reply.put("error_message", "请按正确的流程操作");
                return reply;
            }
            for (JsonObject w : wechat) {
                if (w.get("union_id").getAsString().equals(union)) {
                    if (w.has("contact_id") && w.get("contact_id").getAsInt() != contactId) {
                        reply.put("error_code", "100069");
                        reply.put("error_message", "该微信号已经绑定其他账号");
                        return reply;
                    }
                    w.addProperty("contact_id", contactId);
                }
            }
            bindingCodes.remove(str(call.json(), "binding_code"));
            return reply;
        });

        // A web page binds WeChat to the signed-in consultant (bearer token) with an authorization code.
        s.route("POST", "/base/auth_wechat_accounts", call -> {
            Integer contactId = contactOf(s, call);
            if (contactId == null) return StubServer.error(401, 401, "unauthorized");
            JsonObject account = null;
            for (JsonObject w : wechat) if (w.get("code").getAsString().equals(str(call.json(), "wechat_code"))) account = w;
            Map<String, Object> failure = new HashMap<>();
            if (account == null || (account.has("contact_id") && account.get("contact_id").getAsInt() != contactId)) {
                failure.put("error_code", account == null ? "101002" : "100069");
                failure.put("error_message", account == null ? "请按正确的流程操作" : "该微信号已经绑定其他账号");
                Map<String, Object> reply = StubServer.ok(failure);
                reply.put("code", 400);
                return reply;
            }
            account.addProperty("contact_id", contactId);
            Map<String, Object> data = new HashMap<>();
            data.put("union_id", str(account, "union_id"));
            data.put("nick_name", str(account, "nick_name"));
            return StubServer.ok(data);
        });

        // Carrier one-key sign-in: the carrier token carries the phone number (see the
        // OneKeyLoginManager stand-in); a number of no consultant is refused.
        s.route("POST", "/base/chuanglan_login", call -> {
            String phone;
            try {
                phone = new String(Base64.getUrlDecoder().decode(str(call.json(), "chuanglan_token")), StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                return StubServer.error(400, 100036, "invalid token");
            }
            JsonObject user = find(users, phone);
            if (user == null) return StubServer.error(400, 100057, "phone not bound");
            return StubServer.ok(tokens(user, accessTokens, refreshTokens, tokenSeconds));
        });

        // The signed-in user's profile ("self").
        s.route("GET", "/users/[^/]+/profile", call -> {
            Integer contactId = contactOf(s, call);
            if (contactId == null) return StubServer.error(401, 401, "unauthorized");
            JsonObject user = byContact(users, contactId).deepCopy();
            user.remove("password");
            for (JsonObject w : wechat) {
                if (w.has("contact_id") && w.get("contact_id").getAsInt() == contactId) user.addProperty("oauth_union_id", str(w, "union_id"));
            }
            return StubServer.ok(user);
        });

        // The login screen's pages: the user agreement, the privacy policy and the forgotten password.
        s.route("GET", "/college/user_service_policy", call -> page("用户服务协议",
                "使用本应用即表示你同意按照本协议使用学习、直播和社区服务，并妥善保管你的账号和密码。"));
        s.route("GET", "/college/user_privacy_policy", call -> page("隐私协议",
                "我们仅在提供服务所需的范围内收集和使用你的信息，不会向第三方出售你的个人信息。"));
        s.route("GET", "/base/forget_password", call -> page("忘记密码",
                "请使用注册手机号以验证码登录，登录后可在账号设置中重新设置密码。"));
    }

    private static StubServer.Reply page(String title, String text) {
        return new StubServer.Reply(200, "<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>", "text/html; charset=utf-8");
    }

    /** The contact id of the request's valid access token, or null. */
    @SuppressWarnings("unchecked")
    public static Integer contactOf(StubServer s, StubServer.Call call) {
        Object[] entry = ((Map<String, Object[]>) s.state.get("login.access_tokens")).get(call.token());
        return entry == null || (Long) entry[1] < System.currentTimeMillis() ? null : (Integer) entry[0];
    }

    private static Map<String, Object> tokens(JsonObject user, Map<String, Object[]> access, Map<String, Integer> refresh, long seconds) {
        int contactId = user.get("contact_id").getAsInt();
        String accessToken = "at-" + UUID.randomUUID();
        String refreshToken = "rt-" + UUID.randomUUID();
        access.put(accessToken, new Object[]{contactId, System.currentTimeMillis() + seconds * 1000});
        refresh.put(refreshToken, contactId);
        Map<String, Object> data = new HashMap<>();
        data.put("access_token", accessToken);
        data.put("refresh_token", refreshToken);
        data.put("expires_in", seconds);
        data.put("contact_id", String.valueOf(contactId));
        return data;
    }

    /** A body with the app's own result code, as the SMS endpoint answers (HTTP 200). */
    private static Map<String, Object> answer(int code, String message) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    /** A user by consultant id or phone number. */
    private static JsonObject find(List<JsonObject> users, String name) {
        for (JsonObject u : users) {
            if (name != null && (name.equals(str(u, "direct_seller_id")) || name.equals(str(u, "phone")))) return u;
        }
        return null;
    }

    /** The display name of the user of login.json with this contact id, or null. */
    @SuppressWarnings("unchecked")
    static String nameOf(StubServer s, Integer contactId) {
        for (JsonObject u : (List<JsonObject>) s.state.get("login.users")) {
            if (contactId != null && u.get("contact_id").getAsInt() == contactId) return str(u, "display_name");
        }
        return null;
    }

    private static JsonObject byContact(List<JsonObject> users, int contactId) {
        for (JsonObject u : users) if (u.get("contact_id").getAsInt() == contactId) return u;
        throw new IllegalStateException("no user " + contactId);
    }


    private static String randomText(int length) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return b.toString();
    }

    private static byte[] captchaPng(String text) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0xD61772));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text, 18, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
