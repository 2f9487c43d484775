/*
 * Typed read access to one config value as int, double, string, long or boolean.
 */
package app.remoteconfig;

public interface ConfigValues {
    int getInt();
    double getDouble();
    String getString();
    long getLong();
    boolean getBoolean();
}
