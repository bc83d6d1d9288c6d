package ads.banner.cache.store.util;

import android.content.Context;

/**
 * Turns density-independent pixels into pixels of the screen.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
