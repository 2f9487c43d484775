package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Messaging's service base (firebase-messaging needs Google Play
 * services on the device to receive anything). Each intent it is started with is one event,
 * handled off the main thread as FCM does: a NEW_TOKEN intent carries a "token" extra, any other
 * carries a message whose extras are the message's bundle.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String messageId) {
    }

    public void onNewToken(String token) {
    }
}
