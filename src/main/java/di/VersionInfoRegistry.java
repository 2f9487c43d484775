package di;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of library versions, read on every user-agent request.
 */
public class VersionInfoRegistry {
    private static final VersionInfoRegistry INSTANCE = new VersionInfoRegistry();
    private final Set versions = new HashSet();

    static VersionInfoRegistry getInstance() {
        return INSTANCE;
    }

    synchronized Set getVersions() {
        return Collections.unmodifiableSet(new HashSet(versions));
    }
}
