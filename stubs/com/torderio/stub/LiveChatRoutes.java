package com.torderio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The live chat: broker tokens, room history, sending (broadcast to the room's sockets), pinning,
 * deleting, report status and the report page over HTTP, and the chat websocket on 127.0.0.1:18081
 * (/base/live_connect/ws?token=<broker token>; an unknown token is refused with 401).
 */
final class LiveChatRoutes {
    static final int WS_PORT = 18081;
    private static final String API = "/base/live_api/v3/external/im";

    private LiveChatRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = s.seed("live.json");
        Map<String, String> brokerRooms = new HashMap<>();      // broker token -> room
        Map<String, List<JsonObject>> rooms = new HashMap<>();  // room -> messages, oldest first
        Map<String, Integer> numbered = new HashMap<>();        // room -> messages numbered so far
        Set<String> blacklist = new HashSet<>();
        for (JsonElement e : seed.getAsJsonArray("chat_blacklist")) blacklist.add(e.getAsString());
        for (Map.Entry<String, JsonElement> room : seed.getAsJsonObject("chat").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement m : room.getValue().getAsJsonArray()) list.add(m.getAsJsonObject());
            rooms.put(room.getKey(), list);
            numbered.put(room.getKey(), list.size());
        }
        Set<String> reported = new HashSet<>();
        s.state.put("live.brokerRooms", brokerRooms);

        s.route("POST", API + "/broker-tokens", call -> {
            String room = call.json().get("room_id").getAsString();
            String token = "bk-" + room + "-" + (brokerRooms.size() + 1);
            synchronized (brokerRooms) {
                brokerRooms.put(token, room);
            }
            return result("token", token);
        });
        s.route("GET", API + "/rooms/([^/]+)/messages", call -> {
            List<JsonObject> list = rooms.getOrDefault(call.match.group(1), new ArrayList<>());
            long cursor = Long.parseLong(call.query.getOrDefault("cursor", "0"));
            int limit = Integer.parseInt(call.query.getOrDefault("limit", "50"));
            JsonArray page = new JsonArray();
            long oldest = 0;
            for (int i = list.size() - 1; i >= 0 && page.size() < limit; i--) {
                long ts = list.get(i).get("timestamp").getAsLong();
                if (cursor > 0 && ts >= cursor) continue;
                page.add(list.get(i));
                oldest = ts;
            }
            JsonObject results = new JsonObject();
            results.add("list", page);
            results.addProperty("last_cursor", oldest);
            JsonObject out = new JsonObject();
            out.add("results", results);
            return out;
        });
        s.route("POST", API + "/messages", call -> {
            JsonObject req = call.json();
            JsonObject body = req.getAsJsonObject("body");
            String seller = body.has("direct_seller_id") ? body.get("direct_seller_id").getAsString() : "";
            if (blacklist.contains(seller)) return StubServer.error(403, 403, "muted");
            // The sender is the signed-in user's contact id (as the app stamps its own copy); a post without a session names its sender.
            Integer contact = LoginRoutes.contactOf(s, call);
            String sender = contact != null ? String.valueOf(contact) : seller;
            String text = body.has("message") ? body.get("message").getAsString().trim() : "";
            if (text.isEmpty()) return StubServer.error(400, 400, "empty message");
            String room = req.get("room_id").getAsString();
            List<JsonObject> list = rooms.computeIfAbsent(room, k -> new ArrayList<>());
            long last = list.isEmpty() ? 0 : list.get(list.size() - 1).get("timestamp").getAsLong();
            JsonObject message = new JsonObject();
            message.addProperty("id", room + "-" + numbered.merge(room, 1, Integer::sum));
            message.addProperty("type", 1);
            message.addProperty("room_id", room);
            message.addProperty("timestamp", Math.max(System.currentTimeMillis(), last + 1));
            message.addProperty("sender_id", sender);
            JsonObject out = new JsonObject();
            out.addProperty("message", text);
            out.addProperty("user_name", body.has("user_name") ? body.get("user_name").getAsString() : "");
            message.add("body", out);
            list.add(message);
            socket(s).send(room, message.toString());
            return result("id", message.get("id").getAsString());
        });
        s.route("POST", API + "/messages/([^/]+)/pin", call -> {
            JsonObject message = find(rooms, call.match.group(1));
            if (message == null) return action(false, "消息不存在");
            JsonObject pin = new JsonObject();
            pin.addProperty("id", message.get("id").getAsString());
            pin.addProperty("type", 6);
            pin.addProperty("room_id", message.get("room_id").getAsString());
            pin.addProperty("timestamp", System.currentTimeMillis());
            pin.add("body", message.get("body"));
            // The board: the pinned message on top, and the show's announcements with it.
            JsonArray announcements = announcements(s, message.get("room_id").getAsString());
            JsonObject announcement = new JsonObject();
            announcement.addProperty("id", message.get("id").getAsString());
            announcement.add("message", message.getAsJsonObject("body").get("message"));
            announcement.addProperty("announce_time", pin.get("timestamp").getAsLong());
            announcements.add(announcement);
            JsonObject extra = new JsonObject();
            extra.addProperty("announce_top", true);
            extra.add("announcements", announcements);
            pin.add("extra", extra);
            socket(s).send(message.get("room_id").getAsString(), pin.toString());
            return action(true, null);
        });
        s.route("DELETE", API + "/messages/([^/]+)", call -> {
            JsonObject message = find(rooms, call.match.group(1));
            if (message == null) return action(false, "消息不存在");
            rooms.get(message.get("room_id").getAsString()).remove(message);
            return action(true, null);
        });
        // The report page of a chat message (report_h5_url).
        s.route("GET", "/base/report_h5_url", call -> {
            JsonObject message = find(rooms, call.query.getOrDefault("message_id", ""));
            if (message == null) return StubServer.error(404, 404, "消息不存在");
            JsonObject body = message.getAsJsonObject("body");
            return MyRoutes.html("举报", List.of(body.get("user_name").getAsString() + "：" + body.get("message").getAsString()));
        });
        s.route("GET", API + "/messages/([^/]+)/report-status", call -> {
            String id = call.match.group(1);
            JsonObject data = new JsonObject();
            data.addProperty("status", reported.contains(id) ? 1 : 0);
            reported.add(id);
            JsonObject out = new JsonObject();
            out.add("data", data);
            out.addProperty("message", "");
            return out;
        });
    }

    /** The announcements of the show whose room this is (the show's details carry them too). */
    private static JsonArray announcements(StubServer s, String room) {
        for (JsonElement e : (JsonArray) s.state.get("live.events")) {
            JsonObject event = e.getAsJsonObject();
            if (event.get("id").getAsString().equals(room)) {
                if (!event.has("announcements")) event.add("announcements", new JsonArray());
                return event.getAsJsonArray("announcements");
            }
        }
        return new JsonArray();
    }

    private static JsonObject find(Map<String, List<JsonObject>> rooms, String id) {
        for (List<JsonObject> list : rooms.values()) {
            for (JsonObject m : list) {
                if (m.get("id").getAsString().equals(id)) return m;
            }
        }
        return null;
    }

    private static JsonObject result(String key, String value) {
        JsonObject result = new JsonObject();
        result.addProperty(key, value);
        JsonObject out = new JsonObject();
        out.add("result", result);
        return out;
    }

    private static JsonObject action(boolean success, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        if (message != null) out.addProperty("message", message);
        return out;
    }

    /**
     * Serves this server's chat websocket on its port, taking the port over from the copy serving it
     * (another Robolectric sandbox's), as StubServer takes its HTTP port over.
     */
    @SuppressWarnings("unchecked")
    static void serveSocket(StubServer s) {
        Object serving = System.getProperties().get("stub.chatSocket");
        if (serving != null) {
            try {
                serving.getClass().getMethod("stop", int.class).invoke(serving, 1000);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the serving chat socket could not stop", e);
            }
        }
        ChatSocket socket = new ChatSocket((Map<String, String>) s.state.get("live.brokerRooms"));
        socket.setReuseAddr(true);
        socket.start();
        s.state.put("live.chatSocket", socket);
        System.getProperties().put("stub.chatSocket", socket);
    }

    private static ChatSocket socket(StubServer s) {
        return (ChatSocket) s.state.get("live.chatSocket");
    }

    /** The chat websocket: each connection joins the room its broker token was issued for. */
    static final class ChatSocket extends WebSocketServer {
        private final Map<String, String> brokerRooms;

        ChatSocket(Map<String, String> brokerRooms) {
            super(new InetSocketAddress("127.0.0.1", WS_PORT));
            this.brokerRooms = brokerRooms;
        }

        private String room(String resource) {
            String query = URI.create(resource).getRawQuery();
            if (query == null) return null;
            for (String pair : query.split("&")) {
                if (pair.startsWith("token=")) {
                    synchronized (brokerRooms) {
                        return brokerRooms.get(pair.substring(6));
                    }
                }
            }
            return null;
        }

        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
            if (room(request.getResourceDescriptor()) == null) throw new InvalidDataException(401, "Unauthorized");
            return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(room(handshake.getResourceDescriptor()));
        }

        void send(String room, String text) {
            for (WebSocket conn : getConnections()) {
                if (room.equals(conn.getAttachment()) && conn.isOpen()) conn.send(text);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }
}
