/*
 * Shared map from request id to AdController; remove drops the entry and hands it back, or null
 * when the id is not present.
 */
package app.core.ad.splash;

import java.util.HashMap;

import app.ad.splash.AdController;

/**
 * The mediation ads in flight, by request id.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final HashMap<String, AdController> requests = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdController remove(String requestId) {
        return requests.remove(requestId);
    }
}
