/*
 * Holds fixed start settings for the game screen in one shared instance. The orientation is left
 * unspecified and both update flags are false. The getters only read these final values.
 */
package ads.banner.cache.cache.control;

import android.content.pm.ActivityInfo;

/**
 * The game screen's start settings: its orientation and how it treats the update window.
 */
public final class TaskExecutor {
    private static final TaskExecutor config = new TaskExecutor();

    /**
     * An unspecified orientation lets the system choose.
     */
    private final int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private final boolean hideUpdate = false;
    private final boolean forceUpdate = false;

    private TaskExecutor() {
    }

    public static TaskExecutor getConfig() {
        return config;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean shouldHideUpdate() {
        return hideUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
