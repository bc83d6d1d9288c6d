package ad.banner.common.ui.util;

import android.content.Context;

/**
 * Screen insets the dialog templates keep clear of.
 */
public class LostOrderV3Data {

    /** The top margin that keeps a full-height view below the status bar: the status bar's height. */
    public static int getTopMargin(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
