package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sylera.raf.data.model.Auth;

import okhttp3.Credentials;

/**
 * The session: who is signed in (id, username, email, images), the credentials that go in the
 * Authorization header, and this device's Firebase token, kept in SharedPreferences. init runs
 * once, from the application's onCreate.
 */
public class AppGraph {

    private static AppGraph instance;

    private final Context context;
    private final SharedPreferences preferences;

    private AppGraph(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new AppGraph(context.getApplicationContext());
    }

    public static AppGraph getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isLoggedIn() {
        return getCredentials() != null;
    }

    /**
     * Called once sign-in has succeeded, with the name (or email) and password that were accepted.
     */
    public void saveCredentials(String username, String password) {
        preferences.edit().putString("credentials", Credentials.basic(username, password)).apply();
    }

    /**
     * Null when nobody is signed in.
     */
    public String getCredentials() {
        return preferences.getString("credentials", null);
    }

    public String getAuthorizationHeader() {
        return getCredentials();
    }

    /**
     * Stores the signed-in user as the server returned it (sign-in, registration, profile edit).
     */
    public void saveAuth(Auth auth) {
        SharedPreferences.Editor editor = preferences.edit();
        if (auth.getId() != null) {
            editor.putInt("id", auth.getId());
        }
        editor.putString("username", auth.getUsername())
                .putString("email", auth.getEmail())
                .putString("image_sm", auth.getImageSm())
                .putString("image_land", auth.getImageLand())
                .apply();
    }

    public int getUserId() {
        return preferences.getInt("id", 0);
    }

    public String getUsername() {
        return preferences.getString("username", null);
    }

    public String getEmail() {
        return preferences.getString("email", null);
    }

    public String getImageSm() {
        return preferences.getString("image_sm", null);
    }

    public String getImageLand() {
        return preferences.getString("image_land", null);
    }

    /**
     * The Firebase messaging token of this device; it outlives a sign-out.
     */
    public void saveToken(String firebaseToken) {
        preferences.edit().putString("firebase_token", firebaseToken).apply();
    }

    public String getFirebaseToken() {
        return preferences.getString("firebase_token", null);
    }

    /**
     * The detail that item labels leave out.
     */
    public String getDefaultDetail() {
        return "";
    }

    /**
     * The server refused the credentials: they are dropped, the user's name and email stay for the
     * sign-in form, and the app starts over at its start screen, which sends a signed-out user to
     * sign in.
     */
    public void reLogin() {
        preferences.edit().remove("credentials").apply();
        restart();
    }

    /**
     * Forgets the user and starts over at the start screen; only the Firebase token stays.
     */
    public void logout() {
        String firebaseToken = getFirebaseToken();
        preferences.edit().clear().putString("firebase_token", firebaseToken).apply();
        restart();
    }

    private void restart() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
