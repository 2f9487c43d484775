package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's token source (the real one registers with Google Play
 * services): the token is made once for this installation and kept in its preferences; the app
 * sends it to its own server itself.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final SharedPreferences preferences;

    private FirebaseMessaging(Context context) {
        preferences = context.getSharedPreferences("messaging-token", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
