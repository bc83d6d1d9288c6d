package app.sdk.core.ads.config;

/**
 * Settings of an ad provider.
 */
public class ProviderConfig {
}
