package app.core.ad.manager;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.core.ad.callback.LoadCallback;
import app.core.ad.model.AdResponse;
import app.core.ad.model.AdResult;

/**
 * The ad slots' state: loads ads through {@link AdSource}, tells the listeners of each load started by an
 * {@link AdManager}, and keeps the slots remembered under a key, each slot's state and the placement
 * that last filled it.
 */
public final class AppContextHolder {
    /** Told of the outcome of each load an {@link AdManager} starts. */
    public interface Listener {
        void onResult(AdResult result, AdResponse response);
    }

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Map<String, String> states = new ConcurrentHashMap<>();
    private final Map<String, String> placements = new ConcurrentHashMap<>();
    private volatile boolean limited;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Whether loading is stopped (set by the ad stack, e.g. when no more ads may be shown). */
    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    /** Remembers a slot under a key. */
    public void putValue(String key, String slotId) {
        values.put(key, slotId);
    }

    /** Whether this slot is the one remembered under the key. */
    public boolean check(String key, String slotId) {
        return slotId != null && slotId.equals(values.get(key));
    }

    public void updateState(String state, String slotId) {
        states.put(slotId, state);
    }

    public void savePlacement(String placementId, String slotId) {
        placements.put(slotId, placementId);
    }

    public String getPlacement(String slotId) {
        return placements.get(slotId);
    }

    /** Loads an ad for the slot; without a loader the answer is a failed load. */
    public void loadAd(String slotId, LoadCallback callback) {
        AdSource.Loader loader = AdSource.getLoader();
        if (loader == null) {
            callback.onResult(new AdResult(slotId, null, false, -1), null);
        } else {
            loader.load(slotId, callback);
        }
    }

    void dispatch(AdResult result, AdResponse response) {
        for (Listener listener : listeners) {
            listener.onResult(result, response);
        }
    }
}
