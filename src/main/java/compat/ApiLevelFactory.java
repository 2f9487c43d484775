package compat;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class ApiLevelFactory extends JDK7PlatformImplementations {
    /**
     * A null level means the platform version is unknown, and it then counts as new enough for
     * every check.
     */
    private final boolean isSdkAtLeast(int level) {
        Integer num = SdkLevel.sdkVersion;
        return num == null || num.intValue() >= level;
    }

    @Override
    public Random defaultPlatformRandom() {
        // Levels 34 and up, and an unknown level, get PlatformThreadLocalRandom; only a known lower
        // level falls back to the inherited choice.
        return isSdkAtLeast(34) ? new PlatformThreadLocalRandom() : super.defaultPlatformRandom();
    }

    // Build.VERSION.SDK_INT read by reflection; null when missing or not positive.
    private static final class SdkLevel {
        public static final SdkLevel instance = new SdkLevel();
        public static final Integer sdkVersion;

        static {
            Integer value;
            Integer result = null;
            try {
                // SDK_INT is a static field, so get receives no instance.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                value = obj instanceof Integer ? (Integer) obj : null;
            } catch (Throwable unused) {
                value = null;
            }
            // Zero or negative readings are treated the same as a missing field.
            if (value != null && value.intValue() > 0) {
                result = value;
            }
            sdkVersion = result;
        }

        private SdkLevel() {
        }
    }
}
