package com.torderio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the endpoints the app calls. It holds its data in memory, seeded from the JSON files in
 * stubs/data, and computes each answer from the request and that data. Each part of the app adds
 * its endpoints in a *Routes class of this package, registered in {@link #start()}.
 */
public final class StubServer {
    /** The port that the "dev" environment of the endpoint configuration (src/main/assets) names. */
    public static final int PORT = 18080;

    public interface Handler {
        /** Returns the JSON body (any Gson-serialisable object), or a {@link Reply}. */
        Object handle(Call call) throws Exception;
    }

    /** A reply with its own status code and body. */
    public static final class Reply {
        final int status;
        final Object body;
        final String contentType;

        public Reply(int status, Object body) {
            this(status, body, "application/json; charset=utf-8");
        }

        public Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** One request: method, path, decoded query, headers, raw body and the path pattern's groups. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] rawBody;
        public final Matcher match;

        Call(String method, String path, Map<String, String> query, byte[] rawBody, Matcher match) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.rawBody = rawBody;
            this.match = match;
        }

        public JsonObject json() {
            if (rawBody.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(rawBody, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The bearer or plain token of the Authorization header, or the access_token parameter. */
        public String token() {
            String auth = header("authorization");
            if (auth == null) return query.get("access_token");
            return auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private static StubServer running;

    public final Gson gson = new Gson();
    /** Shared state the routes keep between calls (tokens, users...), by name. */
    public final Map<String, Object> state = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    /** Starts the server (its routes once per class loader), with every part's routes, and returns it. */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer s = new StubServer();
            CoreRoutes.register(s);
            CoreuiRoutes.register(s);
            LoginRoutes.register(s);
            DashRoutes.register(s);
            WebRoutes.register(s);
            PublishRoutes.register(s);
            CourseRoutes.register(s);
            LiveRoutes.register(s);
            LiveChatRoutes.register(s);
            CardRoutes.register(s);
            ImRoutes.register(s);
            MyRoutes.register(s);
            ArticleRoutes.register(s);
            DashRoutes.linkedPages(s);
            running = s;
        }
        // A test with its own Robolectric sandbox (another @Config) loads this class again: the
        // copy whose app started last takes the ports (HTTP and the chat socket) over from the one serving them.
        Object serving = System.getProperties().get("stub.server");
        if (running.server == null || serving != running.server) {
            if (serving instanceof HttpServer) ((HttpServer) serving).stop(0);
            try {
                running.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start on port " + PORT, e);
            }
            running.server.createContext("/", running::serve);
            running.server.start();
            System.getProperties().put("stub.server", running.server);
            LiveChatRoutes.serveSocket(running);
        }
        return running;
    }

    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** Reads a seed file of stubs/data (copied to the class path under stubdata/). */
    public JsonObject seed(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name);
        if (in == null) throw new IllegalStateException("no seed " + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The body the app's BaseResponse reads: {code (200 on success), message, data}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", 200);
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    public static Reply error(int status, int code, String message) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("message", message);
        return new Reply(status, m);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> query = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(body);
        Reply reply = new Reply(404, error(404, 404, "no route " + ex.getRequestMethod() + " " + path).body);
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (r.method.equals(ex.getRequestMethod()) && m.matches()) {
                Call call = new Call(ex.getRequestMethod(), path, query, body.toByteArray(), m);
                ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
                try {
                    synchronized (this) {
                        Object out = r.handler.handle(call);
                        reply = out instanceof Reply ? (Reply) out : new Reply(200, out);
                    }
                } catch (Exception e) {
                    reply = error(500, 500, String.valueOf(e));
                }
                break;
            }
        }
        byte[] bytes = reply.body instanceof byte[] ? (byte[]) reply.body
                : (reply.body instanceof String ? (String) reply.body : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
