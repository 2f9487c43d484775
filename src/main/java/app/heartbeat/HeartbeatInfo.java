/*
 * Exposes one asynchronous call whose Task yields the heartbeat header.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartbeatInfo {

    Task getHeartbeatsHeader();

}
