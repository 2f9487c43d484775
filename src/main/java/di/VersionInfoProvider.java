/*
 * Publishes a user agent string built from version entries. The component requires the set of all
 * VersionInfo entries, which is formatted once at construction. getUserAgent then appends whatever
 * the registry holds at call time.
 */
package di;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoProvider implements UserAgentPublisher {
    private final String versions;
    private final VersionInfoRegistry versionRegistry;

    VersionInfoProvider(Set set, VersionInfoRegistry versionInfoRegistry) {
        this.versions = formatVersions(set);
        this.versionRegistry = versionInfoRegistry;
    }

    public static Component createComponent() {
        return Component.builder(UserAgentPublisher.class).add(Dependency.setOf(VersionInfo.class)).factory(container -> createInstance(container)).build();
    }

    private static UserAgentPublisher createInstance(ComponentContainer container) {
        return new VersionInfoProvider(container.setOf(VersionInfo.class), VersionInfoRegistry.getInstance());
    }

    // Joins the entries as "name/version", separated by spaces.
    private static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            VersionInfo next = (VersionInfo) it.next();
            sb.append(next.getName());
            sb.append('/');
            sb.append(next.getVersion());
            // The separator is written only between entries, so there is no trailing space, and an
            // empty set yields an empty string; for example, entries a/1 and b/2 give "a/1 b/2".
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // The registry is read on every call, so entries registered after construction still
        // appear. With none, the fixed string is returned alone, avoiding a trailing space; for
        // example, "a/1" plus registry entry c/3 gives "a/1 c/3".
        if (this.versionRegistry.getVersions().isEmpty()) {
            return this.versions;
        }
        return this.versions + " " + formatVersions(this.versionRegistry.getVersions());
    }
}
