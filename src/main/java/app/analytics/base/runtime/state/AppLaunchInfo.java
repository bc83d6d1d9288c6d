package app.analytics.base.runtime.state;

import android.os.Process;
import android.os.SystemClock;

/**
 * When the app's process started.
 */
public final class AppLaunchInfo {

    private AppLaunchInfo() {
    }

    /** The process start, in wall-clock milliseconds. */
    public static long getLaunchTime() {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
    }
}
