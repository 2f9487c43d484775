package app.heartbeat;

public interface HeartbeatInfo {

    /**
     * Supplies the heartbeat header value built from stored heartbeats.
     */
    z3.h_2 getHeartbeatsHeader();

}
