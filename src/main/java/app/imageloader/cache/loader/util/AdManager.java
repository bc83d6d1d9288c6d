package app.imageloader.cache.loader.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler the image loader answers its listeners on.
 */
public class AdManager {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
