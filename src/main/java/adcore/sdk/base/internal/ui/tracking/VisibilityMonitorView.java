package adcore.sdk.base.internal.ui.tracking;

import android.view.ViewGroup;

import adview.lib.ui.widget.ads.container.BannerContainer;

/**
 * The banner container monitor under the name the plain banner renderer uses.
 */
public class VisibilityMonitorView extends BannerContainer {
    /** Shown and hidden callbacks. */
    public interface OnShownListener {
        void onViewHidden();

        void onViewShown();
    }

    public VisibilityMonitorView(ViewGroup container) {
        super(container);
    }

    public void setOnShownListener(final OnShownListener listener) {
        setOnShownListener(new OnBannerShownListener() {
            @Override
            public void pause() {
                listener.onViewHidden();
            }

            @Override
            public void resume() {
                listener.onViewShown();
            }
        });
    }
}
