/*
 * Stand-in for the app's REST backend, which can't be had: a small working server on 127.0.0.1
 * (the JDK's HttpServer, Gson for JSON) with an in-memory store seeded from seed.json beside this
 * file. Each endpoint does the work from the request and the store; the endpoints are grouped by
 * job in the *Api classes of this package, with the routes of service/APIInterface.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {

    /** What an endpoint does with a request: returns the JSON body of a 200 reply. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply that is a file: its bytes and content type rather than JSON. */
    public static final class Content {
        final byte[] bytes;
        final String type;

        public Content(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** Ends a request with another status. */
    public static final class Fail extends RuntimeException {
        final int status;
        final boolean plain;

        public Fail(int status, String message) {
            this(status, message, false);
        }

        /** With plain set, the reply body is the message as plain text, for callers that show it. */
        public Fail(int status, String message, boolean plain) {
            super(message);
            this.status = status;
            this.plain = plain;
        }
    }

    /** One request: path, query and form parameters, JSON body, and the signed-in user. */
    public final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> files = new HashMap<>();
        /** The bytes of each uploaded file, by its file name. */
        public final Map<String, byte[]> uploads = new HashMap<>();
        public JsonElement body;
        String authorization;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            if (value == null && body != null && body.isJsonObject() && body.getAsJsonObject().has(name)
                    && !body.getAsJsonObject().get(name).isJsonNull()) {
                value = body.getAsJsonObject().get(name).getAsString();
            }
            return value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user whose token the Authorization header carries; 401 without a valid one. */
        public JsonObject user() {
            String token = authorization == null ? null : authorization.replaceFirst("^\\S+\\s+", "");
            JsonObject user = token == null ? null : sessions.get(token);
            if (user == null) {
                throw new Fail(401, "Unauthorized");
            }
            return user;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+", "").toLowerCase().split("/");
            this.handler = handler;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject store;
    /** Access token to user, for the tokens this server issued. */
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    private Backend(JsonObject seed, int port) throws IOException {
        this.store = seed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        LoginApi.register(this);
        ConfigurationApi.register(this);
        ProcessEvalApi.register(this);
        TeamApi.register(this);
        ProductApi.register(this);
        CourseExtrasApi.register(this);
        IltApi.register(this);
        AssessmentApi.register(this);
        QuizApi.register(this);
        CatalogueApi.register(this);
        SsoApi.register(this);
        SurveyPollApi.register(this);
        WallApi.register(this);
        HubApi.register(this);
        PasswordApi.register(this);
        DashboardApi.register(this);
        EngagementApi.register(this);
        ProfileApi.register(this);
        ProgressApi.register(this);
        CareerApi.register(this);
        ContentApi.register(this);
        server.start();
    }

    /** Starts a server on the given port (0: any free one) with the data of seed.json. */
    public static Backend start(int port) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
        try (InputStream in = Files.newInputStream(Paths.get(seed))) {
            return new Backend(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject(), port);
        }
    }

    /** The base URL to point the app at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    // ---- the store -------------------------------------------------------------------------

    public JsonArray table(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value (compared as text, ignoring case). */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value != null && v.getAsString().equalsIgnoreCase(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps an uploaded file's bytes at the path that its row records; ContentApi serves them there. */
    public void keep(String path, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("path", path);
        file.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(bytes == null ? new byte[0] : bytes));
        table("uploads").add(file);
    }

    public JsonObject setting() {
        return store.getAsJsonObject("settings");
    }

    /** Signs a user in: a new access token that later calls present. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    // ---- the app's cipher (AES with the key as IV, Base64), same settings as native-lib ------

    public String decrypt(String base64) {
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE);
            byte[] plain = cipher.doFinal(java.util.Base64.getMimeDecoder().decode(base64.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public String encrypt(String text) {
        try {
            return java.util.Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8))) + "\n";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Cipher cipher(int mode) throws Exception {
        JsonObject s = setting();
        byte[] key = new byte[16];
        byte[] given = s.get("key").getAsString().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, key, 0, Math.min(given.length, key.length));
        Cipher cipher = Cipher.getInstance(s.get("transformation").getAsString());
        cipher.init(mode, new SecretKeySpec(key, s.get("keyAlgorithm").getAsString()), new IvParameterSpec(key));
        return cipher;
    }

    /** SHA-512 of the text as upper-case hex, as the app hashes a password. */
    public static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        String type = "application/json; charset=utf-8";
        byte[] file = null;
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath());
            request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            readQuery(exchange.getRequestURI().getRawQuery(), request.params);
            readBody(exchange, request);
            Object result = dispatch(request);
            if (result instanceof Content) {
                file = ((Content) result).bytes;
                type = ((Content) result).type;
            }
            reply = result instanceof JsonElement ? result.toString() : gson.toJson(result);
        } catch (Fail f) {
            status = f.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", f.getMessage());
            error.addProperty("message", f.getMessage());
            reply = f.plain ? f.getMessage() : error.toString();
            type = f.plain ? "text/plain; charset=utf-8" : type;
        } catch (Exception e) {
            status = 500;
            reply = "{\"error\":" + gson.toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = status == 204 ? new byte[0] : file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        // a HEAD request gets the headers of the GET reply, without its body
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        }
        exchange.sendResponseHeaders(status, status == 204 || head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(head ? new byte[0] : bytes);
        }
    }

    private Object dispatch(Request request) throws Exception {
        String[] parts = URLDecoder.decode(request.path.replaceAll("^/+", ""), "UTF-8").split("/");
        boolean pathFound = false;
        for (Route route : routes) {
            if (route.parts.length != parts.length) {
                continue;
            }
            Map<String, String> captured = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (route.parts[i].startsWith("{")) {
                    captured.put(route.parts[i].replaceAll("[{}]", ""), parts[i]);
                } else {
                    match = route.parts[i].equals(parts[i].toLowerCase());
                }
            }
            if (match) {
                pathFound = true;
                if (route.method.equals(request.method) || request.method.equals("HEAD") && route.method.equals("GET")) {
                    for (Map.Entry<String, String> e : captured.entrySet()) {
                        request.params.put(e.getKey().toLowerCase(), e.getValue());
                    }
                    return route.handler.handle(request);
                }
            }
        }
        throw new Fail(pathFound ? 405 : 404, (pathFound ? "Method not allowed: " : "Not found: ") + request.path);
    }

    private static void readQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void readBody(HttpExchange exchange, Request request) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readQuery(text, request.params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.read(buffer.toByteArray(), type, request);
        } else if (!text.trim().isEmpty()) {
            request.body = JsonParser.parseString(text);
        }
    }
}
