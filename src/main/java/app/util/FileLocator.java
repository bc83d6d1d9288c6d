package app.util;

import android.content.Context;

import java.io.File;

/**
 * Resolves a relative path against the app's files directory.
 */
public final class FileLocator {

    private FileLocator() {
    }

    public static String locate(Context context, String path) {
        return new File(context.getFilesDir(), path).getAbsolutePath();
    }
}
