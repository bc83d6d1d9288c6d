package app.core.ad.manager;

/**
 * Told of each answer an ad placement agent gets, before the agent handles it.
 */
public interface ResponseHandler {
    void onRelease(AdTracker tracker);
}
