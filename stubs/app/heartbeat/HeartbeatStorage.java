package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stand-in for firebase-common's HeartBeatInfoStorage, which is not public there: heartbeats of
 * one app, kept in shared preferences: each user agent with the UTC days it was used, and the time
 * of the last global heartbeat.
 */
class HeartbeatStorage {
    private static final String LAST_GLOBAL = "last-global-heartbeat";
    private final SharedPreferences preferences;

    HeartbeatStorage(Context context, String appId) {
        preferences = context.getSharedPreferences("heartbeat-storage-" + appId, Context.MODE_PRIVATE);
    }

    private static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    synchronized void storeHeartbeat(long millis, String userAgent) {
        Set<String> days = new HashSet<>(preferences.getStringSet(userAgent, new HashSet<>()));
        days.add(day(millis));
        preferences.edit().putStringSet(userAgent, days).apply();
    }

    synchronized List<HeartBeatResult> getAllHeartbeats() {
        List<HeartBeatResult> heartbeats = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                heartbeats.add(HeartBeatResult.create(entry.getKey(), new ArrayList<>((Set<String>) entry.getValue())));
            }
        }
        return heartbeats;
    }

    synchronized void clearHeartbeats() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    synchronized boolean shouldSendGlobalHeartbeat(long millis) {
        return !preferences.contains(LAST_GLOBAL) || !day(preferences.getLong(LAST_GLOBAL, 0)).equals(day(millis));
    }

    synchronized void markGlobalHeartbeat() {
        preferences.edit().putLong(LAST_GLOBAL, System.currentTimeMillis()).apply();
    }
}
