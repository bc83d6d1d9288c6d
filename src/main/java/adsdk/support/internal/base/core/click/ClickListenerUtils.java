package adsdk.support.internal.base.core.click;

import android.view.View;

/**
 * Click helpers.
 */
public class ClickListenerUtils {
    /** Sets the listener on the view; a null view is left alone. */
    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
