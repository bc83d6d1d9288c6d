/*
 * Defines millisecond units (DAY_MILLIS is 86,400,000) and isTimeout, which is true when a
 * timestamp lies more than timeout milliseconds from now, past or future.
 */
package adsdk.base.lib.shared.common.app.ads.core;

public final class AppContextHolder {
    public static int SECOND_MILLIS = 1000;
    public static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static boolean isTimeout(long duration, long timeout) {
        return Math.abs(System.currentTimeMillis() - duration) > timeout;
    }
}
