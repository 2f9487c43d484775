package di;

public abstract class RuntimeVersion {
    private RuntimeVersion() {
    }

    public static String getVersion() {
        try {
            // Returns null when the class behind this reference cannot be loaded at runtime.
            return Q5.d_2.r.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
