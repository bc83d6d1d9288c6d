package app.sdk.core.ads.adapter;

/**
 * Settings of the legacy adapter.
 */
public class LegacyConfig {
}
