/*
 * Turns Firebase push messages into an event-bus count, a local "badge" broadcast and a system
 * notification, and registers refreshed tokens with the server. Each incoming message first posts
 * a MessageCount event when its data type is "new_message". It then sends the "badge" broadcast
 * and hands the message to sendNotification. That method copies type-specific data into an intent
 * for MainActivity, loads cover images for media types, makes sure the "channel" channel exists,
 * and posts the notification only if POST_NOTIFICATIONS is granted. A new token is saved and sent
 * to the server only while the user is logged in.
 */
package com.sylera.raf.firebase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.core.AppGraph;

import com.sylera.raf.data.model.eventbus.MessageCount;
import com.sylera.raf.ui.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        // While logged out, the new token is neither saved nor sent.
        if (AppGraph.getInstance().isLoggedIn()) sendRegistrationToServer(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();

        if (data.containsKey("type")) {
            if (Objects.equals(data.get("type"), "new_message")) {
                // The count is passed on as the raw string from the payload, which is null if the
                // sender left out "message_count".
                MessageCount messageCount = new MessageCount(data.get("message_count"));
                EventBus.getDefault().post(messageCount);
            }
        }

        // An open MainActivity shows the community tab's badge; a chat message leaves it alone.
        Intent badge = new Intent("badge");
        badge.putExtra("message", Objects.equals(data.get("type"), "new_message"));
        // This broadcast goes out for every message, including data-only ones that never produce a
        // notification.
        LocalBroadcastManager.getInstance(this).sendBroadcast(badge);

        // Runs after the event and the broadcast, so those still happen when sendNotification
        // returns early.
        sendNotification(remoteMessage);
    }

    /**
     * The channel id "channel" must match the id given to the builder, or the notification has no
     * channel on Android O and later. Below O no channel is created.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Bildirim";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("channel", name, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        // Data-only messages stop here; title and body come only from the notification payload.
        if (remoteMessage.getNotification() == null) return;

        String type = remoteMessage.getData().get("type");

        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        Intent contentIntent = new Intent(this, MainActivity.class);
        contentIntent.putExtra("type", type);

        // With no type, MainActivity receives only a null "type" extra.
        if (type != null) {
            // Types 6 to 8 and 16 to 18 carry both id and extra_id, while 13 to 15 carry only id.
            if (type.equals("6") || type.equals("7") || type.equals("8")) {
                contentIntent.putExtra("id", remoteMessage.getData().get("id"));
                contentIntent.putExtra("extra_id", remoteMessage.getData().get("extra_id"));
            }

            if (type.equals("9")) {
                contentIntent.putExtra("user_id", remoteMessage.getData().get("user_id"));
                contentIntent.putExtra("username", remoteMessage.getData().get("username"));
            }

            if (type.equals("13") || type.equals("14") || type.equals("15")) {
                contentIntent.putExtra("id", remoteMessage.getData().get("id"));
            }

            if (type.equals("16") || type.equals("17") || type.equals("18")) {
                contentIntent.putExtra("id", remoteMessage.getData().get("id"));
                contentIntent.putExtra("extra_id", remoteMessage.getData().get("extra_id"));
            }

            // For media types, every data entry is copied, including "type" and the image URLs.
            if (type.equals("movie") || type.equals("serie") || type.equals("book")) {
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    contentIntent.putExtra(entry.getKey(), entry.getValue());
                }
            }

            // The sender's profile fields travel with a chat notification so MainActivity can open
            // the conversation from the extras.
            if (type.equals("new_message")) {
                contentIntent.putExtra("id", remoteMessage.getData().get("id"));
                contentIntent.putExtra("username", remoteMessage.getData().get("username"));
                contentIntent.putExtra("image_sm", remoteMessage.getData().get("image_sm"));
                contentIntent.putExtra("image_land", remoteMessage.getData().get("image_land"));
                contentIntent.putExtra("tik", remoteMessage.getData().get("tik"));
                contentIntent.putExtra("rgb", remoteMessage.getData().get("rgb"));
                contentIntent.putExtra("rgb_tier", remoteMessage.getData().get("rgb_tier"));
                contentIntent.putExtra("has_premium", remoteMessage.getData().get("has_premium"));
                contentIntent.putExtra("message_count", remoteMessage.getData().get("message_count"));
            }
        }

        // Clearing the task starts MainActivity fresh, so it reads these extras rather than
        // resuming an old instance.
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The request code is the low 28 bits of the clock, so it is never negative and differs
        // between notifications. Otherwise FLAG_UPDATE_CURRENT would overwrite the extras of an
        // earlier, equal PendingIntent. On Android M and later, FLAG_IMMUTABLE is added.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(this, (int) (System.currentTimeMillis() & 0xfffffff), contentIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | flag : flag);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "channel")
                .setSmallIcon(DrawableRes.ic_notification)
                .setColor(ContextCompat.getColor(this, ColorRes.notification_accent))
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true);

        // Picasso's get() blocks until each image is loaded. On an IOException the notification is
        // still posted, only without images.
        if (Objects.equals(type, "movie") || Objects.equals(type, "serie") || Objects.equals(type, "book")) {
            try {
                Bitmap image = Picasso.get().load(remoteMessage.getData().get("image")).get();

                // Books get only the large icon. Movies and series also expand to a big picture
                // from image_land, with the cover kept as the large icon.
                if (!Objects.equals(type, "book")) {
                    Bitmap image_land = Picasso.get().load(remoteMessage.getData().get("image_land")).get();
                    notification.setLargeIcon(image).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image_land).bigLargeIcon(image));
                } else {
                    notification.setLargeIcon(image);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        createNotificationChannel();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Using the clock as the id makes each notification a new entry rather than a replacement;
        // the cast to int may wrap to a negative value.
        int requestCode = (int) System.currentTimeMillis();
        // Without the permission, the notification is dropped without any message.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(requestCode, notification.build());
        }
    }

    /**
     * The token is stored locally before the request, so it is kept even if registration fails.
     * Failures are left to ApiErrorHandler.
     */
    private synchronized void sendRegistrationToServer(String s) {
        AppGraph.getInstance().saveToken(s);
        ApiClient.getDataService()
                .registerFirebaseToken(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object o) {
                        // The success value is cast to ResponseBody before it is passed on.
                        handleResponse((ResponseBody) o);
                    }

                    // The server's reply is not used.
                    protected void handleResponse(ResponseBody responseBody) {

                    }
                });
    }

    @Override
    public void onMessageSent(String s) {
        // Only delegates to the base class.
        super.onMessageSent(s);
    }
}
