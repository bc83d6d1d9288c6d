/*
 * Two process-wide switches written through the setters; volatile makes a write on one thread
 * visible to reads on others.
 */
package adsdk.base.lib.shared.common.app.ads.core.config;

/**
 * Debug and logging switches of the SDK.
 */
public class DebugConfig {
    public static volatile boolean debug;
    public static volatile boolean logging;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setLogging(boolean enabled) {
        logging = enabled;
    }
}
