/*
 * Holds a Crashlytics UserMetadata passed at construction and rejects null through the Kotlin
 * intrinsic null check.
 */
package app.crash.report;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

public final class UserMetadataHolder {
  private final UserMetadata userMetadata;

  public UserMetadataHolder(UserMetadata userMetadata) {
    Intrinsics.checkNotNullParameter(userMetadata, "userMetadata");
    this.userMetadata = userMetadata;
  }
}
