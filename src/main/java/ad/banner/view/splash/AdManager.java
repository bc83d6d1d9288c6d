package ad.banner.view.splash;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Layout help for the platforms' media views in the native templates.
 */
public class AdManager {

    /** Keeps the media view as large as its parent: after each layout its size follows the parent's. */
    public static void attachLayoutListener(final View mediaView) {
        mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View parent = (View) mediaView.getParent();
                if (parent == null) {
                    return;
                }
                ViewGroup.LayoutParams params = mediaView.getLayoutParams();
                if (params.width != parent.getWidth() || params.height != parent.getHeight()) {
                    params.width = parent.getWidth();
                    params.height = parent.getHeight();
                    mediaView.setLayoutParams(params);
                }
            }
        });
    }
}
