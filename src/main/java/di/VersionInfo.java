package di;

/**
 * A library's name and version, as the user agent lists them.
 */
public final class VersionInfo {
    private final String name;
    private final String version;

    private VersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    static VersionInfo create(String name, String version) {
        return new VersionInfo(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
