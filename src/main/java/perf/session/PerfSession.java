/*
 * Holds one performance-monitoring session: an id, a flag for whether gauge data is collected, and
 * a Timer taken from a Clock at construction. createSession strips hyphens from the id and picks
 * the gauge flag by random sampling against the configured rate. toProto turns one session into
 * its protobuf message, and toProtoArray orders a list of them for sending. The class is
 * Parcelable, and the Parcel constructor must read fields in the order writeToParcel writes them:
 * id, gauge byte, timer.
 */
package perf.session;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.SessionVerbosity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PerfSession implements Parcelable {
  private final String sessionId;
  private boolean gaugesEnabled = false;
  private final Timer sessionMetric;

  public static com.google.firebase.perf.v1.PerfSession[] toProtoArray(List<PerfSession> sessions) {
    // If sessions is empty, don't process.
    if (sessions.isEmpty()) {
      // Callers get null, not an empty array, for an empty list.
      return null;
    }

    com.google.firebase.perf.v1.PerfSession[] perfSessionMessageArray = new com.google.firebase.perf.v1.PerfSession[sessions.size()];
    // The first later session that has gauges enabled is placed at the start of the array.
    com.google.firebase.perf.v1.PerfSession perfSessionMetric = sessions.get(0).toProto();
    boolean hasDiskMetrics = false;
    // Example: for [A, B with gauges, C with gauges], B lands at index 0, A moves to index 1 and C
    // stays at 2, since only the first later gauge session is swapped; if none after index 0 has
    // gauges, A stays at index 0.
    for (int i = 1; i < sessions.size(); i++) {
      com.google.firebase.perf.v1.PerfSession perfSessionMessage = sessions.get(i).toProto();
      if (!hasDiskMetrics && sessions.get(i).hasGauges()) {
        // Swap it with the first session.
        perfSessionMessageArray[0] = perfSessionMessage;
        perfSessionMessageArray[i] = perfSessionMetric;
        hasDiskMetrics = true;
      } else {
        perfSessionMessageArray[i] = perfSessionMessage;
      }
    }
    if (!hasDiskMetrics) {
      perfSessionMessageArray[0] = perfSessionMetric;
    }

    return perfSessionMessageArray;
  }

  public static PerfSession createSession(String sessionId) {
    // Hyphens are removed from the given id, so "a-b-c" is stored as "abc"; the gauge flag comes
    // from a fresh sampling draw.
    PerfSession session = new PerfSession(sessionId.replace("-", ""), new Clock());
    session.setGaugesEnabled(isSampled());
    return session;
  }

  public static boolean isSampled() {
    ConfigResolver config = ConfigResolver.getInstance();
    // Sampled only when monitoring is enabled and a draw in [0, 1) falls below the sampling rate. At 0.25, about
    // a quarter of sessions qualify.
    return config.isPerformanceMonitoringEnabled() && (Math.random() < config.getSessionsSamplingRate());
  }

  public com.google.firebase.perf.v1.PerfSession toProto() {
    com.google.firebase.perf.v1.PerfSession.Builder builder = com.google.firebase.perf.v1.PerfSession.newBuilder().setSessionId(sessionId);
    // Only gauge-enabled sessions get a verbosity entry; the others carry just the id.
    if (gaugesEnabled) {
      builder.addSessionVerbosity(SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS);
    }
    return (com.google.firebase.perf.v1.PerfSession) builder.build();
  }

  public Timer getSessionMetric() {
    return sessionMetric;
  }

  public PerfSession(String sessionId,  Clock builder) {
    this.sessionId = sessionId;
    // The session's Timer comes from the clock here, and isOlderThanMaxDuration later measures
    // elapsed time from it.
    this.sessionMetric = builder.getTime();
  }

  /**
   * Reads the same three fields in the same order writeToParcel writes them; changing one side
   * without the other misreads the parcel.
   */
  private PerfSession(Parcel in) {
    sessionId = in.readString();
    gaugesEnabled = in.readByte() != 0;
    sessionMetric = in.readParcelable(Timer.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(sessionId);
    // The boolean travels as a byte of 1 or 0, and the reading side treats any non-zero byte as
    // true.
    dest.writeByte((byte) (gaugesEnabled ? 1 : 0));
    dest.writeParcelable(sessionMetric, 0);
  }

  public static final Creator<PerfSession> CREATOR =
      new Creator<PerfSession>() {
        @Override
        public PerfSession createFromParcel(Parcel in) {
          return new PerfSession(in);
        }

        @Override
        public PerfSession[] newArray(int size) {
          return new PerfSession[size];
        }
      };

  public boolean isGaugesEnabled() {
    return gaugesEnabled;
  }

  /**
   * The duration is taken in microseconds and truncated to whole minutes. For example, 90,000,000 µs is 1
   * minute. Only a value strictly above the maximum counts.
   */
  public boolean isOlderThanMaxDuration() {
    return (TimeUnit.MICROSECONDS.toMinutes(sessionMetric.getDurationMicros())
        > ConfigResolver.getInstance().getSessionsMaxDurationMinutes());
  }

  public boolean hasGauges() {
    return gaugesEnabled;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setGaugesEnabled(boolean gaugesEnabled) {
    this.gaugesEnabled = gaugesEnabled;
  }
}
