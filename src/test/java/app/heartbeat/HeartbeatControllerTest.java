/*
 * Builds a HeartbeatController over real HeartbeatStorage with one consumer, a fixed user agent
 * and an executor that runs each task on the calling thread. As a result, the returned Tasks are
 * complete by the time their result is read. The header helper undoes the header's encoding,
 * URL-safe Base64 without padding or wrapping around gzip, and gives back JSON text for the
 * assertions.
 */
package app.heartbeat;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatControllerTest {

    // A stored heartbeat goes out once in the gzipped header with its agent; the global beat is due once a day.
    @Test
    public void recordsHeartbeatsIntoTheHeaderAndTheGlobalBeatOncePerDay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HeartBeatConsumer consumer = new HeartBeatConsumer() { };
        UserAgentPublisher agent = () -> "raf/1.0";
        // Runnable::run makes each background step synchronous. The storage is created through the
        // supplier, here under the name "app".
        HeartbeatController controller = new HeartbeatController(() -> new HeartbeatStorage(context, "app"),
                Collections.singleton(consumer), Runnable::run, () -> agent, context);

        controller.getPersistedHeartbeats();
        // The first header carries the agent, with its slash escaped as \/ in the JSON. The second
        // header finds nothing left to send and lists no heartbeats.
        String header = header(controller.getHeartbeatsHeader());
        assertTrue(header, header.contains("\"agent\":\"raf\\/1.0\""));
        assertEquals("{\"heartbeats\":[],\"version\":\"2\"}", header(controller.getHeartbeatsHeader()));

        // Asked twice for the same tag on one day, the controller reports GLOBAL only the first
        // time.
        assertEquals(HeartbeatChecker.HeartbeatLevel.GLOBAL, controller.getHeartbeatLevel("fire-app"));
        assertEquals(HeartbeatChecker.HeartbeatLevel.NONE, controller.getHeartbeatLevel("fire-app"));
    }

    private static String header(Task task) throws Exception {
        byte[] zipped = Base64.decode((String) task.getResult(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new String(new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes(), StandardCharsets.UTF_8);
    }
}
