package AppConfig.ad.sdk.core.lib.utils;

/**
 * Number comparisons.
 */
public class NumberUtils {
    /** Whether v is above the threshold. */
    public static boolean exceeds(double v, double threshold) {
        return v > threshold;
    }
}
