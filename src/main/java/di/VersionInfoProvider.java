package di;

import j4.c_2;
import j4.e_2;
import j4.r_2;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoProvider implements VersionSource {
    private final String versions;
    private final VersionInfoRegistry versionRegistry;

    VersionInfoProvider(Set set, VersionInfoRegistry versionInfoRegistry) {
        // The injected set is formatted once here; registry versions are formatted again on every
        // call.
        this.versions = formatVersions(set);
        this.versionRegistry = versionInfoRegistry;
    }

    public static c_2 createComponent() {
        return c_2.e(VersionSource.class).b(r_2.o(VersionInfo.class)).f(container -> createInstance(container)).d();
    }

    private static VersionSource createInstance(e_2 container) {
        return new VersionInfoProvider(container.d(VersionInfo.class), VersionInfoRegistry.getInstance());
    }

    // Joins the entries as "name/version", separated by spaces.
    private static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        // Example: entries a with 1 and b with 2 give "a/1 b/2", with no trailing space.
        while (it.hasNext()) {
            VersionInfo next = (VersionInfo) it.next();
            sb.append(next.getName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // The separating space is added only when the registry has entries.
        if (this.versionRegistry.getVersions().isEmpty()) {
            return this.versions;
        }
        return this.versions + " " + formatVersions(this.versionRegistry.getVersions());
    }
}
