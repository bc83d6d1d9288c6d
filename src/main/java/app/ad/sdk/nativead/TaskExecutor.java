package app.ad.sdk.nativead;

import app.ad.splash.AdController;

/**
 * The data of one loaded native ad, kept by the view manager per position.
 */
public class TaskExecutor implements AdWare {
    public final AdController tracker;

    public TaskExecutor(AdController tracker) {
        this.tracker = tracker;
    }

    @Override
    public AdController getTracker() {
        return tracker;
    }
}
