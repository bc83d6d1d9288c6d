package misadex.base.core.impl.ads.view;

import android.os.Handler;
import android.view.View;

import adsdk.core.internal.ads.common.visibility.VisibilityChecker;

/**
 * The show checker under the name the native ad uses.
 */
public class ViewShowTracker extends VisibilityChecker {
    public ViewShowTracker(Handler handler, View view, OnShowListener listener) {
        super(handler, view, listener);
    }
}
