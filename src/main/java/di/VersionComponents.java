package di;

import android.content.Context;

import j4.c_2;
import j4.e_2;
import j4.r_2;

public abstract class VersionComponents {

    public interface VersionExtractor {
        String extract(Object obj);
    }

    private VersionComponents() {
    }

    private static VersionInfo createVersionInfo(String name, VersionExtractor versionExtractor, e_2 container) {
        // The version is computed when the component is created, from the container's Context.
        return VersionInfo.create(name, versionExtractor.extract((Context) container.a(Context.class)));
    }

    public static c_2 createVersionComponent(String name, String version) {
        // Fixed name and version, with no dependency on the container.
        return c_2.l(VersionInfo.create(name, version), VersionInfo.class);
    }

    public static c_2 createContextComponent(String name, VersionExtractor versionExtractor) {
        return c_2.m(VersionInfo.class).b(r_2.l(Context.class)).f(container -> createVersionInfo(name, versionExtractor, container)).d();
    }
}
