/*
 * File helpers that take a path string and treat a null or empty path as missing: exists returns
 * false, and deleteFile does nothing and returns false.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.file;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks.
 */
public class FileUtils {
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }
}
