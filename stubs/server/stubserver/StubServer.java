/*
 * Stand-in for the app's servers (CRM gateway, app backend, dashboard, case-video hosts), which can't be
 * had here. A small HTTP server on a free loopback port: RetrofitUtils sends every request here when the
 * system property boleme.api names it, each request keeping its path. It answers the envelope the app
 * reads (BaseEntity: code, msg, data) and keeps its records in memory, seeded from stubs/server/stub-data.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    /** One endpoint: answers the data of the envelope, or throws Failure for an error envelope. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** An error envelope with the given code and message. */
    public static class Failure extends RuntimeException {
        final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What a request carried: form fields, query parameters and a JSON body, merged into params. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        public JsonElement json;
        public byte[] body;

        Request(String path) {
            this.path = path;
        }

        public String get(String key) {
            String value = params.get(key);
            if (value == null && json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(key);
                if (e != null && !e.isJsonNull()) {
                    value = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return value;
        }

        public String get(String key, String fallback) {
            String value = get(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String key, int fallback) {
            String value = get(key);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public JsonObject jsonObject() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final Db db;

    public StubServer(Db db) throws IOException {
        this.db = db;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        Routes.registerAll(this);
    }

    /** Starts a server over the seed data on a free loopback port and points the app at it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer(Db.load());
        stub.server.start();
        System.setProperty("boleme.api", stub.url());
        return stub;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("boleme.api");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a route under its endpoint path, e.g. "User/sendSmsCode" (matched case-insensitively at the end of the request path). */
    public void route(String endpoint, Route route) {
        routes.put(endpoint.toLowerCase(), route);
    }

    Route find(String path) {
        String p = path.toLowerCase();
        Route best = null;
        int bestLength = -1;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            if ((p.endsWith("/" + key) || p.equals(key)) && key.length() > bestLength) {
                best = e.getValue();
                bestLength = key.length();
            }
        }
        return best;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath());
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(request.body, StandardCharsets.UTF_8);
        if (type != null && type.contains("json") && !text.trim().isEmpty()) {
            request.json = new JsonParser().parse(text);
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            parseQuery(text, request.params);
        } else if (type != null && type.contains("multipart/form-data")) {
            Multipart.parse(type, request.body, request.params);
        }
        Route route = find(request.path);
        JsonObject envelope = new JsonObject();
        int status = 200;
        if (route == null) {
            status = 404;
            envelope.addProperty("code", "404");
            envelope.addProperty("msg", "no such path: " + request.path);
        } else {
            try {
                Object data = route.handle(request);
                if (data instanceof Raw) {
                    send(exchange, 200, ((Raw) data).type, ((Raw) data).bytes);
                    return;
                }
                envelope.addProperty("code", "000");
                envelope.addProperty("msg", "成功");
                envelope.add("data", GSON.toJsonTree(data));
            } catch (Failure f) {
                envelope.addProperty("code", f.code);
                envelope.addProperty("msg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                envelope.addProperty("code", "500");
                envelope.addProperty("msg", String.valueOf(e));
            }
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** A reply that is not an envelope: a file or a page. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }
}
