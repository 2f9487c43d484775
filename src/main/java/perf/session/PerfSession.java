package perf.session;

import Y4.l_2;

import Z4.k_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PerfSession implements Parcelable {
  private final String sessionId;
  private boolean gaugesEnabled = false;
  private final l_2 sessionMetric;

  /**
   * Returns null for an empty list, otherwise an array of the same size. The first session at
   * index 1 or later with gauges is swapped into slot 0. For example, [A, B(gauges), C(gauges)]
   * becomes [B, A, C].
   */
  public static k_2[] toProtoArray(List<PerfSession> sessions) {
    // If sessions is empty, don't process.
    if (sessions.isEmpty()) {
      return null;
    }

    k_2[] perfSessionMessageArray = new k_2[sessions.size()];
    // The first later session that has gauges enabled is placed at the start of the array.
    k_2 perfSessionMetric = sessions.get(0).toProto();
    // Set after the first swap so that later sessions with gauges keep their own positions.
    boolean hasDiskMetrics = false;
    for (int i = 1; i < sessions.size(); i++) {
      k_2 perfSessionMessage = sessions.get(i).toProto();
      if (!hasDiskMetrics && sessions.get(i).hasGauges()) {
        // Swap it with the first session.
        perfSessionMessageArray[0] = perfSessionMessage;
        perfSessionMessageArray[i] = perfSessionMetric;
        hasDiskMetrics = true;
      } else {
        perfSessionMessageArray[i] = perfSessionMessage;
      }
    }
    // No later session has gauges, so session 0 keeps slot 0.
    if (!hasDiskMetrics) {
      perfSessionMessageArray[0] = perfSessionMetric;
    }

    return perfSessionMessageArray;
  }

  public static PerfSession createSession(String sessionId) {
    // Hyphens are stripped, so "ab-cd" is stored as "abcd".
    PerfSession session = new PerfSession(sessionId.replace("-", ""), new Y4.a_2());
    session.setGaugesEnabled(isSampled());
    return session;
  }

  public static boolean isSampled() {
    com.google.firebase.perf.config.a_2 config = com.google.firebase.perf.config.a_2.g();
    // Sampled only when K() is true and a draw in [0, 1) falls below D(). With D() at 0.25, about
    // a quarter of sessions qualify.
    return config.K() && (Math.random() < config.D());
  }

  public k_2 toProto() {
    k_2.c_2 builder = k_2.a0().F(sessionId);
    if (gaugesEnabled) {
      builder.E(Z4.l_2.GAUGES_AND_SYSTEM_EVENTS);
    }
    return (k_2) builder.t();
  }

  public l_2 getSessionMetric() {
    return sessionMetric;
  }

  public PerfSession(String sessionId,  Y4.a_2 builder) {
    this.sessionId = sessionId;
    this.sessionMetric = builder.a();
  }

  private PerfSession(Parcel in) {
    sessionId = in.readString();
    // Reads must follow the order used in writeToParcel: string, then byte, then parcelable.
    gaugesEnabled = in.readByte() != 0;
    sessionMetric = in.readParcelable(l_2.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(sessionId);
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
   * c() is taken as microseconds and truncated to whole minutes. For example, 90,000,000 µs is 1
   * minute. Only a value strictly above A() counts.
   */
  public boolean isOlderThanMaxDuration() {
    return (TimeUnit.MICROSECONDS.toMinutes(sessionMetric.c())
        > com.google.firebase.perf.config.a_2.g().A());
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
