package app.ads.ads.ads.ads.core;

/**
 * The ad SDK's log lines under this package's name; the levels are those of {@link AppConfig.app.ads.sdk.common.core.Logger3}.
 */
public class Logger extends AppConfig.app.ads.sdk.common.core.Logger3 {
}
