package app.core.ad.manager;

import app.core.ad.callback.LoadCallback;

/**
 * Where the ad slots' ads are loaded from: the ad stack sets its loader here; without one no ad loads.
 */
public final class AdSource {
    /** Loads an ad for a slot and answers the callback. */
    public interface Loader {
        void load(String slotId, LoadCallback callback);
    }

    private static volatile Loader loader;

    private AdSource() {
    }

    public static void setLoader(Loader l) {
        loader = l;
    }

    static Loader getLoader() {
        return loader;
    }

    /** Whether ads can be loaded. */
    public static boolean isEnabled() {
        return loader != null;
    }
}
