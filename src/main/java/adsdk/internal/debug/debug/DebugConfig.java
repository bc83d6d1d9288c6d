package adsdk.internal.debug.debug;

/**
 * The ad SDK's debug switches.
 */
public class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();
    /** Debug mode of the OneTrack tracker. */
    public boolean tracker;

    public static DebugConfig tracker() {
        return INSTANCE;
    }
}
