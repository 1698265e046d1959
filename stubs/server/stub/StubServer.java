/*
 * Replacement of the app's HTTP servers (slimapi, SlimVisaApi, FeedbackApi and the *.asp API).
 * The app calls fixed addresses; the JVM proxy setting http.proxyHost=127.0.0.1 and
 * http.proxyPort=<port()> sends those requests here, with the absolute URL in the request line.
 * The data lives in memory, seeded from seed.json beside this file; each area class (Core, ...)
 * registers the endpoints of its part and does their work on that data.
 */
package stub;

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
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StubServer {

    /** One request as the app sent it. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public String body;

        public String q(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** An endpoint: returns a JsonElement (sent as JSON), a String (sent as it is) or a Reply. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    public static class Reply {
        final int code;
        final String body;

        public Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject data;
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Core.register(this);
        Home.register(this);
        Leaves.register(this);
        Attendance.register(this);
        Cabs.register(this);
        Service.register(this);
        Desks.register(this);
        Tickets.register(this);
    }

    /** Registers an endpoint; path is relative to the host, e.g. "slimapi/api/staff". */
    public void on(String method, String path, Route route) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), route);
    }

    public JsonObject data() {
        return data;
    }

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The requests received, as "METHOD path?query". */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy setting at this server. */
    public StubServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        URI uri = ex.getRequestURI();
        req.method = ex.getRequestMethod();
        req.path = uri.getRawPath().replaceAll("^/+", "");
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                req.query.put(decode(k), decode(v));
            }
        }
        req.body = read(ex.getRequestBody());
        Object result;
        int code = 200;
        synchronized (this) {
            log.add(req.method + " " + req.path + (raw == null ? "" : "?" + raw));
            Route route = routes.get(req.method + " " + decode(req.path).toLowerCase(Locale.ROOT));
            try {
                result = route == null ? new Reply(404, "Not found") : route.handle(req);
            } catch (Exception e) {
                e.printStackTrace();
                result = new Reply(500, "Server error");
            }
        }
        String body;
        if (result instanceof Reply) {
            code = ((Reply) result).code;
            body = ((Reply) result).body;
        } else if (result instanceof JsonElement) {
            body = GSON.toJson((JsonElement) result);
        } else {
            body = String.valueOf(result);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // helpers the area classes share

    /** The first row of a table whose field equals the value (compared as text, ignoring case). */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public JsonArray where(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The next id of a table's numeric field. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull()) {
                max = Math.max(max, o.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    /** A copy of an object without the named fields. */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject copy = o.deepCopy();
        for (String f : fields) {
            copy.remove(f);
        }
        return copy;
    }

    /** A JSON string whose content is the given JSON (the "double-encoded" bodies some calls expect). */
    public static String quoted(JsonElement e) {
        return GSON.toJson(GSON.toJson(e));
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start();
        System.out.println("stub server on 127.0.0.1:" + s.port());
    }
}
