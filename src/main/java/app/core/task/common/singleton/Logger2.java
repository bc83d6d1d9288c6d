package app.core.task.common.singleton;

/**
 * The ad SDK's log lines under this package's name; the levels are those of {@link AppConfig.app.ads.sdk.common.core.Logger3}.
 */
public class Logger2 extends AppConfig.app.ads.sdk.common.core.Logger3 {
}
