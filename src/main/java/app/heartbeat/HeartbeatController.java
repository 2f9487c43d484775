/*
 * Records app-use heartbeats in per-app storage and turns them into a compressed header string,
 * and is registered with Firebase's component system through component(). getPersistedHeartbeats
 * stores the current time and user agent on the background executor, and getHeartbeatsHeader reads
 * and clears every stored heartbeat and encodes them. getHeartbeatLevel answers synchronously from
 * the same storage. All three paths lock the controller itself, so a store, a read-and-clear and a
 * level check never run at the same time on one instance.
 */
package app.heartbeat;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.heartbeatinfo.HeartBeatResult;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatController implements HeartbeatInfo, HeartbeatChecker {

    private final Context context;
    private final Executor executor;
    /**
     * When the controller is built through component(), each get() runs the lambda from the
     * private constructor and creates a new HeartbeatStorage for the same context and app id.
     */
    private final Provider storageProvider;
    /**
     * Only its size is read: when no consumers are registered, getPersistedHeartbeats stores
     * nothing.
     */
    private final Set providers;
    private final Provider userAgentProvider;

    private HeartbeatController(Context context, String appId, Set providers, Provider userAgentProvider, Executor executor) {
        this(() -> createStorage(context, appId), providers, executor, userAgentProvider, context);
    }

    public static Component component() {
        // Because of the Background qualifier, the factory receives the background executor rather
        // than an unqualified Executor.
        Qualified backgroundExecutor =
                Qualified.qualified(Background.class, Executor.class);
        // One instance is registered under all three types, so injecting HeartbeatInfo or
        // HeartbeatChecker yields this controller.
        return Component.builder(HeartbeatController.class, HeartbeatInfo.class, HeartbeatChecker.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.setOf(HeartBeatConsumer.class))
                .add(Dependency.requiredProvider(UserAgentPublisher.class))
                .add(Dependency.required(backgroundExecutor))
                .factory(container -> HeartbeatController.create(backgroundExecutor, container))
                .build();
    }

    private static HeartbeatController create(Qualified backgroundExecutor, ComponentContainer container) {
        return new HeartbeatController((Context) container.get(Context.class), ((FirebaseApp) container.get(FirebaseApp.class)).getPersistenceKey(), container.setOf(HeartBeatConsumer.class), container.getProvider(UserAgentPublisher.class), (Executor) container.get(backgroundExecutor));
    }

    private String buildHeartbeatJson() throws IOException, JSONException {
        synchronized (this) {
            HeartbeatStorage storage = (HeartbeatStorage) storageProvider.get();
            // Storage is cleared inside the same lock right after it is read, so no store can run
            // in between and be lost. With nothing stored, the output still encodes an empty
            // heartbeats array and version "2".
            List<HeartBeatResult> heartbeats = storage.getAllHeartbeats();
            storage.clearHeartbeats();
            JSONArray items = new JSONArray();
            for (int i = 0; i < heartbeats.size(); i++) {
                HeartBeatResult heartbeat = heartbeats.get(i);
                JSONObject json = new JSONObject();
                json.put("agent", heartbeat.getUserAgent());
                json.put("dates", new JSONArray(heartbeat.getUsedDates()));
                items.put(json);
            }
            JSONObject output = new JSONObject();
            output.put("heartbeats", items);
            output.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The JSON passes through gzip, then through a URL-safe Base64 encoder without padding
            // or line breaks, into memory. The resources close in reverse order, so gzip writes
            // its trailer into the encoder before the encoder flushes its last characters.
            try (OutputStream out =
                         new Base64OutputStream(byteArrayOutputStream, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                 GZIPOutputStream gzipOutputStream = new GZIPOutputStream(out)) {
                gzipOutputStream.write(output.toString().getBytes("UTF-8"));
            }
            // The buffer is read only after both streams have closed; reading it inside the try
            // block would give a truncated string.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }

    private static HeartbeatStorage createStorage(Context context, String appId) {
        return new HeartbeatStorage(context, appId);
    }

    /**
     * Returns a null Void only so that it can serve as the Callable for Tasks.call.
     */
    private Void storeHeartbeat() {
        synchronized (this) {
            ((HeartbeatStorage) this.storageProvider.get()).storeHeartbeat(System.currentTimeMillis(), ((UserAgentPublisher) this.userAgentProvider.get()).getUserAgent());
            return null;
        }
    }

    @Override
    public Task getHeartbeatsHeader() {
        // Until the user unlocks the device, an empty header is returned at once and storage is
        // not touched.
        if (!UserManagerCompat.isUserUnlocked(context))
            return Tasks.forResult("");
        return Tasks.call(executor, this::buildHeartbeatJson);
    }

    /**
     * The tag is not used, and only GLOBAL or NONE is ever returned. Marking happens in the same
     * synchronized call as the check.
     */
    @Override
    public synchronized HeartbeatLevel getHeartbeatLevel(String heartbeatTag) {
        long now = System.currentTimeMillis();
        HeartbeatStorage storage = (HeartbeatStorage) storageProvider.get();
        if (storage.shouldSendGlobalHeartbeat(now)) {
            storage.markGlobalHeartbeat();
            return HeartbeatLevel.GLOBAL;
        } else {
            return HeartbeatLevel.NONE;
        }
    }

    public Task getPersistedHeartbeats() {
        // Both early exits complete at once with a null result and store nothing: one when no
        // HeartBeatConsumer is registered, the other while the user is still locked.
        if (providers.size() <= 0)
            return Tasks.forResult(null);
        if (!UserManagerCompat.isUserUnlocked(this.context))
            return Tasks.forResult(null);
        return Tasks.call(executor, this::storeHeartbeat);
    }

    HeartbeatController(Provider storageProvider, Set providers, Executor executor, Provider userAgentProvider, Context context) {
        this.storageProvider = storageProvider;
        this.providers = providers;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

}
