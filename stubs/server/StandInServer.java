/*
 * Stand-in for the app's backend, which can't be had here. It serves the endpoints that this
 * project's Retrofit interfaces declare (app.api.RafApi, AuthApi and FirebaseTokenApi) with real
 * behaviour on in-memory data, seeded from seed.json beside this file, in the JSON shape the app's
 * model classes read.
 *
 * Start it with `server.StandInServer [port]` (0 picks a free port); tests call start() and stop().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static volatile StandInServer running;

    final Store store = Store.seeded();
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private StandInServer(InetAddress address, int port) throws IOException {
        Accounts.register(this);
        Items.register(this);
        Social.register(this);
        http = HttpServer.create(new InetSocketAddress(address, port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a fresh server (newly seeded data) on a free loopback port and returns its base URL. */
    public static synchronized String start() throws IOException {
        stop();
        running = new StandInServer(InetAddress.getLoopbackAddress(), 0);
        return running.baseUrl();
    }

    public static synchronized void stop() {
        StandInServer server = running;
        // Cleared first: a request still being served reads baseUrlOrNull() while stop waits for it.
        running = null;
        if (server != null) {
            server.http.stop(0);
        }
    }

    /** Base URL of the server that start() runs, or null. */
    public static String baseUrlOrNull() {
        StandInServer server = running;
        return server == null ? null : server.baseUrl();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        running = new StandInServer(InetAddress.getLoopbackAddress(), port);
        System.out.println("Stand-in backend at " + running.baseUrl());
    }

    String baseUrl() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    // ---- routing

    interface Handler {
        Object handle(Req r);
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    /**
     * Adds a route. The path is written as in the Retrofit interfaces, relative to the base URL,
     * with {name} for a path value. Routes are tried in the order they are added.
     */
    void on(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder("/");
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+?)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            Route route = null;
            Matcher m = null;
            boolean pathKnown = false;
            for (Route candidate : routes) {
                m = candidate.pattern.matcher(rawPath);
                if (m.matches()) {
                    pathKnown = true;
                    if (candidate.method.equals(ex.getRequestMethod())) {
                        route = candidate;
                        break;
                    }
                }
            }
            if (route == null)
                throw pathKnown ? new Fail(405, "Method \"" + ex.getRequestMethod() + "\" not allowed.")
                        : Fail.notFound("No such endpoint: " + rawPath);
            Req r = new Req(ex, store);
            for (int i = 0; i < route.names.size(); i++)
                r.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            Object result = route.handler.handle(r);
            if (result instanceof Raw raw) {
                out = raw.bytes;
                type = raw.type;
            } else {
                out = GSON.toJson(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = GSON.toJson(f.body()).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(new Fail(500, "Server error: " + e).body()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A response body that is not JSON, such as a stored image. */
    record Raw(byte[] bytes, String type) {
    }

    // ---- errors

    /**
     * A failed request. The body carries "detail", "error_description" and "message" (what
     * ApiErrorHandler and the screens read) and, for a bad field, that field's messages as a list.
     */
    static final class Fail extends RuntimeException {
        final int status;
        final String field;

        Fail(int status, String message) {
            this(status, null, message);
        }

        Fail(int status, String field, String message) {
            super(message);
            this.status = status;
            this.field = field;
        }

        static Fail bad(String field, String message) {
            return new Fail(400, field, message);
        }

        static Fail notFound(String message) {
            return new Fail(404, message);
        }

        static Fail forbidden(String message) {
            return new Fail(403, message);
        }

        JsonObject body() {
            JsonObject o = new JsonObject();
            if (field != null) {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                list.add(getMessage());
                o.add(field, list);
            }
            o.addProperty("detail", getMessage());
            o.addProperty("error_description", getMessage());
            o.addProperty("message", getMessage());
            return o;
        }
    }

    // ---- requests

    /**
     * One request: path values, query string, and the body's fields, whether it came
     * form-encoded, as JSON or as multipart.
     */
    static final class Req {
        final String method;
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, List<String>> query;
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject json;
        final Store.User viewer;
        final String host, rawPath, rawQuery, authorization;

        Req(HttpExchange ex, Store store) throws IOException {
            method = ex.getRequestMethod();
            host = ex.getRequestHeaders().getFirst("Host");
            rawPath = ex.getRequestURI().getRawPath().substring(1);
            rawQuery = ex.getRequestURI().getRawQuery();
            query = parseForm(rawQuery);
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (contentType.startsWith("multipart/")) {
                Multipart.parse(body, contentType, fields, files);
            } else if (text.startsWith("{")) {
                json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet())
                    if (e.getValue().isJsonPrimitive())
                        fields.put(e.getKey(), List.of(e.getValue().getAsString()));
            } else if (!text.isEmpty()) {
                fields.putAll(parseForm(text));
            }
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            viewer = store.authenticate(authorization);
        }

        static Map<String, List<String>> parseForm(String raw) {
            Map<String, List<String>> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return map;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            return map;
        }

        /** A value by name from the path, then the body, then the query string; null if absent. */
        String str(String name) {
            if (path.containsKey(name)) return path.get(name);
            List<String> v = fields.containsKey(name) ? fields.get(name) : query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** Every value sent under a repeated name (a List @Field). */
        List<String> all(String name) {
            List<String> v = fields.containsKey(name) ? fields.get(name) : query.get(name);
            return v == null ? List.of() : v;
        }

        /** A value that must be there and not blank, else 400 naming the field. */
        String need(String name) {
            String v = str(name);
            if (v == null || v.isBlank()) throw Fail.bad(name, "This field may not be blank.");
            return v.trim();
        }

        int num(String name, int otherwise) {
            String v = str(name);
            if (v == null || v.isBlank()) return otherwise;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw Fail.bad(name, "A valid integer is required.");
            }
        }

        int num(String name) {
            if (str(name) == null) throw Fail.bad(name, "This field is required.");
            return num(name, 0);
        }

        boolean flag(String name) {
            String v = str(name);
            return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
        }

        int page() {
            return Math.max(1, num("page", 1));
        }

        /** The signed-in user; 401 when the request carries no valid credentials. */
        Store.User me() {
            if (viewer == null)
                throw new Fail(401, "Authentication credentials were not provided or are not valid.");
            return viewer;
        }

        String url(String relative) {
            return "http://" + host + "/" + relative;
        }

        /** This request's path and query string with the page parameter set to the given page. */
        String pathAndQueryForPage(int page) {
            StringBuilder q = new StringBuilder();
            if (rawQuery != null)
                for (String pair : rawQuery.split("&"))
                    if (!pair.isEmpty() && !pair.startsWith("page=")) q.append(pair).append('&');
            return rawPath + "?" + q + "page=" + page;
        }
    }

    /** Reads multipart/form-data: text parts become fields, parts with a file name become files. */
    static final class Multipart {
        static void parse(byte[] body, String contentType, Map<String, List<String>> fields, Map<String, byte[]> files) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (!bm.find()) return;
            byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, start);
                if (headersEnd < 0 || next < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (headers.contains("filename=")) files.put(name.group(1), content);
                    else fields.computeIfAbsent(name.group(1), x -> new ArrayList<>())
                            .add(new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++)
                    if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
