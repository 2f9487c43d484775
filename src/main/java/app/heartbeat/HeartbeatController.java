package app.heartbeat;

import H4.b_2;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import j4.B_2;
import j4.c_2;
import j4.e_2;
import j4.r_2;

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

/**
 * Stores heartbeats and turns them into a compressed header value; it also decides whether a
 * global heartbeat is due.
 */
public class HeartbeatController implements HeartbeatInfo, HeartbeatChecker {

    private final Context context;
    private final Executor executor;
    private final b_2 storageProvider;
    private final Set providers;
    private final b_2 userAgentProvider;

    private HeartbeatController(Context context, String appId, Set providers, b_2 userAgentProvider, Executor executor) {
        // Storage is built inside a lambda, so it is not created until the provider's get() is
        // called.
        this(() -> createStorage(context, appId), providers, executor, userAgentProvider, context);
    }

    public static c_2 component() {
        B_2 backgroundExecutor =
                B_2.a(i4.a_2.class, Executor.class);
        return c_2.f(HeartbeatController.class, HeartbeatInfo.class, HeartbeatChecker.class)
                .b(r_2.l(Context.class))
                .b(r_2.l(com.google.firebase.f_2.class))
                .b(r_2.o(HeartbeatConsumer.class))
                .b(r_2.n(a5.i_2.class))
                .b(r_2.k(backgroundExecutor))
                .f(container -> HeartbeatController.create(backgroundExecutor, container))
                .d();
    }

    private static HeartbeatController create(B_2 backgroundExecutor, e_2 container) {
        return new HeartbeatController((Context) container.a(Context.class), ((com.google.firebase.f_2) container.a(com.google.firebase.f_2.class)).o(), container.d(HeartbeatConsumer.class), container.g(a5.i_2.class), (Executor) container.f(backgroundExecutor));
    }

    private String buildHeartbeatJson() throws IOException, JSONException {
        // The read and the clear share storeHeartbeat's lock, so a heartbeat stored in between
        // cannot be dropped.
        synchronized (this) {
            HeartbeatStorage storage = (HeartbeatStorage) storageProvider.get();
            List<HeartbeatResult> heartbeats = storage.getAllHeartbeats();
            // The stored entries are cleared before encoding; if JSON building or compression then
            // throws, those entries are lost.
            storage.clearHeartbeats();
            JSONArray items = new JSONArray();
            for (int i = 0; i < heartbeats.size(); i++) {
                HeartbeatResult heartbeat = heartbeats.get(i);
                JSONObject json = new JSONObject();
                json.put("agent", heartbeat.getUserAgent());
                json.put("dates", new JSONArray(heartbeat.getUsedDates()));
                items.put(json);
            }
            JSONObject output = new JSONObject();
            output.put("heartbeats", items);
            output.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JSON is gzipped and then Base64-encoded URL-safe, without padding or line breaks, so
            // the result is one header-safe token.
            try (OutputStream out =
                         new Base64OutputStream(byteArrayOutputStream, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                 GZIPOutputStream gzipOutputStream = new GZIPOutputStream(out)) {
                gzipOutputStream.write(output.toString().getBytes("UTF-8"));
            }
            // Read only after try-with-resources has closed gzip first (writing its trailer) and
            // then the Base64 stream (writing the last characters); reading earlier gives a
            // truncated value.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }

    private static HeartbeatStorage createStorage(Context context, String appId) {
        return new HeartbeatStorage(context, appId);
    }

    private Void storeHeartbeat() {
        synchronized (this) {
            ((HeartbeatStorage) this.storageProvider.get()).storeHeartbeat(System.currentTimeMillis(), ((a5.i_2) this.userAgentProvider.get()).a());
            return null;
        }
    }

    @Override
    public z3.h_2 getHeartbeatsHeader() {
        // While the user is still locked, storage is not touched and an empty value is returned.
        if (!UserManagerCompat.isUserUnlocked(context))
            return z3.k_2.e("");
        return z3.k_2.c(executor, this::buildHeartbeatJson);
    }

    @Override
    public synchronized HeartbeatLevel getHeartbeatLevel(String heartbeatTag) {
        long now = System.currentTimeMillis();
        HeartbeatStorage storage = (HeartbeatStorage) storageProvider.get();
        if (storage.shouldSendGlobalHeartbeat(now)) {
            // The mark is written before returning, so the next call in the same period gets NONE;
            // SDK and COMBINED are never returned.
            storage.markGlobalHeartbeat();
            return HeartbeatLevel.GLOBAL;
        } else {
            return HeartbeatLevel.NONE;
        }
    }

    public z3.h_2 getPersistedHeartbeats() {
        // Nothing is stored when no HeartbeatConsumer is registered or the user is still locked.
        if (providers.size() <= 0)
            return z3.k_2.e(null);
        if (!UserManagerCompat.isUserUnlocked(this.context))
            return z3.k_2.e(null);
        return z3.k_2.c(executor, this::storeHeartbeat);
    }

    /**
     * Takes the storage provider directly instead of building it from context and app id.
     */
    HeartbeatController(b_2 storageProvider, Set providers, Executor executor, b_2 userAgentProvider, Context context) {
        this.storageProvider = storageProvider;
        this.providers = providers;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

}
