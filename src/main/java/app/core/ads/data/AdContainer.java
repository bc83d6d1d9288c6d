package app.core.ads.data;

import android.view.ViewGroup;

/**
 * Where a mediation ad is shown: the layout it is placed in.
 */
public class AdContainer {
    public ViewGroup container;

    public AdContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
