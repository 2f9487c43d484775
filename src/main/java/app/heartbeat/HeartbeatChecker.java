/*
 * Maps a string key to a heartbeat level, and each level carries a fixed integer code from 0 to 3.
 */
package app.heartbeat;

public interface HeartbeatChecker {

    enum HeartbeatLevel {
        NONE(0), SDK(1), GLOBAL(2), COMBINED(3);

        private final int code;

        HeartbeatLevel(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    HeartbeatLevel getHeartbeatLevel(String key);
}
