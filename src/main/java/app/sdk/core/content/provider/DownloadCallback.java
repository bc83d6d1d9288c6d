/*
 * Static helpers that get the shared executor for a context and return either its enabled flag or
 * its version string, keeping no state of their own.
 */
package app.sdk.core.content.provider;

import app.sdk.core.TaskExecutor;
import android.content.Context;

public class DownloadCallback {
    public static boolean hasAdInfo(Context context) {
        TaskExecutor client = TaskExecutor.getInstance(context);
        return client.isSdkEnabled();
    }

    public static String getVersionName(Context context) {
        TaskExecutor client = TaskExecutor.getInstance(context);
        return client.getVersion();
    }
}
