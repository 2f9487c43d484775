/*
 * Returns the Kotlin standard library version as text, or null when kotlin.KotlinVersion cannot be
 * loaded.
 */
package di;

public abstract class RuntimeVersion {
    private RuntimeVersion() {
    }

    public static String getVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
