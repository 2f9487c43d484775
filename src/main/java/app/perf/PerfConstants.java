/*
 * Fixed settings: performance monitoring is off by default, plus library name and version strings.
 */
package app.perf;

public abstract class PerfConstants {
    public static final Boolean DEFAULT_ENABLED;
    public static final String LIBRARY_NAME;
    public static final String VERSION_NAME;

    static {
        DEFAULT_ENABLED = Boolean.FALSE;
        VERSION_NAME = "21.0.0";
        LIBRARY_NAME = "FIREPERF";
    }
}
