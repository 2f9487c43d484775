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
    /** The premium page's texts (PremiumInfo.i18n). */
    JsonObject premiumTexts;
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
        premiumTexts = seed.getAsJsonObject("premium_i18n");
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
        for (String kind : new String[]{"categories", "people", "countries", "companies"})
            for (JsonElement e : seed.getAsJsonArray(kind)) lookup(kind).put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("items")) {
            Item it = new Item();
            it.data = e.getAsJsonObject();
            it.id = it.data.get("id").getAsInt();
            it.type = it.data.get("content_type").getAsInt();
            items.put(it.id, it);
            if (it.data.has("seasons"))
                for (JsonElement se : it.data.getAsJsonArray("seasons")) {
                    JsonObject season = se.getAsJsonObject();
                    season.addProperty("serie", it.id);
                    seasons.put(season.get("id").getAsInt(), season);
                    for (JsonElement ep : season.getAsJsonArray("episodes")) {
                        ep.getAsJsonObject().addProperty("season_number", season.get("season_number").getAsInt());
                        ep.getAsJsonObject().addProperty("season", season.get("id").getAsInt());
                        episodes.put(ep.getAsJsonObject().get("id").getAsInt(), ep.getAsJsonObject());
                    }
                }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = users.get(o.get("id").getAsInt());
            if (o.has("shelf"))
                for (JsonElement se : o.getAsJsonArray("shelf")) {
                    JsonObject x = se.getAsJsonObject();
                    Item it = item(x.get("item").getAsInt());
                    Entry entry = setState(u, it, x.get("state").getAsString(), false);
                    entry.finishDate = str(x, "finish_date", null);
                    if (x.has("score")) it.scores.put(u.id, x.get("score").getAsInt());
                    if (x.has("fav") && x.get("fav").getAsBoolean()) it.favBy.add(u.id);
                }
            if (o.has("rafs"))
                for (JsonElement re : o.getAsJsonArray("rafs")) {
                    JsonObject x = re.getAsJsonObject();
                    Raf raf = newRaf(u, x.get("type").getAsInt(), x.get("title").getAsString(), null);
                    raf.isPrivate = x.has("private") && x.get("private").getAsBoolean();
                    for (JsonElement i : x.getAsJsonArray("items")) addEntry(raf, i.getAsInt());
                }
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = newPost(o.get("user").getAsInt(), o.has("item") ? o.get("item").getAsInt() : null, null);
            p.comment = o.get("comment").getAsString();
            p.spoiler = o.has("has_spoiler") && o.get("has_spoiler").getAsBoolean();
            if (o.has("likes")) for (JsonElement l : o.getAsJsonArray("likes")) p.likes.add(l.getAsInt());
            if (o.has("comments"))
                for (JsonElement ce : o.getAsJsonArray("comments")) {
                    JsonObject c = ce.getAsJsonObject();
                    Post comment = newPost(c.get("user").getAsInt(), p.item, p.id);
                    comment.comment = c.get("comment").getAsString();
                }
        }
    }

    private Map<Integer, JsonObject> lookup(String kind) {
        return switch (kind) {
            case "categories" -> categories;
            case "people" -> people;
            case "countries" -> countries;
            default -> companies;
        };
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

    // ---- catalogue: movies (content type 0), series (1) and books (2)

    static final String[] TYPE_NAMES = {"movie", "serie", "book"};
    static final String[] STATES = {"will", "ing", "ed", "half"};

    static final class Item {
        int id, type;
        JsonObject data;
        final Map<Integer, Integer> scores = new LinkedHashMap<>();
        final Set<Integer> favBy = new LinkedHashSet<>();
    }

    final Map<Integer, Item> items = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>(), people = new LinkedHashMap<>(),
            countries = new LinkedHashMap<>(), companies = new LinkedHashMap<>();
    final Map<Integer, JsonObject> seasons = new LinkedHashMap<>(), episodes = new LinkedHashMap<>();
    /** Episode ids each user has watched. */
    final Map<Integer, Set<Integer>> watched = new HashMap<>();

    /** The content type a path names: "movie", "serie" or "book" (a plural or the number also does). */
    static int type(String name) {
        for (int i = 0; i < TYPE_NAMES.length; i++)
            if (name.equals(TYPE_NAMES[i]) || name.equals(TYPE_NAMES[i] + "s") || name.equals(String.valueOf(i))) return i;
        if (name.equals("series")) return 1;
        throw StandInServer.Fail.notFound("No content type \"" + name + "\".");
    }

    Item item(int id) {
        Item it = items.get(id);
        if (it == null) throw StandInServer.Fail.notFound("No item with id " + id + ".");
        return it;
    }

    Item item(int id, int type) {
        Item it = item(id);
        if (it.type != type) throw StandInServer.Fail.notFound("No " + TYPE_NAMES[type] + " with id " + id + ".");
        return it;
    }

    static List<Integer> ids(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsInt());
        return list;
    }

    static boolean released(String date) {
        return date == null || date.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())) <= 0;
    }

    Set<Integer> watched(User u) {
        return watched.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    // ---- shelves ("rafs"): each user has one per content type and state, plus the ones they make

    static final class Raf {
        int id, owner, type;
        String title, state;
        boolean isPrivate;
        final List<Entry> entries = new ArrayList<>();
    }

    static final class Entry {
        int id, item;
        String timestamp, finishDate;
        boolean edited;
    }

    final Map<Integer, Raf> rafs = new LinkedHashMap<>();

    Raf newRaf(User u, int type, String title, String state) {
        Raf raf = new Raf();
        raf.id = newId();
        raf.owner = u.id;
        raf.type = type;
        raf.title = title;
        raf.state = state;
        rafs.put(raf.id, raf);
        return raf;
    }

    Raf raf(int id) {
        Raf raf = rafs.get(id);
        if (raf == null) throw StandInServer.Fail.notFound("No raf with id " + id + ".");
        return raf;
    }

    Raf stateRaf(User u, int type, String state) {
        for (Raf raf : rafs.values())
            if (raf.owner == u.id && raf.type == type && state.equals(raf.state)) return raf;
        return newRaf(u, type, state, state);
    }

    List<Raf> rafsOf(User u, int type) {
        for (String state : STATES) if (!state.equals("half") || type == 1) stateRaf(u, type, state);
        return rafs.values().stream().filter(r -> r.owner == u.id && r.type == type).collect(Collectors.toList());
    }

    static Entry entry(Raf raf, int item) {
        for (Entry e : raf.entries) if (e.item == item) return e;
        return null;
    }

    Entry addEntry(Raf raf, int item) {
        Entry e = entry(raf, item);
        if (e != null) return e;
        e = new Entry();
        e.id = newId();
        e.item = item;
        e.timestamp = now();
        raf.entries.add(0, e);
        return e;
    }

    /** The state shelf of the user that holds the item, or null. */
    Raf stateRafOf(User u, Item it) {
        for (Raf raf : rafs.values())
            if (raf.owner == u.id && raf.state != null && raf.type == it.type && entry(raf, it.id) != null) return raf;
        return null;
    }

    String state(User u, Item it) {
        Raf raf = u == null ? null : stateRafOf(u, it);
        return raf == null ? null : raf.state;
    }

    /** Moves the item to the user's shelf for the state (null takes it off); returns the entry, or the removed one. */
    Entry setState(User u, Item it, String state, boolean log) {
        Raf old = stateRafOf(u, it);
        Entry removed = null;
        if (old != null) {
            if (old.state.equals(state)) return entry(old, it.id);
            removed = entry(old, it.id);
            old.entries.remove(removed);
        }
        if (state == null) return removed;
        if (!java.util.Arrays.asList(STATES).contains(state))
            throw StandInServer.Fail.bad("state", "\"" + state + "\" is not a valid choice.");
        Entry e = addEntry(stateRaf(u, it.type, state), it.id);
        // 6 is a comment on a post, so a movie or book done is 10 or 12; a serie's end is logged
        // by its episodes (11).
        if (log && !(state.equals("ed") && it.type == 1))
            log(u.id, (state.equals("will") ? 0 : state.equals("ed") ? 10 : 3) + it.type, null, it.id, null);
        return e;
    }

    /** The users who hold the item in the given state. */
    List<User> usersInState(Item it, String state) {
        return rafs.values().stream().filter(r -> state.equals(r.state) && r.type == it.type && entry(r, it.id) != null)
                .map(r -> users.get(r.owner)).filter(u -> u != null && !u.disabled).collect(Collectors.toList());
    }

    // ---- posts and comments

    static final class Post {
        int id, user, type = 3;
        Integer item, parent, pinnedComment, season, episode;
        String comment = "", timestamp;
        boolean spoiler, draft, archived, pinned;
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> savedBy = new LinkedHashSet<>();
    }

    final Map<Integer, Post> posts = new LinkedHashMap<>();

    Post newPost(int user, Integer item, Integer parent) {
        Post p = new Post();
        p.id = newId();
        p.user = user;
        p.item = item;
        p.parent = parent;
        if (item != null) p.type = item(item).type;
        p.timestamp = now();
        posts.put(p.id, p);
        return p;
    }

    Post post(int id) {
        Post p = posts.get(id);
        if (p == null || p.draft) throw StandInServer.Fail.notFound("No post with id " + id + ".");
        return p;
    }

    /** Posts and comments the viewer may see: not drafts, not archived, no blocked or disabled author. */
    List<Post> visiblePosts(User viewer, Predicate<Post> filter) {
        List<Post> list = posts.values().stream().filter(p -> !p.draft && !p.archived).filter(p -> {
            User a = users.get(p.user);
            return a != null && !a.disabled && (viewer == null || !blockedBetween(viewer, a));
        }).filter(filter).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    List<Post> comments(Post p, User viewer) {
        return visiblePosts(viewer, c -> p.id == (c.parent == null ? -1 : c.parent));
    }

    // ---- wishes, goals, notes, chats, clans

    static final class Wish {
        int id, user, type, status;
        Integer year, item;
        String name, author, publisher, overview, timestamp;
    }

    static final class Goal {
        int id, user, year;
        Integer month;
        int totalMovie, totalSerie, totalBook;
    }

    static final class Note {
        int id, user, contentType, contentId;
        String content, createdAt;
    }

    static final class Message {
        int id, from, to, contentType = 1;
        Integer contentId;
        String text, date, time;
        boolean read;
        final Set<Integer> hiddenFor = new LinkedHashSet<>();
    }

    static final class Clan {
        int id, owner;
        String title;
        Integer colorId;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    final Map<Integer, Wish> wishes = new LinkedHashMap<>();
    final Map<Integer, Goal> goals = new LinkedHashMap<>();
    final Map<Integer, Note> notes = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<Integer, Clan> clans = new LinkedHashMap<>();
    /** Chat room ids by pair of users. */
    final Map<Long, Integer> roomIds = new HashMap<>();

    // ---- activity log

    static final int LOG_FOLLOW = 9;

    static final class LogEntry {
        int id, actor, type;
        Integer user, item, post, season, episode;
        String timestamp;
    }

    final List<LogEntry> logs = new ArrayList<>();

    LogEntry log(int actor, int type, Integer user, Integer item, Integer post) {
        LogEntry e = new LogEntry();
        e.id = newId();
        e.actor = actor;
        e.type = type;
        e.user = user;
        e.item = item;
        e.post = post;
        e.timestamp = now();
        logs.add(0, e);
        return e;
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

    JsonArray objects(Map<Integer, JsonObject> from, List<Integer> ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) if (from.containsKey(id)) a.add(from.get(id));
        return a;
    }

    static long epochSeconds(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * A catalogue entry as Item (Movie, Serie, Book) reads it. Depth 0 is the entry alone, 1 adds
     * counts and what the viewer did with it, 2 (a detail page) adds cast, countries, companies.
     */
    JsonObject item(Item it, User viewer, int depth) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : it.data.entrySet())
            if (!e.getValue().isJsonArray() && !e.getKey().startsWith("imdb_")) o.add(e.getKey(), e.getValue());
        if (it.data.has("imdb_id")) o.add("imdb_id", it.data.get("imdb_id"));
        String release = str(it.data, "release_date", null);
        o.addProperty("release_date_str", release);
        o.addProperty("release_date_timestamp", release == null ? null : String.valueOf(epochSeconds(release)));
        o.addProperty("slug", str(it.data, "name", "").toLowerCase().replaceAll("[^a-z0-9]+", "-"));
        // The page a share links to.
        o.addProperty("web_link", StandInServer.baseUrlOrNull() + TYPE_NAMES[it.type] + "/" + it.id);
        o.addProperty("is_addable", released(release));
        o.addProperty("is_premium", false);
        o.addProperty("is_inraf", state(viewer, it));
        o.add("categories", objects(categories, ids(it.data, "categories")));
        if (depth == 0) return o;
        o.addProperty("score", it.scores.isEmpty() ? null
                : (float) it.scores.values().stream().mapToInt(Integer::intValue).average().orElse(0));
        o.addProperty("score_count", it.scores.size());
        o.addProperty("my_score", viewer == null ? 0 : it.scores.getOrDefault(viewer.id, 0));
        o.addProperty("fav_count", it.favBy.size());
        o.addProperty("is_infav", viewer != null && it.favBy.contains(viewer.id));
        o.addProperty("ed_count", usersInState(it, "ed").size());
        o.addProperty("will_count", usersInState(it, "will").size());
        List<Post> itemPosts = visiblePosts(viewer, p -> p.parent == null && Integer.valueOf(it.id).equals(p.item));
        o.addProperty("comment_count", itemPosts.size());
        Post own = viewer == null ? null : itemPosts.stream().filter(p -> p.user == viewer.id).findFirst().orElse(null);
        o.addProperty("viewer_has_post", own == null ? null : own.id);
        Raf stateRaf = viewer == null ? null : stateRafOf(viewer, it);
        o.add("viewer_has_interact", stateRaf == null ? null : rItem(stateRaf, entry(stateRaf, it.id), viewer));
        JsonArray shelves = new JsonArray();
        if (viewer != null)
            for (Raf raf : rafs.values())
                if (raf.owner == viewer.id && raf.state == null && entry(raf, it.id) != null) shelves.add(raf(raf, viewer, it.id, 0));
        o.add("shelves", shelves);
        o.add("viewer_has_comment", depth < 2 || own == null ? null : post(own, viewer));
        if (depth == 1 || it.type == 2) return o;
        o.add("countries", objects(countries, ids(it.data, "countries")));
        o.add("companies", objects(companies, ids(it.data, "companies")));
        JsonArray cast = new JsonArray();
        if (it.data.has("cast"))
            for (JsonElement e : it.data.getAsJsonArray("cast")) {
                JsonObject c = new JsonObject();
                c.add("character", e.getAsJsonObject().get("character"));
                c.add("person", people.get(e.getAsJsonObject().get("person").getAsInt()));
                cast.add(c);
            }
        o.add("cast", cast);
        if (it.data.has("seasons")) o.addProperty("season_count", it.data.getAsJsonArray("seasons").size());
        return o;
    }

    private static final Map<String, String> STATE_TITLES = Map.of("will", "Want to", "ing", "In progress", "ed", "Done", "half", "Paused");

    /** A shelf as Raf reads it, with up to `preview` of its items; isInRaf tells whether it holds that item. */
    JsonObject raf(Raf raf, User viewer, Integer item, int preview) {
        JsonObject o = new JsonObject();
        o.addProperty("id", raf.id);
        o.add("owner", baseUser(users.get(raf.owner), viewer));
        o.addProperty("type", raf.type);
        o.addProperty("is_private", raf.isPrivate);
        o.addProperty("title", raf.state == null ? raf.title : STATE_TITLES.get(raf.state));
        o.addProperty("state", raf.state);
        o.addProperty("item_count", raf.entries.size());
        o.addProperty("is_in_raf", item != null && entry(raf, item) != null);
        JsonArray list = new JsonArray();
        raf.entries.stream().limit(preview).forEach(e -> list.add(item(items.get(e.item), viewer, 0)));
        o.add("items", list);
        return o;
    }

    /** An entry on a shelf as Raf.RItem reads it. */
    JsonObject rItem(Raf raf, Entry e, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("raf_id", raf.id);
        o.addProperty("state", raf.state);
        o.addProperty("is_goal", "ed".equals(raf.state));
        o.addProperty("is_edited", e.edited);
        o.addProperty("timestamp", e.finishDate != null ? e.finishDate : e.timestamp);
        o.add("content_object", item(items.get(e.item), viewer, 0));
        return o;
    }

    /** A post or comment as ResponsePost.Post reads it: who (actor), what (action), about what (target). */
    JsonObject post(Post p, User viewer) {
        JsonObject action = new JsonObject();
        action.addProperty("id", p.id);
        action.addProperty("item_id", p.item);
        action.addProperty("comment", p.comment);
        action.addProperty("like_count", p.likes.size());
        action.addProperty("is_like", viewer != null && p.likes.contains(viewer.id));
        action.addProperty("is_bookmark", viewer != null && p.savedBy.contains(viewer.id));
        action.addProperty("sub_count", comments(p, viewer).size());
        Post parent = p.parent == null ? null : posts.get(p.parent);
        action.addProperty("sub_comment_id", parent != null && parent.parent != null ? parent.id : null);
        action.addProperty("has_spoiler", p.spoiler);
        action.addProperty("season_number", p.season);
        action.addProperty("episode_number", p.episode);
        JsonObject o = new JsonObject();
        o.addProperty("type", p.type);
        o.addProperty("is_pin", p.pinned || (parent != null && Integer.valueOf(p.id).equals(parent.pinnedComment)));
        o.addProperty("timestamp", p.timestamp);
        o.add("actor", baseUser(users.get(p.user), viewer));
        o.add("action", action);
        o.add("target", p.item == null ? null : item(items.get(p.item), viewer, 0));
        return o;
    }

    JsonObject group(Clan c, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("title", c.title);
        o.addProperty("member_count", c.members.size());
        o.addProperty("is_member", viewer != null && c.members.contains(viewer.id));
        o.add("color", color(c.colorId));
        o.add("user", baseUser(users.get(c.owner), viewer));
        return o;
    }

    int doneCount(User u, int type) {
        return (int) rafs.values().stream().filter(r -> r.owner == u.id && "ed".equals(r.state) && r.type == type)
                .mapToInt(r -> r.entries.size()).sum();
    }

    /** A profile as User reads it. */
    JsonObject user(User u, User viewer) {
        JsonObject o = baseUser(u, viewer);
        o.addProperty("image", u.image);
        o.addProperty("website", u.website);
        o.addProperty("overview", u.overview);
        o.addProperty("timestamp", u.timestamp);
        o.addProperty("movies_count", doneCount(u, 0));
        o.addProperty("series_count", doneCount(u, 1));
        o.addProperty("books_count", doneCount(u, 2));
        o.addProperty("follower_count", followers(u).size());
        o.addProperty("following_count", following(u).size());
        List<Post> own = visiblePosts(viewer, p -> p.user == u.id && p.parent == null);
        o.addProperty("comment_count", own.size());
        for (int type = 0; type < 3; type++) {
            int t = type;
            o.addProperty(TYPE_NAMES[type] + "_comment_count", own.stream().filter(p -> p.type == t).count());
        }
        JsonArray groups = new JsonArray();
        clans.values().stream().filter(c -> c.members.contains(u.id)).forEach(c -> groups.add(group(c, viewer)));
        o.add("clans", groups);
        JsonArray favorites = new JsonArray();
        for (Item it : items.values())
            if (it.favBy.contains(u.id)) {
                JsonObject f = new JsonObject();
                f.add("target", item(it, viewer, 0));
                f.addProperty("type", it.type);
                favorites.add(f);
            }
        o.add("favorites", favorites);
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
