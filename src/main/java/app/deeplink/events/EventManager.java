package app.deeplink.events;

import android.content.Intent;
import android.util.Log;

/**
 * Receives the package events (installs, replacements, removals) heard by {@link EventReceiver}
 * once the start-up pipeline has started it.
 */
public final class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    private volatile boolean started;

    private EventManager() {
    }

    public static EventManager instance() {
        return INSTANCE;
    }

    public void init() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /** Logs a package event; events before {@link #init()} are ignored. */
    public void onPackageEvent(Intent intent) {
        if (!started || intent == null) {
            return;
        }
        Log.d("EventManager", intent.getAction() + " " + intent.getData());
    }
}
