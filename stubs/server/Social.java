/*
 * The stand-in backend's social endpoints (see StandInServer): profiles with their posts, posts and
 * comments, likes, drafts, saving, archiving and pinning, the activity log, chats and clans.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Post;
import server.Store.User;

final class Social {

    private Social() {
    }

    static void register(StandInServer s) {
        Store db = s.store;

        s.on("GET", "v3/accounts/{id}", r -> {
            User u = db.user(r.num("id"));
            if (r.viewer != null && Store.blockedBetween(r.viewer, u) && !r.viewer.blocked.contains(u.id))
                throw Fail.notFound("No user with id " + u.id + ".");
            List<Post> list = db.visiblePosts(r.viewer, p -> p.user == u.id && p.parent == null);
            list.sort(Comparator.comparing((Post p) -> !p.pinned));
            JsonObject o = posts(db, r, list);
            o.add("user", db.user(u, r.viewer));
            return o;
        });

        // posts
        s.on("GET", "v1.1/post/", r -> {
            // option: "follow" (the viewer and whom they follow), "popular", a user id, else all (the
            // home feed sends follow, newest or popular); types: content types to keep, comma
            // separated. Muted users stay out of the feeds.
            User me = r.me();
            String option = r.str("option") == null ? "" : r.str("option");
            List<Integer> types = r.str("types") == null || r.str("types").isBlank() ? null
                    : Arrays.stream(r.str("types").split(",")).map(t -> Integer.parseInt(t.trim())).collect(Collectors.toList());
            Predicate<Post> who = option.matches("\\d+") ? p -> p.user == Integer.parseInt(option)
                    : option.equals("follow") ? p -> p.user == me.id || me.following.contains(p.user)
                    : p -> !me.silenced.contains(p.user);
            List<Post> list = db.visiblePosts(me, p -> p.parent == null && who.test(p) && (types == null || types.contains(p.type)));
            if (option.equals("popular")) list.sort(Comparator.comparingInt((Post p) -> -p.likes.size()));
            return posts(db, r, list);
        });
        s.on("GET", "v1/post/{id}", r -> {
            // The post first, then its comments; to_top names a comment to bring up front.
            Post p = db.post(r.num("id"));
            if (!db.visiblePosts(r.viewer, x -> x == p).contains(p)) throw Fail.notFound("No post with id " + p.id + ".");
            List<Post> list = new ArrayList<>(db.comments(p, r.viewer));
            int top = r.num("to_top", 0);
            list.sort(Comparator.comparing((Post c) -> c.id != top && !Integer.valueOf(c.id).equals(p.pinnedComment)));
            list.add(0, p);
            return posts(db, r, list);
        });
        s.on("POST", "v1/post/add", r -> db.post(write(db, r, null, false), r.viewer));
        s.on("PUT", "v1/post/update/{pk}", r -> db.post(write(db, r, own(db, r, r.num("pk"), false), false), r.viewer));
        s.on("PUT", "v1/post/delete/{id}", r -> {
            remove(db, own(db, r, r.num("id"), false));
            return Accounts.message("Post deleted.");
        });
        s.on("POST", "v1/post/draft/add", r -> db.post(write(db, r, null, true), r.viewer));
        s.on("PUT", "v1/post/draft/update/{pk}", r -> db.post(write(db, r, own(db, r, r.num("pk"), true), true), r.viewer));
        s.on("PUT", "v1/post/draft/delete/{pk}", r -> {
            db.posts.remove(own(db, r, r.num("pk"), true).id);
            return null;
        });
        s.on("GET", "v2/post/draftPosts", r -> {
            User me = r.me();
            List<Post> list = db.posts.values().stream().filter(p -> p.draft && p.user == me.id).collect(Collectors.toList());
            java.util.Collections.reverse(list);
            return posts(db, r, list);
        });
        s.on("POST", "v1/post/bookmark/{pk}", r -> {
            User me = r.me();
            Post p = db.post(r.num("pk"));
            if (!p.savedBy.remove(me.id)) p.savedBy.add(me.id);
            return flag("is_bookmark", p.savedBy.contains(me.id));
        });
        s.on("GET", "v2/post/savedPosts", r -> posts(db, r, db.visiblePosts(r.me(), p -> p.savedBy.contains(r.viewer.id))));
        s.on("GET", "v2/post/likedPosts", r -> posts(db, r, db.visiblePosts(r.me(), p -> p.likes.contains(r.viewer.id))));
        s.on("POST", "v1/post/archive/{pk}", r -> {
            Post p = own(db, r, r.num("pk"), false);
            p.archived = !p.archived;
            return flag("is_archived", p.archived);
        });
        s.on("GET", "v2/post/archivedPosts", r -> {
            User me = r.me();
            List<Post> list = db.posts.values().stream().filter(p -> p.archived && !p.draft && p.user == me.id).collect(Collectors.toList());
            java.util.Collections.reverse(list);
            return posts(db, r, list);
        });
        s.on("POST", "v1/post/pin/{pk}/", r -> {
            // One pinned post a profile: pinning one unpins the others.
            Post p = own(db, r, r.num("pk"), false);
            boolean pin = !p.pinned;
            db.posts.values().stream().filter(x -> x.user == p.user).forEach(x -> x.pinned = false);
            p.pinned = pin;
            return flag("is_pin", pin);
        });

        // comments
        s.on("GET", "v3/comments/sub/{pk}", r -> posts(db, r, db.comments(db.post(r.num("pk")), r.viewer)));
        s.on("GET", "v3/comments/user/{type}/{user_id}", r -> {
            int type = Store.type(r.str("type"));
            User u = db.user(r.num("user_id"));
            return posts(db, r, db.visiblePosts(r.viewer, p -> p.user == u.id && p.parent == null && p.type == type));
        });
        s.on("GET", "v3/comments/{type}/{id}", r -> {
            // The posts on a movie, serie or book; for any other type, the comments on a post.
            int id = r.num("id");
            String type = r.str("type");
            if (Arrays.asList(Store.TYPE_NAMES).contains(type)) {
                db.item(id, Store.type(type));
                return posts(db, r, db.visiblePosts(r.viewer, p -> p.parent == null && Integer.valueOf(id).equals(p.item)
                        && (r.viewer == null || !r.viewer.silenced.contains(p.user))));
            }
            return posts(db, r, db.comments(db.post(id), r.viewer));
        });
        s.on("POST", "v3/comments/add", r -> db.post(write(db, r, null, false), r.viewer));
        s.on("POST", "v3/comments/update/{id}", r -> db.post(write(db, r, own(db, r, r.num("id"), false), false), r.viewer));
        s.on("PUT", "v3/comments/delete/{id}", r -> {
            // The author deletes a comment, and so does the author of the post it is on.
            User me = r.me();
            Post c = db.post(r.num("id"));
            Post parent = c.parent == null ? null : db.posts.get(c.parent);
            if (c.user != me.id && (parent == null || parent.user != me.id)) throw Fail.forbidden("You can't delete this comment.");
            remove(db, c);
            return Accounts.message("Comment deleted.");
        });
        s.on("POST", "v3/comments/pin/{id}/", r -> {
            User me = r.me();
            Post c = db.post(r.num("id"));
            Post parent = c.parent == null ? null : db.posts.get(c.parent);
            if (parent == null || parent.user != me.id) throw Fail.forbidden("Only the post's author can pin its comments.");
            parent.pinnedComment = Integer.valueOf(c.id).equals(parent.pinnedComment) ? null : c.id;
            return flag("is_pin", parent.pinnedComment != null);
        });

        // likes: Like {type (1 post, 4 comment), item_id (the post or comment), target_id (its author)}
        s.on("POST", "v2/like/toggle", r -> {
            User me = r.me();
            Post p = db.post(r.num("item_id"));
            if (Store.blockedBetween(me, db.users.get(p.user))) throw Fail.forbidden("You can't like this.");
            if (!p.likes.remove(me.id)) {
                p.likes.add(me.id);
                if (p.parent == null) logOnPost(db, me, 13, p, p);
            }
            JsonObject o = flag("is_like", p.likes.contains(me.id));
            o.addProperty("like_count", p.likes.size());
            return o;
        });
        s.on("GET", "v2/like/users", r -> Items.users(db, r,
                db.post(r.num("item_id")).likes.stream().map(db.users::get).collect(Collectors.toList())));

        // activity log
        s.on("GET", "v1/logs/log", r -> {
            User me = r.me();
            return Store.page(r, db.logs.stream().filter(e -> e.actor != me.id
                            && (me.following.contains(e.actor) || Integer.valueOf(me.id).equals(e.user))
                            && !me.silenced.contains(e.actor) && visible(db, me, e))
                    .map(e -> log(db, e, me)).collect(Collectors.toList()));
        });
        s.on("GET", "v1/logs/ownlog", r -> {
            User me = r.me();
            return Store.page(r, db.logs.stream().filter(e -> e.actor == me.id && visible(db, me, e))
                    .map(e -> log(db, e, me)).collect(Collectors.toList()));
        });
        s.on("POST", "v1/logs/delete/{logId}", r -> {
            User me = r.me();
            if (!db.logs.removeIf(e -> e.id == r.num("logId") && e.actor == me.id))
                throw Fail.notFound("No log entry with id " + r.str("logId") + ".");
            return null;
        });

        // chats
        s.on("GET", "v1/chat/rooms", r -> {
            User me = r.me();
            Map<Integer, List<Store.Message>> byOther = new HashMap<>();
            for (Store.Message m : db.messages.values())
                if ((m.from == me.id || m.to == me.id) && !m.hiddenFor.contains(me.id))
                    byOther.computeIfAbsent(m.from == me.id ? m.to : m.from, k -> new ArrayList<>()).add(m);
            List<JsonObject> rooms = byOther.entrySet().stream()
                    .sorted(Comparator.comparingInt(e -> -e.getValue().get(e.getValue().size() - 1).id))
                    .map(e -> room(db, me, db.users.get(e.getKey()), e.getValue())).collect(Collectors.toList());
            return Store.page(r, rooms);
        });
        s.on("GET", "v1/chat/send-content/", r -> {
            User me = r.me();
            JsonArray a = new JsonArray();
            db.following(me).stream().filter(u -> !Store.blockedBetween(me, u)).forEach(u -> a.add(db.baseUser(u, me)));
            return a;
        });
        s.on("GET", "v1/chat/{pk}", r -> {
            // Newest first; the viewer's unread messages in it become read.
            User me = r.me();
            User other = db.user(r.num("pk"));
            List<JsonObject> list = new ArrayList<>();
            Integer lastSender = null;
            for (Store.Message m : db.messages.values())
                if (inChat(m, me, other)) {
                    if (m.to == me.id) m.read = true;
                    list.add(0, message(db, m, me));
                    lastSender = m.from;
                }
            JsonObject o = Store.page(r, list);
            o.addProperty("is_banned", Store.blockedBetween(me, other));
            o.addProperty("last_message_sender_id", lastSender);
            return o;
        });
        s.on("POST", "v1/chat/{pk}", r -> {
            // content_type 0 plain text, 1 a post, 2-4 a movie, serie or book; content_id names it.
            User me = r.me();
            User other = db.user(r.num("pk"));
            if (other == me) throw Fail.bad("pk", "You can't message yourself.");
            if (Store.blockedBetween(me, other)) throw Fail.forbidden("You can't message this user.");
            Store.Message m = new Store.Message();
            m.contentType = r.num("content_type", 0);
            if (m.contentType != 0) {
                m.contentId = r.num("content_id");
                if (m.contentType == 1) db.post(m.contentId);
                else if (m.contentType >= 2 && m.contentType <= 4) db.item(m.contentId, m.contentType - 2);
                else throw Fail.bad("content_type", "\"" + m.contentType + "\" is not a valid choice.");
                m.text = r.str("message") == null ? "" : r.str("message");
            } else m.text = r.need("message");
            m.id = db.newId();
            m.from = me.id;
            m.to = other.id;
            String now = Store.now();
            m.date = now.substring(0, 10);
            m.time = now.substring(11, 16);
            db.messages.put(m.id, m);
            return message(db, m, me);
        });
        s.on("DELETE", "v1/chat/{pk}", r -> {
            // The sender's delete removes a message for both; the receiver's hides it for them.
            User me = r.me();
            Store.Message m = db.messages.get(r.num("pk"));
            if (m == null || (m.from != me.id && m.to != me.id) || m.hiddenFor.contains(me.id))
                throw Fail.notFound("No message with id " + r.str("pk") + ".");
            if (m.from == me.id) db.messages.remove(m.id);
            else m.hiddenFor.add(me.id);
            return Accounts.message("Message deleted.");
        });
        s.on("POST", "v1/chat/{pk}/delete", r -> {
            User me = r.me();
            User other = db.user(r.num("pk"));
            db.messages.values().stream().filter(m -> inChat(m, me, other)).forEach(m -> m.hiddenFor.add(me.id));
            return Accounts.message("Chat deleted.");
        });

        // clans
        s.on("GET", "v1/clans/", r -> {
            String q = r.str("search") == null ? "" : r.str("search").trim().toLowerCase();
            JsonObject o = Store.page(r, db.clans.values().stream().filter(c -> c.title.toLowerCase().contains(q))
                    .sorted(Comparator.comparingInt(c -> -c.members.size())).map(c -> db.group(c, r.viewer)).collect(Collectors.toList()));
            o.add("colors", db.colorList());
            o.addProperty("is_premium", false);
            return o;
        });
        s.on("POST", "v1/clans/", r -> {
            User me = r.me();
            String title = r.need("title");
            if (title.length() > 40) throw Fail.bad("title", "Ensure this field has no more than 40 characters.");
            if (db.clans.values().stream().anyMatch(c -> c.title.equalsIgnoreCase(title)))
                throw Fail.bad("title", "A clan with this title already exists.");
            if (db.clans.values().stream().anyMatch(c -> c.owner == me.id))
                throw Fail.forbidden("You already lead a clan.");
            Store.Clan c = new Store.Clan();
            c.id = db.newId();
            c.owner = me.id;
            c.title = title;
            // A clan always has a colour (the app styles every clan tag with it): the first one by default.
            c.colorId = r.str("color_id") == null ? db.colors.get(0).get("id").getAsInt() : r.num("color_id");
            if (c.colorId != null && db.color(c.colorId) == null) throw Fail.bad("color_id", "Invalid color.");
            c.members.add(me.id);
            db.clans.put(c.id, c);
            return db.group(c, me);
        });
        s.on("POST", "v1/clans/{pk}/add/member/", r -> {
            // Joins the clan, or leaves it when already a member; its leader stays.
            User me = r.me();
            Store.Clan c = clan(db, r.num("pk"));
            if (c.owner == me.id) throw Fail.forbidden("The leader can't leave the clan.");
            if (!c.members.remove(me.id)) c.members.add(me.id);
            return db.group(c, me);
        });
        s.on("GET", "v1/clans/{pk}/members/", r -> {
            Store.Clan c = clan(db, r.num("pk"));
            JsonObject o = Items.users(db, r, c.members.stream().map(db.users::get).collect(Collectors.toList()));
            o.add("clan", db.group(c, r.viewer));
            return o;
        });
    }

    static JsonObject flag(String key, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** A page of posts as ResponsePost reads it. */
    private static JsonObject posts(Store db, Req r, List<Post> list) {
        JsonObject o = Store.page(r, list.stream().map(p -> db.post(p, r.viewer)).collect(Collectors.toList()));
        o.addProperty("message_count", r.viewer == null ? 0
                : db.messages.values().stream().filter(m -> m.to == r.viewer.id && !m.read && !m.hiddenFor.contains(r.viewer.id)).count());
        o.addProperty("viewer_has_premium", false);
        return o;
    }

    /** The viewer's own post, comment or (drafts) draft. */
    private static Post own(Store db, Req r, int id, boolean draft) {
        User me = r.me();
        Post p = db.posts.get(id);
        if (p == null || p.draft != draft) throw Fail.notFound("No " + (draft ? "draft" : "post") + " with id " + id + ".");
        if (p.user != me.id) throw Fail.forbidden("This is not yours.");
        return p;
    }

    /**
     * Creates (p null) or edits a post, comment or draft from the body: comment, has_spoiler,
     * item_id (what it is about) or parent_id / post_id (the post or comment it answers), and
     * season_number / episode_number. A draft that is posted stops being a draft.
     */
    private static Post write(Store db, Req r, Post p, boolean draft) {
        User me = r.me();
        String text = draft ? (r.str("comment") == null ? "" : r.str("comment").trim()) : r.need("comment");
        if (text.length() > 5000) throw Fail.bad("comment", "Ensure this field has no more than 5000 characters.");
        if (p == null) {
            Integer parent = null;
            for (String key : new String[]{"parent_id", "post_id", "comment_id", "target_id"})
                if (r.str(key) != null && parent == null) parent = r.num(key);
            Post to = parent == null ? null : db.post(parent);
            if (to != null && Store.blockedBetween(me, db.users.get(to.user))) throw Fail.forbidden("You can't answer this post.");
            Integer item = to != null ? to.item : r.str("item_id") == null ? null : db.item(r.num("item_id")).id;
            Integer type = to != null || r.str("type") == null ? null : r.num("type");
            if (item == null && type != null && type != 3) throw Fail.bad("item_id", "This field is required for this type.");
            if (item != null && type != null && type != 3 && type != db.item(item).type)
                throw Fail.bad("type", "The type does not match the item.");
            p = db.newPost(me.id, item, parent);
            if (!draft && to == null && item != null) db.log(me.id, 100 + p.type, null, item, p.id);
            if (!draft && to != null) logOnPost(db, me, to.parent == null ? 6 : 16, to, p);
        }
        p.comment = text;
        if (r.str("has_spoiler") != null) p.spoiler = r.flag("has_spoiler");
        if (r.str("season_number") != null) p.season = r.num("season_number");
        if (r.str("episode_number") != null) p.episode = r.num("episode_number");
        if (p.draft && !draft) p.timestamp = Store.now();
        p.draft = draft;
        return p;
    }

    /**
     * Logs an act on someone's post or comment: 6 a comment on a post, 13 a like of a post, 16 a
     * reply to a comment (the types the push messages carry). The log names the post's author as
     * its target.
     */
    private static void logOnPost(Store db, User me, int type, Post on, Post act) {
        if (on.user != me.id) db.log(me.id, type, on.user, null, act.id);
    }

    /** Deletes a post or comment with everything under it. */
    private static void remove(Store db, Post p) {
        for (Post c : new ArrayList<>(db.posts.values()))
            if (Integer.valueOf(p.id).equals(c.parent)) remove(db, c);
        db.posts.remove(p.id);
        db.logs.removeIf(e -> Integer.valueOf(p.id).equals(e.post));
    }

    private static boolean visible(Store db, User viewer, Store.LogEntry e) {
        User actor = db.users.get(e.actor);
        return actor != null && !actor.disabled && !Store.blockedBetween(viewer, actor)
                && (e.post == null || db.posts.containsKey(e.post));
    }

    /** A log entry as Log reads it: actor, action and target (an item, or a user for type 9). */
    private static JsonObject log(Store db, Store.LogEntry e, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("type", e.type);
        o.addProperty("timestamp", e.timestamp);
        o.add("actor", db.baseUser(db.users.get(e.actor), viewer));
        JsonObject action;
        if (e.post != null) {
            Post p = db.posts.get(e.post);
            action = db.post(p, viewer).getAsJsonObject("action");
            // Acts on a post carry the post that they open in item_id.
            while (e.type < 100 && p.parent != null) p = db.posts.get(p.parent);
            if (e.type < 100) action.addProperty("item_id", p.id);
        }
        else {
            action = new JsonObject();
            action.addProperty("id", e.id);
            action.addProperty("item_id", e.item);
            action.addProperty("season_number", e.season);
            action.addProperty("episode_number", e.episode);
        }
        o.add("action", action);
        JsonObject target;
        if (e.item != null) target = db.item(db.items.get(e.item), viewer, 0);
        else {
            User u = db.users.get(e.user);
            target = new JsonObject();
            target.addProperty("id", u.id);
            target.addProperty("username", u.username);
            target.add("actor", db.baseUser(u, viewer));
        }
        o.add("target", target);
        return o;
    }

    private static boolean inChat(Store.Message m, User me, User other) {
        return !m.hiddenFor.contains(me.id) && ((m.from == me.id && m.to == other.id) || (m.from == other.id && m.to == me.id));
    }

    /** A message as Message reads it; a shared post or title comes along as content_object. */
    private static JsonObject message(Store db, Store.Message m, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("message", m.text);
        o.addProperty("itself", m.from == viewer.id);
        o.addProperty("is_read", m.read);
        o.addProperty("date", m.date);
        o.addProperty("time", m.time);
        o.addProperty("content_type", m.contentType);
        o.addProperty("content_id", m.contentId);
        Post p = m.contentType == 1 ? db.posts.get(m.contentId) : null;
        o.add("content_object", p != null ? db.post(p, viewer)
                : m.contentType >= 2 && db.items.containsKey(m.contentId) ? db.item(db.items.get(m.contentId), viewer, 0) : null);
        return o;
    }

    /** A conversation as ChatRoom reads it: first is the viewer, second the other user. */
    private static JsonObject room(Store db, User me, User other, List<Store.Message> list) {
        Store.Message first = list.get(0), last = list.get(list.size() - 1);
        long pair = (long) Math.min(me.id, other.id) << 32 | Math.max(me.id, other.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", db.roomIds.computeIfAbsent(pair, k -> db.newId()));
        o.add("first", db.baseUser(me, me));
        o.add("second", db.baseUser(other, me));
        o.addProperty("last_message", last.text);
        o.addProperty("last_message_is_read", last.from == me.id || last.read);
        o.addProperty("last_message_timestamp", last.date + " " + last.time);
        o.addProperty("timestamp", first.date + " " + first.time);
        o.addProperty("updated", last.date + " " + last.time);
        return o;
    }

    private static Store.Clan clan(Store db, int id) {
        Store.Clan c = db.clans.get(id);
        if (c == null) throw Fail.notFound("No clan with id " + id + ".");
        return c;
    }
}
