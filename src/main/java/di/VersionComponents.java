/*
 * Builds Firebase components that each contribute one VersionInfo entry to the set of VersionInfo.
 * createVersionComponent fixes the name and version up front. createContextComponent declares a
 * required Context dependency and derives the version from that Context through the extractor when
 * the container creates the entry.
 */
package di;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class VersionComponents {

    /**
     * extract receives the application Context, passed as Object.
     */
    public interface VersionExtractor {
        String extract(Object obj);
    }

    private VersionComponents() {
    }

    private static VersionInfo createVersionInfo(String name, VersionExtractor versionExtractor, ComponentContainer container) {
        return VersionInfo.create(name, versionExtractor.extract((Context) container.get(Context.class)));
    }

    public static Component createVersionComponent(String name, String version) {
        return Component.intoSet(VersionInfo.create(name, version), VersionInfo.class);
    }

    public static Component createContextComponent(String name, VersionExtractor versionExtractor) {
        return Component.intoSetBuilder(VersionInfo.class).add(Dependency.required(Context.class)).factory(container -> createVersionInfo(name, versionExtractor, container)).build();
    }
}
