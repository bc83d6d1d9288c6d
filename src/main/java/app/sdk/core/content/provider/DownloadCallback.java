package app.sdk.core.content.provider;

import android.content.Context;

public class DownloadCallback {
    public static boolean hasAdInfo(Context context) {
        TaskExecutor baksmali = TaskExecutor.assetCache(context);
        return baksmali.adInfo();
    }

    public static String getVersionName(Context context) {
        TaskExecutor baksmali = TaskExecutor.assetCache(context);
        return baksmali.getVersion();
    }
}
