package app.remoteconfig;

/**
 * What a config update brings to a {@link ConfigCallback}.
 */
public abstract class ConfigUpdate {
}
