package sdk.core.common.util.log;

import android.app.Activity;
import android.view.View;

/**
 * Puts an SDK screen in immersive full-screen mode, like the game under it.
 */
public final class AdViewHolder {

    private AdViewHolder() {
    }

    public static void attach(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
