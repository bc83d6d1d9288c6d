package sdk.core.ad.manager;

import android.util.SparseArray;

/**
 * The ad sources loaded for the screens that show them, by ad id.
 */
public class AdRegistry {
    private static final AdRegistry instance = new AdRegistry();

    private final SparseArray<Object> sources = new SparseArray<>();

    public static AdRegistry getInstance() {
        return instance;
    }

    /** Keeps a loaded ad source under its id, for the screen started with that id. */
    public void putAdSource(int adId, Object source) {
        sources.put(adId, source);
    }

    /** The ad source loaded under this id, or null. */
    public Object getAdSource(int adId) {
        return sources.get(adId);
    }
}
