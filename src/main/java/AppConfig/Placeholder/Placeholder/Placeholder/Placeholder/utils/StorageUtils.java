/*
 * Resolves the app download directory as the subdirectory named download, as returned by
 * AdManager.getSubDir; AppDownloader builds its apk paths under it.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils;

import android.content.Context;

import adsdk.base.lib.shared.common.app.ads.core.AdManager;

/**
 * Where app downloads go.
 */
public class StorageUtils {
    public static final String DOWNLOAD_DIR = "download";

    public static String getDownloadDir(Context context) {
        return AdManager.getSubDir(context, DOWNLOAD_DIR);
    }
}
