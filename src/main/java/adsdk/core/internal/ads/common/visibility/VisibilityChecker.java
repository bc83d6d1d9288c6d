package adsdk.core.internal.ads.common.visibility;

import android.os.Handler;
import android.view.View;

import adsdk.base.lib.shared.common.app.ads.core.ResourceCache;

/**
 * Checks a view every {@link #INTERVAL_MILLIS} ms until enough of it is visible, then tells the
 * listener once.
 */
public class VisibilityChecker implements Runnable {
    public static final long INTERVAL_MILLIS = 200;
    public static final double VISIBLE_RATIO = 0.5;
    public Handler handler;
    public View view;
    public OnShowListener listener;
    public boolean shown;

    /** Told when the view is first shown. */
    public interface OnShowListener {
        void onAdShow();
    }

    public VisibilityChecker(Handler handler, View view, OnShowListener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (shown) {
            return;
        }
        if (ResourceCache.isViewVisible(view, VISIBLE_RATIO)) {
            shown = true;
            if (listener != null) {
                listener.onAdShow();
            }
        } else {
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    }
}
