package ads.common;

/**
 * Download settings of the ad SDK.
 */
public class DownloadConfig {
    /**
     * How long after a download starts an install still counts as coming from it. The first
     * commit's value is lost; one day is chosen here.
     */
    public static final long DEFAULT_DELAY_MILLIS = 24L * 60 * 60 * 1000;
}
