/*
 * The stand-in backend's in-memory data (see StandInServer), seeded from seed.json, and the JSON
 * views of it that the app's model classes read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {

    static final int PAGE_SIZE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    private int nextId = 1000;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, byte[]> images = new HashMap<>();
    final List<JsonObject> colors = new ArrayList<>();
    final List<String> outbox = new ArrayList<>();

    static final class User {
        int id;
        String username, email, password, fullName = "", overview = "", website = "", gender = "";
        String image, imageSm, imageLand, rgb = "", timestamp, resetToken, firebaseToken;
        Integer colorId;
        boolean tik, tutorialDone, disabled;
        final Set<Integer> following = new LinkedHashSet<>();
        final Set<Integer> blocked = new LinkedHashSet<>();
        final Set<Integer> silenced = new LinkedHashSet<>();
    }

    static Store seeded() {
        Store s = new Store();
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            s.load(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("colors")) colors.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.username = o.get("username").getAsString();
            u.email = o.get("email").getAsString();
            u.password = o.get("password").getAsString();
            u.fullName = str(o, "full_name", "");
            u.overview = str(o, "overview", "");
            u.website = str(o, "website", "");
            u.gender = str(o, "gender", "");
            u.tik = o.has("tik") && o.get("tik").getAsBoolean();
            u.tutorialDone = true;
            u.timestamp = str(o, "timestamp", now());
            if (o.has("following"))
                for (JsonElement f : o.getAsJsonArray("following")) u.following.add(f.getAsInt());
            users.put(u.id, u);
        }
    }

    static String str(JsonObject o, String key, String otherwise) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : otherwise;
    }

    int newId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String newToken() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- accounts

    /**
     * The user an Authorization header names, or null. A token from login or register may come as
     * "Token t", "Bearer t" or bare; "Basic" credentials take a username or email and password.
     */
    User authenticate(String header) {
        if (header == null || header.isBlank()) return null;
        String h = header.trim();
        int space = h.indexOf(' ');
        String scheme = space < 0 ? "" : h.substring(0, space);
        String value = space < 0 ? h : h.substring(space + 1).trim();
        User u;
        if (scheme.equalsIgnoreCase("Basic")) {
            String pair;
            try {
                pair = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
            int colon = pair.indexOf(':');
            u = colon < 0 ? null : byLogin(pair.substring(0, colon));
            if (u != null && !u.password.equals(pair.substring(colon + 1))) u = null;
        } else {
            Integer id = tokens.get(value);
            u = id == null ? null : users.get(id);
        }
        return u == null || u.disabled ? null : u;
    }

    User byLogin(String login) {
        for (User u : users.values())
            if (u.username.equalsIgnoreCase(login) || u.email.equalsIgnoreCase(login)) return u;
        return null;
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null || u.disabled) throw StandInServer.Fail.notFound("No user with id " + id + ".");
        return u;
    }

    String issueToken(User u) {
        String t = newToken();
        tokens.put(t, u.id);
        return t;
    }

    void revokeTokens(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    /** Users that a viewer sees: not disabled and not blocked by or blocking the viewer. */
    List<User> visibleUsers(User viewer, Predicate<User> filter) {
        return users.values().stream()
                .filter(u -> !u.disabled && (viewer == null || !blockedBetween(viewer, u)))
                .filter(filter).collect(Collectors.toList());
    }

    static boolean blockedBetween(User a, User b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }

    JsonObject color(Integer id) {
        for (JsonObject c : colors) if (id != null && c.get("id").getAsInt() == id) return c;
        return null;
    }

    static String rgb(JsonObject color) {
        return color == null ? "" : color.get("r").getAsInt() + "," + color.get("g").getAsInt() + "," + color.get("b").getAsInt();
    }

    List<User> followers(User u) {
        return users.values().stream().filter(x -> !x.disabled && x.following.contains(u.id)).collect(Collectors.toList());
    }

    List<User> following(User u) {
        return u.following.stream().map(users::get).filter(x -> x != null && !x.disabled).collect(Collectors.toList());
    }

    /** Deletes an account: it can't sign in again, and its name and email are free for others. */
    void deleteUser(User u) {
        u.disabled = true;
        u.username = "deleted_" + u.id;
        u.email = "";
        u.password = newToken();
        u.firebaseToken = null;
        revokeTokens(u);
        u.following.clear();
        for (User x : users.values()) x.following.remove(u.id);
    }

    /** Keeps an uploaded image and returns the URL this server serves it under. */
    String saveImage(StandInServer.Req r, byte[] bytes) {
        int id = newId();
        images.put(id, bytes);
        return r.url("media/" + id + ".jpg");
    }

    // ---- activity log

    static final int LOG_FOLLOW = 9;

    static final class LogEntry {
        int id, actor, type;
        Integer user, item, post;
        String timestamp;
    }

    final List<LogEntry> logs = new ArrayList<>();

    void log(int actor, int type, Integer user, Integer item, Integer post) {
        LogEntry e = new LogEntry();
        e.id = newId();
        e.actor = actor;
        e.type = type;
        e.user = user;
        e.item = item;
        e.post = post;
        e.timestamp = now();
        logs.add(0, e);
    }

    // ---- JSON views

    /** A user as BaseUser reads it, with the viewer's relation to them. */
    JsonObject baseUser(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("full_name", u.fullName);
        o.addProperty("image_sm", u.imageSm);
        o.addProperty("image_land", u.imageLand);
        o.addProperty("tik", u.tik);
        o.addProperty("rgb", u.rgb);
        o.addProperty("rgb_tier", 0);
        o.addProperty("has_premium", false);
        o.addProperty("is_active", !u.disabled);
        o.addProperty("is_inlist", viewer != null && viewer.following.contains(u.id));
        o.addProperty("follows_viewer", viewer != null && u.following.contains(viewer.id));
        o.addProperty("is_banned", viewer != null && viewer.blocked.contains(u.id));
        o.addProperty("is_silence", viewer != null && viewer.silenced.contains(u.id));
        return o;
    }

    /** The account as Auth (and EditProfile) reads it. */
    JsonObject auth(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.addProperty("full_name", u.fullName);
        o.addProperty("gender", u.gender);
        o.addProperty("image", u.image);
        o.addProperty("image_sm", u.imageSm);
        o.addProperty("image_land", u.imageLand);
        o.addProperty("overview", u.overview);
        o.addProperty("website", u.website);
        o.addProperty("tik", u.tik);
        o.addProperty("is_tutorial_done", u.tutorialDone);
        return o;
    }

    JsonArray colorList() {
        JsonArray a = new JsonArray();
        colors.forEach(a::add);
        return a;
    }

    /** One page of a list, as ResponsePaginate reads it: next_number is null on the last page. */
    static JsonObject page(StandInServer.Req r, List<? extends JsonElement> all) {
        int page = r.page();
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray results = new JsonArray();
        all.subList(from, to).forEach(results::add);
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        boolean more = to < all.size();
        o.addProperty("next", more ? r.url(r.pathAndQueryForPage(page + 1)) : null);
        o.addProperty("next_number", more ? page + 1 : null);
        o.addProperty("previous", page > 1 ? r.url(r.pathAndQueryForPage(page - 1)) : null);
        o.add("results", results);
        return o;
    }
}
