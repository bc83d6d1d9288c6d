package adsdk.core.base.common.internal.util;

/**
 * Time units of the activation popup's settings.
 */
public class TimeConstants {
    /** The popup's settings count in seconds. */
    public static final long TIME_UNIT = 1000L;
    /** How long an install is remembered when the ad sets no time: one day. */
    public static final long DEFAULT_INSTALL_CACHE_TIME = 24 * 60 * 60 * 1000L;
}
