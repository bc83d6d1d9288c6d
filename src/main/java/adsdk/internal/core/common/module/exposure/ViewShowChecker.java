package adsdk.internal.core.common.module.exposure;

import android.os.Handler;
import android.view.View;

import adsdk.core.internal.ads.common.visibility.VisibilityChecker;

/**
 * The show checker under the name the feed ad uses.
 */
public class ViewShowChecker extends VisibilityChecker {
    public ViewShowChecker(Handler handler, View view, OnShowListener listener) {
        super(handler, view, listener);
    }
}
