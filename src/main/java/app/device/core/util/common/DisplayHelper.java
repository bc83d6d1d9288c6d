/*
 * Copies the screen size in pixels from a context's display metrics into final fields. Each
 * getInfo call takes a fresh snapshot, so an existing instance never changes after a rotation.
 */
package app.device.core.util.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of the screen a context shows on, in pixels.
 */
public class DisplayHelper {
    public final int width;
    public final int height;

    public DisplayHelper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static DisplayHelper getInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DisplayHelper(metrics.widthPixels, metrics.heightPixels);
    }

    public int getWidth() {
        return width;
    }
}
