package adsdk.internal.core.base.impl.visibility;

import android.os.Handler;
import android.view.View;

import adsdk.core.internal.ads.common.visibility.VisibilityChecker;

/**
 * The show checker under the name the banner renderer uses.
 */
public class ShowChecker extends VisibilityChecker {
    public ShowChecker(Handler handler, View view, OnShowListener listener) {
        super(handler, view, listener);
    }
}
