/*
 * The stand-in backend's account endpoints (see StandInServer): sign-up and sign-in, passwords,
 * profiles, follows, blocks and mutes, settings, billing and push tokens.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.User;

final class Accounts {

    private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9_.]{3,30}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private Accounts() {
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    static void register(StandInServer s) {
        Store db = s.store;

        // AuthApi
        s.on("POST", "v1/accounts/login", r -> {
            String login = r.need("username");
            String password = r.need("password");
            User u = db.byLogin(login);
            if (u == null || !u.password.equals(password))
                throw Fail.bad("non_field_errors", "Unable to log in with provided credentials.");
            u.disabled = false;
            return signedIn(db, u);
        });
        s.on("POST", "v2/accounts/register", r -> {
            String username = checkUsername(db, r.need("username"));
            String email = checkEmail(db, r.need("email"));
            String password = checkPassword(r.need("password"), "password");
            User u = new User();
            u.id = db.newId();
            u.username = username;
            u.email = email;
            u.password = password;
            u.timestamp = Store.now();
            db.users.put(u.id, u);
            return signedIn(db, u);
        });
        s.on("POST", "v1/accounts/logout/", r -> {
            User u = r.me();
            String token = r.authorization.substring(r.authorization.indexOf(' ') + 1).trim();
            db.tokens.remove(token);
            if (u.firebaseToken != null && u.firebaseToken.equals(r.str("firebase_token"))) u.firebaseToken = null;
            return message("Signed out.");
        });
        s.on("DELETE", "v1/accounts/delete/", r -> {
            User u = r.me();
            db.deleteUser(u);
            db.outbox.add("account " + u.id + " deleted, reason: " + r.str("reason"));
            return message("Your account has been deleted.");
        });
        s.on("DELETE", "v1/accounts/disable/", r -> {
            User u = r.me();
            u.disabled = true;
            u.firebaseToken = null;
            db.revokeTokens(u);
            return message("Your account has been disabled. Sign in again to enable it.");
        });

        // FirebaseTokenApi
        s.on("POST", "v1/firebase/token", r -> {
            r.me().firebaseToken = r.need("token");
            return message("Token saved.");
        });

        // The terms and privacy pages the app's web view opens (strings terms_url, privacy_url)
        s.on("GET", "pages/{name}", r -> {
            String title = switch (r.str("name")) {
                case "terms" -> "Terms of use";
                case "privacy" -> "Privacy policy";
                default -> throw Fail.notFound("No such page.");
            };
            String html = "<html><head><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>Served by the stand-in backend.</p></body></html>";
            // Each page is a fixed placeholder that holds only its title and one line of text, so
            // the web view shows no real terms or privacy wording.
            return new StandInServer.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // RafApi: accounts
        s.on("POST", "v1/accounts/contact", r -> {
            String email = r.need("email");
            if (!EMAIL.matcher(email).matches()) throw Fail.bad("email", "Enter a valid email address.");
            mail(db, "contact from " + email + ": " + r.need("message"));
            return message("Thank you, your message has been sent.");
        });
        s.on("POST", "v1/accounts/validate/password", r -> {
            checkPassword(r.need("password"), "password");
            return message("Password is valid.");
        });
        s.on("PUT", "v1/accounts/change/password", r -> {
            String token = r.str("token");
            User u;
            if (token != null && !token.isBlank()) {
                u = db.users.values().stream().filter(x -> token.equals(x.resetToken)).findFirst()
                        .orElseThrow(() -> Fail.bad("token", "This password reset link is invalid or has expired."));
            } else {
                u = r.me();
                if (!u.password.equals(r.need("old_password")))
                    throw Fail.bad("old_password", "Your old password was entered incorrectly.");
            }
            String password = checkPassword(r.need("new_password"), "new_password");
            if (!password.equals(r.need("confirm_password")))
                throw Fail.bad("confirm_password", "The two password fields didn't match.");
            u.password = password;
            u.resetToken = null;
            return message("Your password has been changed.");
        });
        s.on("POST", "v1/accounts/validate/email", r -> {
            checkEmail(db, r.need("email"));
            return message("Email is available.");
        });
        s.on("POST", "v1/accounts/validate/username", r -> {
            checkUsername(db, r.need("username"));
            return message("Username is available.");
        });
        s.on("POST", "v1/accounts/reset/password", r -> {
            String email = r.need("email");
            User u = db.users.values().stream().filter(x -> !x.disabled && x.email.equalsIgnoreCase(email))
                    .findFirst().orElseThrow(() -> Fail.bad("email", "There is no account with this email address."));
            u.resetToken = Store.newToken();
            mail(db, "to " + u.email + ": your password reset token is " + u.resetToken);
            return message("We have sent an email to " + u.email + " with a link to reset your password.");
        });
        s.on("POST", "v1/accounts/check/password", r -> {
            if (!r.me().password.equals(r.need("password")))
                throw Fail.bad("password", "Your password was entered incorrectly.");
            return message("Password is correct.");
        });
        s.on("POST", "v1/accounts/follow", r -> {
            User me = r.me();
            User target = db.user(r.num("target_pk"));
            if (target == me) throw Fail.bad("target_pk", "You cannot follow yourself.");
            if (Store.blockedBetween(me, target)) throw Fail.forbidden("You cannot follow this user.");
            if (!me.following.remove(target.id)) {
                me.following.add(target.id);
                db.log(me.id, Store.LOG_FOLLOW, target.id, null, null);
            }
            JsonObject o = db.baseUser(target, me);
            o.addProperty("follower_count", db.followers(target).size());
            return o;
        });
        s.on("GET", "v1/accounts/{id}/followers/", r ->
                Store.page(r, users(db, r, db.followers(db.user(r.num("id"))))));
        s.on("GET", "v1/accounts/{id}/following/", r ->
                Store.page(r, users(db, r, db.following(db.user(r.num("id"))))));
        s.on("GET", "v1/accounts/who-dont-follow/", r -> {
            User me = r.me();
            return Store.page(r, users(db, r, db.visibleUsers(me, u -> u != me && !me.following.contains(u.id))));
        });
        s.on("GET", "v1/accounts/suggestion", r -> {
            User me = r.me();
            // People followed by the ones the viewer follows come first, then the most followed.
            List<User> list = db.visibleUsers(me, u -> u != me && !me.following.contains(u.id));
            list.sort(Comparator.comparingLong((User u) -> -db.followers(u).stream()
                            .filter(f -> me.following.contains(f.id)).count())
                    .thenComparingInt(u -> -db.followers(u).size()));
            return Store.page(r, users(db, r, list));
        });
        s.on("POST", "v1/block/{pk}", r -> {
            User me = r.me();
            User target = db.user(r.num("pk"));
            if (target == me) throw Fail.bad("pk", "You cannot block yourself.");
            me.blocked.add(target.id);
            me.following.remove(target.id);
            target.following.remove(me.id);
            return message("User blocked.");
        });
        s.on("DELETE", "v1/block/{pk}", r -> {
            r.me().blocked.remove(db.user(r.num("pk")).id);
            return message("User unblocked.");
        });
        s.on("GET", "v1/block/blockedUsers", r -> {
            User me = r.me();
            return Store.page(r, users(db, r, me.blocked.stream().map(db.users::get).collect(Collectors.toList())));
        });
        s.on("GET", "v1/accounts/silencedUsers", r -> {
            User me = r.me();
            return Store.page(r, users(db, r, me.silenced.stream().map(db.users::get).collect(Collectors.toList())));
        });
        s.on("POST", "v1/accounts/silence", r -> {
            // "close" mutes the target, "open" unmutes them.
            User me = r.me();
            User target = db.user(r.num("target_id"));
            String action = r.need("action_type");
            if (action.equals("close")) me.silenced.add(target.id);
            else if (action.equals("open")) me.silenced.remove(target.id);
            else throw Fail.bad("action_type", "\"" + action + "\" is not a valid choice.");
            JsonObject o = db.baseUser(target, me);
            o.addProperty("message", me.silenced.contains(target.id) ? "User muted." : "User unmuted.");
            return o;
        });
        s.on("PUT", "v1/accounts/change", r -> {
            User me = r.me();
            String email = r.str("email"), username = r.str("username"), website = r.str("website");
            if (username != null && !username.equalsIgnoreCase(me.username)) me.username = checkUsername(db, username);
            if (email != null && !email.equalsIgnoreCase(me.email)) me.email = checkEmail(db, email);
            if (website != null && !website.isBlank() && !website.matches("(https?://)?[^\\s/]+\\.[^\\s]+"))
                throw Fail.bad("website", "Enter a valid URL.");
            if (r.str("full_name") != null) me.fullName = r.str("full_name").trim();
            if (r.str("overview") != null) me.overview = r.str("overview");
            if (r.str("gender") != null) me.gender = r.str("gender");
            if (website != null) me.website = website.trim();
            if (r.str("color_id") != null) {
                Integer id = r.num("color_id", 0);
                me.colorId = db.color(id) == null ? null : id;
                me.rgb = Store.rgb(db.color(me.colorId));
            }
            if (r.files.containsKey("image")) {
                me.image = db.saveImage(r, r.files.get("image"));
                me.imageSm = me.image;
            }
            if (r.files.containsKey("image_land")) me.imageLand = db.saveImage(r, r.files.get("image_land"));
            return db.auth(me);
        });
        s.on("POST", "v1/accounts/revoke/image", r -> {
            User me = r.me();
            String what = r.need("revoke");
            switch (what) {
                case "image" -> me.image = me.imageSm = null;
                case "image_land" -> me.imageLand = null;
                case "image_border" -> {
                    me.colorId = null;
                    me.rgb = "";
                }
                default -> throw Fail.bad("revoke", "\"" + what + "\" is not a valid choice.");
            }
            return db.auth(me);
        });
        s.on("GET", "v1/accounts/settings", r -> settings(db, r.me()));
        s.on("POST", "v1/accounts/tutorial-done/", r -> {
            r.me().tutorialDone = true;
            return message("Tutorial done.");
        });
        s.on("GET", "v1.1/search/user/", r -> {
            String q = r.str("search") == null ? "" : r.str("search").toLowerCase();
            return Store.page(r, users(db, r, db.visibleUsers(r.viewer, u ->
                    u.username.toLowerCase().contains(q) || u.fullName.toLowerCase().contains(q))));
        });
        s.on("GET", "media/{name}", r -> {
            String name = r.str("name");
            byte[] bytes = name.matches("\\d+\\.jpg") ? db.images.get(Integer.parseInt(name.replace(".jpg", ""))) : null;
            if (bytes == null) throw Fail.notFound("No such image.");
            return new StandInServer.Raw(bytes, "image/jpeg");
        });

        // Billing: this stand-in never verifies a purchase, so every account stays unpaid.
        s.on("POST", "v1/billing/verify/purchase/", r -> {
            r.me();
            throw new Fail(402, "The purchase could not be verified.");
        });
        s.on("GET", "v1/billing/verify/premium/", r -> {
            User me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("is_premium", false);
            o.addProperty("rgb_tier", 0);
            o.addProperty("users_has_premium", 0);
            o.addProperty("image", (String) null);
            o.add("users", new JsonArray());
            // The clans' banners, largest first (as the clan list orders them).
            JsonArray clans = new JsonArray();
            db.clans.values().stream().sorted(Comparator.comparingInt(c -> -c.members.size())).forEach(c -> clans.add(db.group(c, me)));
            o.add("clans", clans);
            o.add("colors", db.colorList());
            o.add("i18n", db.premiumTexts);
            return o;
        });
        s.on("POST", "v1/help/report-content", r -> {
            r.me();
            mail(db, "report from " + r.viewer.username + ": " + (r.json != null ? r.json : r.fields));
            return message("Thank you for your report.");
        });
    }

    private static JsonObject signedIn(Store db, User u) {
        JsonObject o = db.auth(u);
        o.addProperty("token", db.issueToken(u));
        return o;
    }

    static JsonObject settings(Store db, User u) {
        JsonObject o = db.auth(u);
        o.add("colors", db.colorList());
        o.addProperty("has_premium", false);
        o.addProperty("rgb", u.rgb);
        return o;
    }

    private static List<JsonObject> users(Store db, Req r, List<User> list) {
        return list.stream().filter(u -> u != null && !u.disabled)
                .filter(u -> r.viewer == null || !Store.blockedBetween(r.viewer, u) || r.viewer.blocked.contains(u.id))
                .map(u -> db.baseUser(u, r.viewer)).collect(Collectors.toList());
    }

    /**
     * No email leaves the process: the text is only added to the outbox and printed to standard
     * output. The reset token and contact messages therefore reach no mailbox, even though the
     * replies say an email was sent.
     */
    private static void mail(Store db, String text) {
        db.outbox.add(text);
        System.out.println("[stand-in mail] " + text);
    }

    static String checkUsername(Store db, String username) {
        username = username.trim();
        if (!USERNAME.matcher(username).matches())
            throw Fail.bad("username", "Use 3 to 30 letters, digits, dots or underscores.");
        if (db.byLogin(username) != null) throw Fail.bad("username", "A user with that username already exists.");
        return username;
    }

    static String checkEmail(Store db, String email) {
        email = email.trim();
        if (!EMAIL.matcher(email).matches()) throw Fail.bad("email", "Enter a valid email address.");
        if (db.byLogin(email) != null) throw Fail.bad("email", "A user with that email already exists.");
        return email;
    }

    static String checkPassword(String password, String field) {
        if (password.length() < 8) throw Fail.bad(field, "This password is too short. It must contain at least 8 characters.");
        if (password.chars().allMatch(Character::isDigit)) throw Fail.bad(field, "This password is entirely numeric.");
        return password;
    }
}
