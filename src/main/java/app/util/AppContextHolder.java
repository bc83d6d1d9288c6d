package app.util;

import android.content.Context;

/**
 * The app's key: its package name.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static String getKey(Context context) {
        return context.getPackageName();
    }
}
