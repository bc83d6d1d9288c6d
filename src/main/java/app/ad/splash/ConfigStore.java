package app.ad.splash;

/**
 * An ad unit's configuration.
 */
public class ConfigStore {
}
