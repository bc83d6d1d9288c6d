/*
 * Lazily builds one shared BitmapFactory.Options that decodes to RGB_565 and, on API 19 or lower,
 * samples at half size. It also converts dp values to pixels using the display density.
 */
package app.ads.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class DownloadCallback {
    public static BitmapFactory.Options options = null;
    public static BitmapFactory.Options getOptions() {
        // The options object is created on the first call and the same instance is then returned
        // to every caller, so a change made by one caller is seen by all others.
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) { // KITKAT=19
                options.inSampleSize = 2;
            }
        }
        return options;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds rather than truncates, e.g. 16 dp at density 1.5 gives 24 px.
        return Math.round((float) dp * density);
    }
}
