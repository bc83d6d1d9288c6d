/*
 * Decides whether the app's own process is in the background by finding its pid in the system's
 * running-process list.
 */
package app.sdk.ad.ui.widget.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process helpers.
 */
public final class ProcessUtils {

    public static final class State {

        /** True unless this process runs in the foreground. */
        public static boolean isBackground(Context context) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == Process.myPid()) {
                        // Only IMPORTANCE_FOREGROUND counts as foreground, so visible or service
                        // importance reports background.
                        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
            // Reached when there is no ActivityManager, no list, or no entry with this pid; each
            // case counts as background.
            return true;
        }
    }
}
