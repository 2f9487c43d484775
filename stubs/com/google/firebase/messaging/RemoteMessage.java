package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Firebase Cloud Messaging message (see FirebaseMessagingService here): its data are
 * the bundle's string entries; a "gcm.n.title" or "gcm.n.body" entry makes it carry a notification.
 */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        if (bundle.getString("gcm.n.title") == null && bundle.getString("gcm.n.body") == null) {
            return null;
        }
        return new Notification(bundle.getString("gcm.n.title"), bundle.getString("gcm.n.body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
