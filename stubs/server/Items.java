/*
 * The stand-in backend's catalogue endpoints (see StandInServer): movies, series and books with
 * casts, seasons and episodes, categories, explore and search, ratings and favourites, shelves
 * ("rafs"), wishes, goals, notes and statistics.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Entry;
import server.Store.Item;
import server.Store.Raf;
import server.Store.User;

final class Items {

    private Items() {
    }

    /**
     * What each lambda returns is what its route answers; {name} parts of a path are read back
     * with r.num or r.str under the same name.
     */
    static void register(StandInServer s) {
        Store db = s.store;

        for (int t = 0; t < 3; t++) {
            // The loop variable is copied because a lambda may only capture an effectively final
            // local.
            int type = t;
            // The inner call looks the item up by id and type; the outer one builds its JSON for
            // the viewer at level 2, while list routes use 1 and wishes use 0.
            s.on("GET", "v2/base/" + Store.TYPE_NAMES[t] + "/{id}", r -> db.item(db.item(r.num("id"), type), r.viewer, 2));
        }
        s.on("GET", "v2/base/{type}/categories/", r -> {
            int type = Store.type(r.str("type"));
            JsonArray a = new JsonArray();
            // Categories carry a numeric "type" that is compared with the index Store.type gives
            // for the path name; this answer is a bare array, not a page.
            db.categories.values().stream().filter(c -> c.get("type").getAsInt() == type).forEach(a::add);
            return a;
        });
        // Same pipeline as a shelf view: all items of the type, narrowed by filter, then paged.
        s.on("GET", "v2/base/{type}/", r -> itemPage(db, r, filter(db, r, catalogue(db, Store.type(r.str("type"))))));
        s.on("GET", "v1.1/search/{type}/", r -> {
            // A missing search term becomes "", and an empty term keeps every item of the type.
            String q = r.str("search") == null ? "" : r.str("search").trim().toLowerCase();
            // The term is matched against name, original name and author joined by spaces, so
            // "ring" matches a name containing "Rings" and a term may run across two fields.
            return itemPage(db, r, catalogue(db, Store.type(r.str("type"))).stream().filter(it -> q.isEmpty()
                    || (Store.str(it.data, "name", "") + " " + Store.str(it.data, "original_name", "") + " "
                    + Store.str(it.data, "author", "")).toLowerCase().contains(q)).collect(Collectors.toList()));
        });
        s.on("GET", "v1/credits/person/{pk}", r -> {
            int person = r.num("pk");
            if (!db.people.containsKey(person)) throw Fail.notFound("No person with id " + person + ".");
            JsonObject o = new JsonObject();
            // Only types 0 and 1 are searched, answered as "movies" and "series"; books have no
            // cast here.
            for (int t = 0; t < 2; t++) {
                JsonArray a = new JsonArray();
                for (Item it : catalogue(db, t))
                    if (it.data.has("cast"))
                        for (JsonElement c : it.data.getAsJsonArray("cast"))
                            if (c.getAsJsonObject().get("person").getAsInt() == person) {
                                a.add(db.item(it, r.viewer, 1));
                                // Stops at the first cast match so an item is listed once even if
                                // the person appears in its cast twice.
                                break;
                            }
                o.add(t == 0 ? "movies" : "series", a);
            }
            return o;
        });
        s.on("GET", "static-content/documents/v1/title/{imdb_id}/ratings%3Fjsonp=imdb.rating.run:imdb.api.title.ratings/data.json", r -> {
            // The app asks another host for this; it is answered here when a setting points it here.
            Item it = db.items.values().stream().filter(x -> r.str("imdb_id").equals(Store.str(x.data, "imdb_id", null)))
                    .findFirst().orElseThrow(() -> Fail.notFound("No title " + r.str("imdb_id") + "."));
            JsonObject resource = new JsonObject();
            // Values are copied as stored; a title without imdb_rating or imdb_votes gets a JSON
            // null there.
            resource.add("rating", it.data.get("imdb_rating"));
            resource.add("ratingCount", it.data.get("imdb_votes"));
            JsonObject o = new JsonObject();
            o.add("resource", resource);
            // The body is JSONP: the JSON wrapped in a call to imdb.rating.run, sent as JavaScript
            // bytes in UTF-8.
            return new StandInServer.Raw(("imdb.rating.run(" + o + ")").getBytes(java.nio.charset.StandardCharsets.UTF_8),
                    "application/javascript");
        });

        // seasons and episodes
        s.on("GET", "v1/series/seasons/{pk}", r -> {
            // Type 1 is the series type, so a pk naming a movie or book is not taken as a series.
            Item serie = db.item(r.num("pk"), 1);
            JsonArray a = new JsonArray();
            for (JsonElement e : serie.data.getAsJsonArray("seasons"))
                a.add(season(db, e.getAsJsonObject(), r.viewer));
            return a;
        });
        // The first season call fetches the stored season by id, the second builds the viewer's
        // copy, and only its episodes array is answered.
        s.on("GET", "v1/series/episodes/{pk}", r -> season(db, season(db, r.num("pk")), r.viewer).get("episodes"));
        s.on("POST", "v1/series/episode/add", r -> {
            // Marks the season's aired episodes up to the given number watched, and those after it not.
            User me = r.me();
            JsonObject season = season(db, r.num("season_id"));
            int upTo = r.num("episode");
            Set<Integer> watched = db.watched(me);
            for (JsonElement e : season.getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                // An episode counts only if it has aired; with upTo 3 and episodes 1 to 5 where 5
                // has not aired, 1 to 3 become watched and 4 and 5 are cleared.
                if (ep.get("epidose_number").getAsInt() <= upTo && Store.released(Store.str(ep, "air_date", null)))
                    watched.add(ep.get("id").getAsInt());
                else watched.remove(ep.get("id").getAsInt());
            }
            // The answer is the season rebuilt after the change, and upTo is passed so progress is
            // logged.
            return watching(db, me, season, upTo);
        });
        s.on("POST", "v1/series/season/add", r -> {
            User me = r.me();
            String action = r.need("action_type");
            if (!action.equals("add") && !action.equals("remove"))
                throw Fail.bad("action_type", "\"" + action + "\" is not a valid choice.");
            // r.all gives every season_id value sent, so several seasons can be marked in one
            // call.
            if (r.all("season_id").isEmpty()) throw Fail.bad("season_id", "This field is required.");
            JsonObject last = null;
            for (String id : r.all("season_id")) {
                last = season(db, Integer.parseInt(id.trim()));
                for (JsonElement e : last.getAsJsonArray("episodes")) {
                    JsonObject ep = e.getAsJsonObject();
                    // Removing clears every episode, aired or not; adding skips episodes that have
                    // not aired yet.
                    if (action.equals("remove")) db.watched(me).remove(ep.get("id").getAsInt());
                    else if (Store.released(Store.str(ep, "air_date", null))) db.watched(me).add(ep.get("id").getAsInt());
                }
            }
            // Only the last season named is answered, and no episode is passed, so no progress
            // entry is logged.
            return watching(db, me, last, null);
        });

        // ratings and favourites
        s.on("POST", "v1/rating/{type}/toggle", r -> {
            User me = r.me();
            Item it = db.item(r.num("item_id"), Store.type(r.str("type")));
            int score = r.num("score");
            // 0 is allowed because it means clearing the rating.
            if (score < 0 || score > 10) throw Fail.bad("score", "Ensure this value is between 0 and 10.");
            // Sending the score already held also clears it, so rating 7 twice sets and then
            // removes it; Integer.equals handles the user having no score without unboxing a null.
            if (score == 0 || Integer.valueOf(score).equals(it.scores.get(me.id))) it.scores.remove(me.id);
            else it.scores.put(me.id, score);
            JsonObject o = db.item(it, me, 1);
            JsonObject answer = new JsonObject();
            // The full item JSON is built only to copy out these three rating fields.
            for (String key : new String[]{"score", "score_count", "my_score"}) answer.add(key, o.get(key));
            return answer;
        });
        s.on("POST", "v2/favorites/{type}/add", r -> {
            User me = r.me();
            Item it = db.item(r.num("item"), Store.type(r.str("type")));
            // Without is_added the call toggles; with it, the flag says whether the user should be
            // in the favourites.
            if (r.str("is_added") == null ? !it.favBy.contains(me.id) : r.flag("is_added")) it.favBy.add(me.id);
            else it.favBy.remove(me.id);
            JsonObject o = new JsonObject();
            o.addProperty("is_infav", it.favBy.contains(me.id));
            o.addProperty("fav_count", it.favBy.size());
            return o;
        });
        s.on("GET", "v1/accounts/detail/fav", r -> {
            Item it = db.item(r.num("id"));
            // Ids with no user in db.users map to null, and users() drops those.
            return itemUsers(db, r, it, it.favBy.stream().map(db.users::get).collect(Collectors.toList()));
        });
        s.on("GET", "v2/accounts/item_users", r -> {
            Item it = db.item(r.num("item_id"));
            // The title parameter names the state whose users are listed.
            return itemUsers(db, r, it, db.usersInState(it, r.need("title")));
        });

        // shelves
        s.on("GET", "v1/raf/get/{raf_type}/{user_id}", r -> {
            User owner = db.user(r.num("user_id"));
            // Private shelves are left out unless the viewer owns them.
            List<JsonObject> list = db.rafsOf(owner, r.num("raf_type")).stream().filter(raf -> canSee(raf, r.viewer))
                    .map(raf -> db.raf(raf, r.viewer, null, 10)).collect(Collectors.toList());
            return Store.page(r, list);
        });
        s.on("GET", "v1/raf/my", r -> {
            User me = r.me();
            int item = r.num("item_id");
            JsonArray a = new JsonArray();
            // Only the viewer's own shelves without a state are offered, the item id being passed
            // along for each; state shelves are set through addDynamic.
            db.rafsOf(me, r.num("raf_type")).stream().filter(raf -> raf.state == null)
                    .forEach(raf -> a.add(db.raf(raf, me, item, 0)));
            JsonObject o = new JsonObject();
            o.add("results", a);
            // Not paged: the shelves come under results with is_premium fixed to false.
            o.addProperty("is_premium", false);
            return o;
        });
        s.on("POST", "v1/raf/create", r -> {
            User me = r.me();
            int type = r.num("raf_type");
            // Shelf types are the three content types, 0 to 2.
            if (type < 0 || type > 2) throw Fail.bad("raf_type", "\"" + type + "\" is not a valid choice.");
            Raf raf = db.newRaf(me, type, title(db, r, me, type, null), null);
            raf.isPrivate = r.flag("is_private");
            // The item is looked up with the shelf's type, so an item of another type cannot be
            // put on it.
            if (r.str("item_id") != null) db.addEntry(raf, db.item(r.num("item_id"), type).id);
            // The item id is read again as a number only when one was sent.
            return db.raf(raf, me, r.str("item_id") == null ? null : r.num("item_id"), 10);
        });
        s.on("POST", "v1/raf/rafEdit", r -> {
            User me = r.me();
            Raf raf = ownRaf(db, r, me);
            // Shelves with a state belong to the user's progress and keep their fixed title.
            if (raf.state != null) throw Fail.forbidden("This shelf can't be renamed.");
            // Only fields that were sent change; the shelf passes itself to title() so keeping its
            // own name is not a clash.
            if (r.str("title") != null) raf.title = title(db, r, me, raf.type, raf);
            if (r.str("is_private") != null) raf.isPrivate = r.flag("is_private");
            return db.raf(raf, me, null, 10);
        });
        s.on("POST", "v1/raf/delete", r -> {
            User me = r.me();
            Raf raf = ownRaf(db, r, me);
            if (raf.state != null) throw Fail.forbidden("This shelf can't be deleted.");
            db.rafs.remove(raf.id);
            return Accounts.message("Shelf deleted.");
        });
        s.on("POST", "v1/raf/add", r -> {
            // Toggles: an item already on the shelf comes off it.
            User me = r.me();
            Raf raf = ownRaf(db, r, me);
            Item it = db.item(r.num("item_id"), raf.type);
            Entry e = Store.entry(raf, it.id);
            // On a shelf without a state an item already there is taken off; on a state shelf it
            // is set again through setState instead.
            if (e != null && raf.state == null) raf.entries.remove(e);
            else e = raf.state == null ? db.addEntry(raf, it.id) : db.setState(me, it, raf.state, true);
            // The entry is answered even after removal, so the app gets the item it just took off.
            return db.rItem(raf, e, me);
        });
        s.on("POST", "v1/raf/rafDelete", r -> {
            // Takes an item off a shelf: the one raf_id names, else the viewer's state shelf.
            User me = r.me();
            Item it = db.item(r.num("item_id"));
            // Without raf_id the shelf is the one holding the item's state, which may be none,
            // giving the not-found below.
            Raf raf = r.str("raf_id") != null ? ownRaf(db, r, me) : db.stateRafOf(me, it);
            Entry e = raf == null ? null : Store.entry(raf, it.id);
            if (e == null) throw Fail.notFound("The item is not on this shelf.");
            raf.entries.remove(e);
            return db.rItem(raf, e, me);
        });
        s.on("POST", "v1/raf/addDynamic", r -> {
            // Sets the viewer's state for an item (will, ing, ed, half); an empty state clears it.
            User me = r.me();
            Item it = db.item(r.num("item_id"));
            // The state may be sent as state or, failing that, as title.
            String state = r.str("state") != null ? r.str("state") : r.str("title");
            // A blank state becomes null, which clears the item's state.
            if (state != null && state.isBlank()) state = null;
            Entry e = db.setState(me, it, state, true);
            // A null entry from setState is answered as a message rather than an entry.
            if (e == null) return Accounts.message("Not on a shelf.");
            Raf raf = state == null ? null : db.stateRafOf(me, it);
            return raf == null ? Accounts.message("Removed.") : db.rItem(raf, e, me);
        });
        s.on("POST", "v1/raf/inline/{pk}/change/", r -> {
            // Sets or clears the date an item was finished.
            User me = r.me();
            // Entry ids are searched across every shelf, so ownership is checked only after the
            // entry is found.
            for (Raf raf : db.rafs.values())
                for (Entry e : raf.entries)
                    if (e.id == r.num("pk")) {
                        if (raf.owner != me.id) throw Fail.forbidden("This is not your shelf.");
                        // use_timestamp missing counts as true; false clears the date even if one
                        // was sent.
                        boolean use = r.str("use_timestamp") == null || r.flag("use_timestamp");
                        String date = r.str("finish_date");
                        // finish_date is milliseconds since the epoch, a trailing ".0" being
                        // stripped first so "86400000.0" parses; the day is formatted in the JVM's
                        // default time zone.
                        if (use && date != null && !date.isBlank())
                            e.finishDate = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                                    .format(new java.util.Date(Long.parseLong(date.replaceAll("\\.0$", ""))));
                        else e.finishDate = null;
                        // Marks the entry as edited whether a date was set or cleared.
                        e.edited = true;
                        return db.rItem(raf, e, me);
                    }
            throw Fail.notFound("No shelf entry with id " + r.str("pk") + ".");
        });
        s.on("GET", "v2/raf/{rafId}", r -> {
            Raf raf = db.raf(r.num("rafId"));
            // A private shelf of someone else is reported as not found, the same as a missing one.
            if (!canSee(raf, r.viewer)) throw Fail.notFound("No raf with id " + raf.id + ".");
            return itemPage(db, r, filter(db, r, raf.entries.stream().map(e -> db.items.get(e.item)).collect(Collectors.toList())));
        });
        s.on("GET", "v1/explore/{type}", r -> {
            int type = Store.type(r.str("type"));
            // Explore shows only public, non-empty shelves without a state of the path's type.
            JsonObject o = Store.page(r, db.rafs.values().stream()
                    .filter(raf -> raf.type == type && raf.state == null && !raf.isPrivate && !raf.entries.isEmpty())
                    .filter(raf -> canSee(raf, r.viewer))
                    .map(raf -> db.raf(raf, r.viewer, null, 10)).collect(Collectors.toList()));
            JsonArray categories = new JsonArray();
            db.categories.values().stream().filter(c -> c.get("type").getAsInt() == type).forEach(categories::add);
            o.add("categories", categories);
            return o;
        });
        s.on("GET", "v1/explore/{type}/{id}", r -> {
            int type = Store.type(r.str("type"));
            Raf raf = db.raf(r.num("id"));
            // A shelf of another type is treated as missing, so the type in the path must match.
            if (raf.type != type || !canSee(raf, r.viewer)) throw Fail.notFound("No list with id " + raf.id + ".");
            return itemPage(db, r, filter(db, r, raf.entries.stream().map(e -> db.items.get(e.item)).collect(Collectors.toList())));
        });

        // wishes: requests for titles missing from the catalogue
        s.on("GET", "v1/wish/list/", r -> {
            User me = r.me();
            List<JsonObject> list = new ArrayList<>();
            // Inserting each match at the front answers the user's wishes in the reverse of the
            // map's order.
            for (Store.Wish w : db.wishes.values()) if (w.user == me.id) list.add(0, wish(db, w, me));
            return Store.page(r, list);
        });
        s.on("POST", "v1/wish/add", r -> {
            User me = r.me();
            Store.Wish w = new Store.Wish();
            w.id = db.newId();
            w.user = me.id;
            w.name = r.need("name");
            // The wish screen sends M, S or B for a movie, a series or a book.
            w.type = List.of("M", "S", "B").indexOf(r.need("type"));
            if (w.type < 0 || w.type > 2) throw Fail.bad("type", "\"" + w.type + "\" is not a valid choice.");
            w.author = r.str("author");
            w.publisher = r.str("publisher");
            w.overview = r.str("overview");
            // A missing or blank year is stored as null rather than parsed.
            w.year = r.str("year") == null || r.str("year").isBlank() ? null : r.num("year");
            w.timestamp = Store.now();
            // A title the catalogue already has is answered at once.
            for (Item it : catalogue(db, w.type))
                if (Store.str(it.data, "name", "").equalsIgnoreCase(w.name.trim())
                        || Store.str(it.data, "original_name", "").equalsIgnoreCase(w.name.trim())) {
                    w.item = it.id;
                    // Status 1 is "Found" in WISH_STATUS.
                    w.status = 1;
                }
            db.wishes.put(w.id, w);
            JsonObject o = wish(db, w, me);
            o.addProperty("message", w.item == null ? "Thanks, we will look for it." : "This title is already in the catalogue.");
            return o;
        });

        // goals
        s.on("GET", "v1.1/goal/{year}/", r -> {
            User me = r.me();
            int year = r.num("year");
            return Store.page(r, db.goals.values().stream().filter(g -> g.user == me.id && g.year == year)
                    .sorted(Comparator.comparing((Store.Goal g) -> g.month == null ? 0 : g.month))
                    .map(g -> goal(db, g, me)).collect(Collectors.toList()));
        });
        s.on("POST", "v1.1/goal/{year}/", r -> {
            User me = r.me();
            // POST acts as create-or-update: an existing goal for the same id, or year and month,
            // is reused.
            Store.Goal g = findGoal(db, r, me);
            if (g == null) {
                g = new Store.Goal();
                g.id = db.newId();
                g.user = me.id;
                g.year = r.num("year");
                g.month = r.str("month") == null || r.str("month").isBlank() ? null : r.num("month");
                // The month range is checked only when a goal is created.
                if (g.month != null && (g.month < 1 || g.month > 12)) throw Fail.bad("month", "Ensure this value is between 1 and 12.");
                db.goals.put(g.id, g);
            }
            setTotals(r, g);
            return goal(db, g, me);
        });
        s.on("PUT", "v1.1/goal/{year}/update/", r -> {
            User me = r.me();
            Store.Goal g = findGoal(db, r, me);
            // PUT, unlike POST, never creates a goal.
            if (g == null) throw Fail.notFound("No goal for " + r.str("year") + ".");
            setTotals(r, g);
            return goal(db, g, me);
        });

        // notes: the viewer's private notes on a title
        s.on("GET", "v1/title/{content_type}-{content_id}/note/", r -> {
            User me = r.me();
            int type = r.num("content_type"), id = r.num("content_id");
            // Only the lookup matters here; its result is dropped, the id and type being used as
            // given.
            db.item(id, type);
            List<JsonObject> list = new ArrayList<>();
            for (Store.Note n : db.notes.values())
                if (n.user == me.id && n.contentType == type && n.contentId == id) list.add(0, note(n));
            return Store.page(r, list);
        });
        s.on("POST", "v1/title/{content_type}-{content_id}/note/add/", r -> {
            User me = r.me();
            Store.Note n = new Store.Note();
            n.id = db.newId();
            n.user = me.id;
            n.contentType = r.num("content_type");
            // The stored id is the one the lookup returns for the given id and content type.
            n.contentId = db.item(r.num("content_id"), n.contentType).id;
            n.content = r.need("content");
            n.createdAt = Store.now();
            db.notes.put(n.id, n);
            return note(n);
        });
        s.on("PUT", "v1/title/{pk}/note/edit/", r -> {
            // ownNote gives a not-found for another user's note, the same as for a missing one.
            Store.Note n = ownNote(db, r);
            n.content = r.need("content");
            return note(n);
        });
        s.on("POST", "v1/title/{pk}/note/delete/", r -> {
            db.notes.remove(ownNote(db, r).id);
            return Accounts.message("Note deleted.");
        });

        // The content type comes from t, 0 when it is not sent.
        s.on("GET", "v3/accounts/stats/{id}", r -> stats(db, db.user(r.num("id")), r.num("t", 0), r.viewer));
    }

    /**
     * A linear scan of every item, in the order db.items gives them.
     */
    static List<Item> catalogue(Store db, int type) {
        return db.items.values().stream().filter(it -> it.type == type).collect(Collectors.toList());
    }

    static JsonObject itemPage(Store db, Req r, List<Item> list) {
        // Every item is built at level 1 for the viewer before paging.
        return Store.page(r, list.stream().map(it -> db.item(it, r.viewer, 1)).collect(Collectors.toList()));
    }

    /**
     * Maps each request parameter to the item data field whose id list it must be found in.
     */
    private static final Map<String, String> FILTER_KEYS = Map.of("categories__id", "categories",
            "countries__id", "countries", "companies__id", "companies");

    /** Applies the list options the app sends: categories__id, countries__id, companies__id, author, hide_added, ordering. */
    static List<Item> filter(Store db, Req r, List<Item> list) {
        // The list is copied so removeIf and sort never change the list the caller passed.
        List<Item> out = new ArrayList<>(list);
        for (Map.Entry<String, String> e : FILTER_KEYS.entrySet())
            if (r.str(e.getKey()) != null) {
                int id = r.num(e.getKey());
                // With categories__id=4 only items whose categories include 4 stay; several
                // filters narrow the list in turn.
                out.removeIf(it -> !Store.ids(it.data, e.getValue()).contains(id));
            }
        // Author must equal the parameter apart from case, not just contain it.
        if (r.str("author") != null) out.removeIf(it -> !r.str("author").equalsIgnoreCase(Store.str(it.data, "author", "")));
        // Without a viewer hide_added has no effect, since there is no state to check.
        if (r.flag("hide_added") && r.viewer != null) out.removeIf(it -> db.state(r.viewer, it) != null);
        String ordering = r.str("ordering");
        if (ordering != null && !ordering.isBlank()) {
            // A leading "-" means descending: "-release_date" sorts newest first.
            String key = ordering.replaceFirst("^-", "");
            ToDoubleFunction<Item> by = switch (key) {
                // Counts the users holding the item in each state named in Store.STATES.
                case "total_add" -> it -> java.util.Arrays.stream(Store.STATES).mapToInt(st -> db.usersInState(it, st).size()).sum();
                // The mean of the scores given, or 0 for an item nobody rated.
                case "total_score" -> it -> it.scores.values().stream().mapToInt(Integer::intValue).average().orElse(0);
                case "total_score_count" -> it -> it.scores.size();
                case "total_spec_add" -> it -> db.usersInState(it, "ed").size() + it.favBy.size();
                // Items with no release_date are read as the epoch start and so sort as oldest.
                case "release_date" -> it -> Store.epochSeconds(Store.str(it.data, "release_date", "1970-01-01"));
                case "id" -> it -> it.id;
                // The check runs only when an ordering is sent; the switch throws before any sort.
                default -> throw Fail.bad("ordering", "\"" + key + "\" is not a valid ordering.");
            };
            Comparator<Item> c = Comparator.comparingDouble(by);
            // List.sort is stable, so items with equal keys keep their earlier order.
            out.sort(ordering.startsWith("-") ? c.reversed() : c);
        }
        return out;
    }

    static JsonObject users(Store db, Req r, List<User> list) {
        // Drops null and disabled users and, when there is a viewer, users blocked in either
        // direction.
        return Store.page(r, list.stream().filter(u -> u != null && !u.disabled)
                .filter(u -> r.viewer == null || !Store.blockedBetween(r.viewer, u))
                .map(u -> db.baseUser(u, r.viewer)).collect(Collectors.toList()));
    }

    /** Users who hold an item, each with what they did with it (has_favorite, has_rating, has_comment). */
    private static JsonObject itemUsers(Store db, Req r, Item it, List<User> list) {
        JsonObject o = users(db, r, list);
        for (JsonElement e : o.getAsJsonArray("results")) {
            JsonObject u = e.getAsJsonObject();
            int id = u.get("id").getAsInt();
            u.addProperty("has_favorite", it.favBy.contains(id));
            // has_rating is the user's score, or 0 when they gave none.
            u.addProperty("has_rating", it.scores.getOrDefault(id, 0));
            // Counts only top-level posts on this item that the viewer may see.
            u.addProperty("has_comment", db.visiblePosts(r.viewer, p -> p.user == id && p.parent == null
                    && Integer.valueOf(it.id).equals(p.item)).size());
        }
        return o;
    }

    static boolean canSee(Raf raf, User viewer) {
        // The owner always sees their shelf; anyone, including no viewer, sees a public one.
        return !raf.isPrivate || (viewer != null && viewer.id == raf.owner);
    }

    private static Raf ownRaf(Store db, Req r, User me) {
        Raf raf = db.raf(r.num("raf_id"));
        if (raf.owner != me.id) throw Fail.forbidden("This is not your shelf.");
        return raf;
    }

    /**
     * title() is shared by create and rename; self is the shelf being renamed, or null when
     * creating.
     */
    private static String title(Store db, Req r, User me, int type, Raf self) {
        String title = r.need("title");
        if (title.length() > 60) throw Fail.bad("title", "Ensure this field has no more than 60 characters.");
        for (Raf raf : db.rafs.values())
            if (raf != self && raf.owner == me.id && raf.type == type && raf.state == null && title.equalsIgnoreCase(raf.title))
                throw Fail.bad("title", "You already have a shelf with this title.");
        return title;
    }

    private static JsonObject season(Store db, int id) {
        JsonObject season = db.seasons.get(id);
        // Missing seasons fail here rather than giving a null to callers.
        if (season == null) throw Fail.notFound("No season with id " + id + ".");
        return season;
    }

    /** A season as Serie.Season reads it, with its episodes as Serie.Episode, for the viewer. */
    private static JsonObject season(Store db, JsonObject season, User viewer) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "season_number", "air_date"}) o.add(key, season.get(key));
        JsonArray episodes = new JsonArray();
        // With ten episodes, eight aired and five seen, the season answers 10, 8 and 5;
        // current_episode counts watched episodes, not the highest number.
        int addable = 0, watched = 0;
        for (JsonElement e : season.getAsJsonArray("episodes")) {
            // Each episode is deep-copied so the added flags and the removed season field never
            // touch the stored season.
            JsonObject ep = e.getAsJsonObject().deepCopy();
            ep.remove("season");
            boolean aired = Store.released(Store.str(ep, "air_date", null));
            boolean seen = viewer != null && db.watched(viewer).contains(ep.get("id").getAsInt());
            ep.addProperty("is_addable", aired);
            ep.addProperty("is_watched", seen);
            if (aired) addable++;
            if (seen) watched++;
            episodes.add(ep);
        }
        o.addProperty("total_episode", episodes.size());
        o.addProperty("total_episode_addable", addable);
        o.addProperty("current_episode", watched);
        o.add("episodes", episodes);
        return o;
    }

    /** After episodes were marked: the series is in progress for the user, and the season's state is answered. */
    private static JsonObject watching(Store db, User me, JsonObject season, Integer episode) {
        Item serie = db.item(season.get("serie").getAsInt());
        String state = db.state(me, serie);
        // Marking episodes moves a series from no state or "will" to "ing"; any other state is
        // kept.
        if (state == null || state.equals("will")) db.setState(me, serie, "ing", true);
        // Progress is logged only for a positive episode, so season/add, which passes null, logs
        // nothing.
        if (episode != null && episode > 0) {
            Store.LogEntry log = db.log(me.id, 11, null, serie.id, null);
            log.season = season.get("season_number").getAsInt();
            log.episode = episode;
        }
        JsonObject o = season(db, season, me);
        o.addProperty("message", "Progress saved.");
        return o;
    }

    private static final String[] WISH_STATUS = {"Waiting", "Found", "Added", "Rejected"};

    private static JsonObject wish(Store db, Store.Wish w, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("name", w.name);
        o.addProperty("year", w.year);
        o.addProperty("author", w.author);
        o.addProperty("publisher", w.publisher);
        o.addProperty("overview", w.overview);
        o.addProperty("status", w.status);
        // The status is used directly as an index into WISH_STATUS.
        o.addProperty("status_text", WISH_STATUS[w.status]);
        o.addProperty("result", w.item == null ? null : "This title is already in the catalogue.");
        o.addProperty("content_type", Store.TYPE_NAMES[w.type]);
        o.addProperty("timestamp", w.timestamp);
        // content_object is built at level 0 only for a wish linked to an item, else null.
        o.add("content_object", w.item == null ? null : db.item(db.items.get(w.item), viewer, 0));
        return o;
    }

    private static Store.Goal findGoal(Store db, Req r, User me) {
        int year = r.num("year");
        // With an id the goal must also belong to the user and the year in the path, or none is
        // found.
        if (r.str("id") != null) {
            Store.Goal g = db.goals.get(r.num("id"));
            return g != null && g.user == me.id && g.year == year ? g : null;
        }
        Integer month = r.str("month") == null || r.str("month").isBlank() ? null : r.num("month");
        // Objects.equals lets a null month match only the year goal.
        return db.goals.values().stream().filter(g -> g.user == me.id && g.year == year && java.util.Objects.equals(g.month, month))
                .findFirst().orElse(null);
    }

    private static void setTotals(Req r, Store.Goal g) {
        // A total not sent keeps its old value, and a negative one is raised to 0.
        g.totalMovie = Math.max(0, r.num("total_movie", g.totalMovie));
        g.totalSerie = Math.max(0, r.num("total_serie", g.totalSerie));
        g.totalBook = Math.max(0, r.num("total_book", g.totalBook));
    }

    /** A goal as Goal reads it; the counts are what the user finished in its year (or month). */
    private static JsonObject goal(Store db, Store.Goal g, User me) {
        // The period is the year, plus "-03" for a goal for month 3, and is matched as a prefix of
        // entry dates.
        String period = g.year + (g.month == null ? "" : String.format("-%02d", g.month));
        int[] counts = new int[3];
        JsonArray items = new JsonArray();
        for (Raf raf : db.rafs.values())
            if (raf.owner == me.id && "ed".equals(raf.state))
                for (Entry e : raf.entries)
                    if ((e.finishDate != null ? e.finishDate : e.timestamp).startsWith(period)) {
                        // The shelf type, 0 to 2, picks the counter for movies, series or books.
                        counts[raf.type]++;
                        items.add(db.rItem(raf, e, me));
                    }
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("year", g.year);
        o.addProperty("month", g.month);
        o.addProperty("month_str", g.month == null ? null
                : java.time.Month.of(g.month).getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US));
        o.addProperty("total_movie", g.totalMovie);
        o.addProperty("total_serie", g.totalSerie);
        o.addProperty("total_book", g.totalBook);
        o.addProperty("movie_count", counts[0]);
        o.addProperty("serie_count", counts[1]);
        o.addProperty("book_count", counts[2]);
        o.add("items", items);
        return o;
    }

    private static Store.Note ownNote(Store db, Req r) {
        Store.Note n = db.notes.get(r.num("pk"));
        if (n == null || n.user != r.me().id) throw Fail.notFound("No note with id " + r.str("pk") + ".");
        return n;
    }

    private static JsonObject note(Store.Note n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("content", n.content);
        o.addProperty("created_at", n.createdAt);
        return o;
    }

    /** Statistics as ResponseStat reads them, computed from what the user finished of one content type. */
    private static JsonObject stats(Store db, User u, int type, User viewer) {
        // A blocked pair sees the user as missing.
        if (viewer != null && Store.blockedBetween(viewer, u)) throw Fail.notFound("No user with id " + u.id + ".");
        List<Item> done = new ArrayList<>();
        for (Raf raf : db.rafs.values())
            if (raf.owner == u.id && raf.type == type && "ed".equals(raf.state))
                raf.entries.forEach(e -> done.add(db.items.get(e.item)));
        Set<Integer> watched = db.watched(u);
        // Watched episodes are counted only for series, type 1.
        long episodes = type == 1 ? db.episodes.values().stream().filter(ep -> watched.contains(ep.get("id").getAsInt())).count() : 0;
        // Movies add up their runtimes; for series each watched episode adds its series' runtime,
        // so three watched episodes of a 45-minute series give 135.
        long time = type == 0 ? done.stream().mapToLong(it -> it.data.has("runtime") ? it.data.get("runtime").getAsLong() : 0).sum()
                : type == 1 ? db.episodes.values().stream().filter(ep -> watched.contains(ep.get("id").getAsInt()))
                .mapToLong(ep -> db.item(db.seasons.get(ep.get("season").getAsInt()).get("serie").getAsInt()).data.get("runtime").getAsLong()).sum() : 0;
        JsonObject o = new JsonObject();
        o.addProperty("total_count", done.size());
        o.addProperty("total_comment", db.visiblePosts(viewer, p -> p.user == u.id && p.parent == null && p.type == type).size());
        // Books have no time; they report total_word, summed from total_page, instead.
        o.addProperty("total_time", type == 2 ? null : time);
        o.addProperty("total_word", type == 2 ? done.stream().mapToLong(it -> it.data.has("total_page") ? it.data.get("total_page").getAsLong() : 0).sum() : null);
        o.addProperty("total_selected_episode", type == 1 ? episodes : null);
        o.add("categories", tally(done, db.categories, "categories", "name"));
        o.add("countries", tally(done, db.countries, "countries", "code"));
        // A TreeMap lists the scores in ascending order; every rated item of the type counts, not
        // only finished ones.
        Map<Integer, Integer> dist = new java.util.TreeMap<>();
        for (Item it : catalogue(db, type))
            if (it.scores.containsKey(u.id)) dist.merge(it.scores.get(u.id), 1, Integer::sum);
        JsonArray rates = new JsonArray();
        dist.forEach((score, count) -> {
            JsonObject x = new JsonObject();
            x.addProperty("score", score);
            x.addProperty("count", count);
            rates.add(x);
        });
        o.add("rate_dist", rates);
        return o;
    }

    /**
     * The five most counted categories or countries of the items, most first (the screen ranks them
     * and colours each from a five-colour palette), keyed as "categories__pk", "categories__name", "count".
     */
    private static JsonArray tally(List<Item> items, Map<Integer, JsonObject> from, String key, String label) {
        // A LinkedHashMap keeps first-seen order, and the stable sort keeps it among equal counts,
        // so ties rank by first appearance.
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Item it : items) for (int id : Store.ids(it.data, key)) counts.merge(id, 1, Integer::sum);
        JsonArray a = new JsonArray();
        counts.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).limit(5).forEach(e -> {
            JsonObject x = new JsonObject();
            x.addProperty(key + "__pk", e.getKey());
            // The name or code is taken from the lookup map by id, so every counted id must be in
            // it.
            x.addProperty(key + "__" + label, from.get(e.getKey()).get(label).getAsString());
            x.addProperty("count", e.getValue());
            a.add(x);
        });
        return a;
    }
}
